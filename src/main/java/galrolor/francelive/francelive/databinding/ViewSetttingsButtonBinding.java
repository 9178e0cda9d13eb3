/*
 * Binds the view_setttings_button layout, whose RelativeLayout root is itself the
 * settingsButtonParent view, to typed final fields. The inflate overloads create the tree and pass
 * its root to bind, which looks up the other six views by ID in a fixed order and stops at the
 * first missing one, naming it in a NullPointerException. When all are found the private
 * constructor stores them, and getRoot() and settingsButtonParent then return the same object.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class ViewSetttingsButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView settingsButtonAccessory;

  @NonNull
  public final ImageView settingsButtonImageview;

  /**
   * Same object as rootView; set from the root in bind, not found by a lookup.
   */
  @NonNull
  public final RelativeLayout settingsButtonParent;

  @NonNull
  public final ImageView settingsButtonPicto;

  /**
   * AppCompat SwitchCompat, so the layout must use that class under this ID.
   */
  @NonNull
  public final SwitchCompat settingsButtonSwitch;

  @NonNull
  public final TextView settingsButtonTitleTextView;

  @NonNull
  public final RelativeLayout settingsPictoParent;

  private ViewSetttingsButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView settingsButtonAccessory, @NonNull ImageView settingsButtonImageview,
      @NonNull RelativeLayout settingsButtonParent, @NonNull ImageView settingsButtonPicto,
      @NonNull SwitchCompat settingsButtonSwitch, @NonNull TextView settingsButtonTitleTextView,
      @NonNull RelativeLayout settingsPictoParent) {
    this.rootView = rootView;
    this.settingsButtonAccessory = settingsButtonAccessory;
    this.settingsButtonImageview = settingsButtonImageview;
    this.settingsButtonParent = settingsButtonParent;
    this.settingsButtonPicto = settingsButtonPicto;
    this.settingsButtonSwitch = settingsButtonSwitch;
    this.settingsButtonTitleTextView = settingsButtonTitleTextView;
    this.settingsPictoParent = settingsPictoParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetttingsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetttingsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but never attached by the inflater; the manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_setttings_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetttingsButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID that was not found.
    missingId: {
      id = R.id.settingsButtonAccessory;
      ImageView settingsButtonAccessory = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonAccessory == null) {
        break missingId;
      }

      id = R.id.settingsButtonImageview;
      ImageView settingsButtonImageview = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonImageview == null) {
        break missingId;
      }

      // The root itself is used with no null check, since findChildViewById searches only below
      // the root; a root that is not a RelativeLayout throws ClassCastException here, before the
      // remaining lookups run.
      RelativeLayout settingsButtonParent = (RelativeLayout) rootView;

      id = R.id.settingsButtonPicto;
      ImageView settingsButtonPicto = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonPicto == null) {
        break missingId;
      }

      id = R.id.settingsButtonSwitch;
      SwitchCompat settingsButtonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonSwitch == null) {
        break missingId;
      }

      id = R.id.settingsButtonTitleTextView;
      TextView settingsButtonTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonTitleTextView == null) {
        break missingId;
      }

      id = R.id.settingsPictoParent;
      RelativeLayout settingsPictoParent = ViewBindings.findChildViewById(rootView, id);
      if (settingsPictoParent == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; rootView is passed twice, as the root and as
      // settingsButtonParent.
      return new ViewSetttingsButtonBinding((RelativeLayout) rootView, settingsButtonAccessory,
          settingsButtonImageview, settingsButtonParent, settingsButtonPicto, settingsButtonSwitch,
          settingsButtonTitleTextView, settingsPictoParent);
    }
    // Only lookup failures reach this point; the resource name of the last id value identifies the
    // missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
