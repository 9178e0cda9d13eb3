/*
 * Binds the view_swipe_delete layout, a LinearLayout root with one required TextView, so inflate
 * or bind returns both in a single object or throws if the TextView is absent.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class ViewSwipeDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteTextView;

  private ViewSwipeDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteTextView) {
    this.rootView = rootView;
    this.deleteTextView = deleteTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwipeDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwipeDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below by hand and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.view_swipe_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwipeDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup searches below the root, so deleteTextView must be a descendant, not the
      // root itself.
      id = R.id.deleteTextView;
      TextView deleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteTextView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewSwipeDeleteBinding((LinearLayout) rootView, deleteTextView);
    }
    // Reached only when deleteTextView was not found; its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
