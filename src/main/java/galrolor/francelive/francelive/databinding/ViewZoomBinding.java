/*
 * Binds the view_zoom layout. bind looks up a credit TextView, an included navigation bar and an
 * FLTouchImageView under a RelativeLayout root, wrapping the navigation bar's view in its own
 * NavDefaultBinding. It throws, naming the first id it cannot find.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.custom.FLTouchImageView;

public final class ViewZoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView creditTextView;

  /**
   * Held as a nested binding rather than a raw view, so the bar's children are reached through
   * navBar's own fields.
   */
  @NonNull
  public final NavDefaultBinding navBar;

  @NonNull
  public final FLTouchImageView zoomImageView;

  private ViewZoomBinding(@NonNull RelativeLayout rootView, @NonNull TextView creditTextView,
      @NonNull NavDefaultBinding navBar, @NonNull FLTouchImageView zoomImageView) {
    this.rootView = rootView;
    this.creditTextView = creditTextView;
    this.navBar = navBar;
    this.zoomImageView = zoomImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root; an attachToParent of true
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewZoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.creditTextView;
      TextView creditTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditTextView == null) {
        break missingId;
      }

      id = R.id.navBar;
      // Found as a plain View because only its id is required here; its inner views are resolved
      // by NavDefaultBinding.bind in the next step.
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }
      // Runs before zoomImageView is checked, so the navigation bar is already bound even if the
      // lookup after it fails.
      NavDefaultBinding binding_navBar = NavDefaultBinding.bind(navBar);

      id = R.id.zoomImageView;
      FLTouchImageView zoomImageView = ViewBindings.findChildViewById(rootView, id);
      if (zoomImageView == null) {
        break missingId;
      }

      return new ViewZoomBinding((RelativeLayout) rootView, creditTextView, binding_navBar,
          zoomImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
