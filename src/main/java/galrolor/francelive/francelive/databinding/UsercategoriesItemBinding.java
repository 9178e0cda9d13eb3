/*
 * Gives typed access to the views of the usercategories_item layout: a ConstraintLayout root with
 * a Material Components MaterialButton and a TextView. inflate builds the tree and passes it to
 * bind. bind looks up both ids below the root and constructs the object only when both exist;
 * otherwise it throws, naming the missing id.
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

import com.google.android.material.button.MaterialButton;

import galrolor.francelive.francelive.R;

public final class UsercategoriesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is typed as MaterialButton, so the view with this id in the layout must be a
   * MaterialButton or a subclass, or binding fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton userCategoriesButton;

  @NonNull
  public final TextView userCategoriesText;

  private UsercategoriesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton userCategoriesButton, @NonNull TextView userCategoriesText) {
    this.rootView = rootView;
    this.userCategoriesButton = userCategoriesButton;
    this.userCategoriesText = userCategoriesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsercategoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsercategoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the item root is returned rather than parent, which would be the case if
    // the inflater attached it. The root is added to parent by hand only when asked.
    View root = inflater.inflate(R.layout.usercategories_item, parent, false);
    // Asking to attach with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsercategoriesItemBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    // The button is checked before the text. id holds the id of whichever lookup failed, so the
    // exception names the first missing view.
    missingId: {
      id = R.id.userCategoriesButton;
      MaterialButton userCategoriesButton = ViewBindings.findChildViewById(rootView, id);
      if (userCategoriesButton == null) {
        break missingId;
      }

      id = R.id.userCategoriesText;
      TextView userCategoriesText = ViewBindings.findChildViewById(rootView, id);
      if (userCategoriesText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new UsercategoriesItemBinding((ConstraintLayout) rootView, userCategoriesButton,
          userCategoriesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
