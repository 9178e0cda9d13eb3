/*
 * Binds the fragment_main_search layout: a RelativeLayout root with one FrameLayout child,
 * searchFrame. bind finds the child by ID before building the instance, so searchFrame is non-null
 * in every constructed binding. Both inflate overloads route through bind after inflating.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class FragmentMainSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as FrameLayout, so bind accepts a FrameLayout or any subclass of it under this ID.
   */
  @NonNull
  public final FrameLayout searchFrame;

  private FragmentMainSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout searchFrame) {
    this.rootView = rootView;
    this.searchFrame = searchFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the RelativeLayout root is returned; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Only one ID is tried, so any failure names R.id.searchFrame.
    missingId: {
      id = R.id.searchFrame;
      FrameLayout searchFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchFrame == null) {
        break missingId;
      }

      // The root's class is checked only by this cast, after the child lookup has succeeded.
      return new FragmentMainSearchBinding((RelativeLayout) rootView, searchFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
