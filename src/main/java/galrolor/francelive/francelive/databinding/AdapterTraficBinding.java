/*
 * Wraps the LinearLayout root of the adapter_trafic layout and holds no child references, so the
 * binding only gives typed access to that root. Both inflate methods end in bind, which checks for
 * null and casts.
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

public final class AdapterTraficBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdapterTraficBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTraficBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTraficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; when attachToParent is
    // true it is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_trafic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTraficBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is what rejects null, with the message
    // "rootView"; a non-null root of another class fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterTraficBinding((LinearLayout) rootView);
  }
}
