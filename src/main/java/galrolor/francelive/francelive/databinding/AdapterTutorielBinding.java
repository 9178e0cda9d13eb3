/*
 * Binds the adapter_tutoriel layout, whose root is itself an FLTutorielView. bind casts that root
 * once and stores it twice, as the private root and as the public adapterTutorielLayout field, so
 * both refer to the same object. No child lookups take place.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.views.FLTutorielView;

public final class AdapterTutorielBinding implements ViewBinding {
  @NonNull
  private final FLTutorielView rootView;

  /**
   * Same object that getRoot returns, exposed under a field name of its own.
   */
  @NonNull
  public final FLTutorielView adapterTutorielLayout;

  private AdapterTutorielBinding(@NonNull FLTutorielView rootView,
      @NonNull FLTutorielView adapterTutorielLayout) {
    this.rootView = rootView;
    this.adapterTutorielLayout = adapterTutorielLayout;
  }

  @Override
  @NonNull
  public FLTutorielView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTutorielBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTutorielBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the FLTutorielView root instead of parent; attaching is done
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_tutoriel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTutorielBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup happens here; a root of another class throws ClassCastException at this cast.
    FLTutorielView adapterTutorielLayout = (FLTutorielView) rootView;

    return new AdapterTutorielBinding((FLTutorielView) rootView, adapterTutorielLayout);
  }
}
