/*
 * Gives typed access to the two text views of the layout_actions_modal_bottom_sheet layout, a
 * ConstraintLayout root holding a bookmark entry and a share entry. The inflate overloads create
 * the tree and pass it to bind. bind looks up both ids below the root and builds the object only
 * when both are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class LayoutActionsModalBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookmarkButton;

  @NonNull
  public final TextView shareButton;

  private LayoutActionsModalBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookmarkButton, @NonNull TextView shareButton) {
    this.rootView = rootView;
    this.bookmarkButton = bookmarkButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionsModalBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionsModalBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind needs. Attaching
    // is done by hand below, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_actions_modal_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionsModalBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    // The bookmark button is checked before the share button. If both are missing, the exception
    // names only bookmarkButton, because id still holds the id of the failed lookup.
    missingId: {
      id = R.id.bookmarkButton;
      TextView bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new LayoutActionsModalBottomSheetBinding((ConstraintLayout) rootView, bookmarkButton,
          shareButton);
    }
    // The numeric id is turned into its package:id/name resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
