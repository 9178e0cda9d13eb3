/*
 * Wraps the listview_footer_loading layout, whose LinearLayout root is the only bound view. bind
 * checks the view for null, casts it, and stores the same object as both rootView and listFooter,
 * so both names refer to one instance.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import galrolor.francelive.francelive.R;

public final class ListviewFooterLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listFooter;

  private ListviewFooterLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listFooter) {
    this.rootView = rootView;
    this.listFooter = listFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the footer root itself. It is added to parent
    // afterwards only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.listview_footer_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFooterLoadingBinding bind(@NonNull View rootView) {
    // This check enforces the @NonNull parameter at run time, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The footer is the root, not a child. A root of any other type than LinearLayout throws
    // ClassCastException here.
    LinearLayout listFooter = (LinearLayout) rootView;

    return new ListviewFooterLoadingBinding((LinearLayout) rootView, listFooter);
  }
}
