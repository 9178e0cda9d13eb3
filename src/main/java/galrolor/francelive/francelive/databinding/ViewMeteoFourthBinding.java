/*
 * Inflates view_meteo_fourth, or binds an existing view, keeping a LinearLayout and a
 * FLCustomHorizontalScrollView from under a LinearLayout root. Entry through either inflate
 * overload leads to bind, where the two required children are checked.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.custom.FLCustomHorizontalScrollView;

public final class ViewMeteoFourthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout meteoFourthLayout;

  @NonNull
  public final FLCustomHorizontalScrollView meteoFourthScrollView;

  /**
   * Receives only views that bind has already verified as non-null.
   */
  private ViewMeteoFourthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout meteoFourthLayout,
      @NonNull FLCustomHorizontalScrollView meteoFourthScrollView) {
    this.rootView = rootView;
    this.meteoFourthLayout = meteoFourthLayout;
    this.meteoFourthScrollView = meteoFourthScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeteoFourthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeteoFourthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this point; the root is not yet
    // inside it.
    View root = inflater.inflate(R.layout.view_meteo_fourth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeteoFourthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If this lookup fails, id still equals R.id.meteoFourthLayout at the break, and the scroll
      // view is never searched.
      id = R.id.meteoFourthLayout;
      LinearLayout meteoFourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (meteoFourthLayout == null) {
        break missingId;
      }

      id = R.id.meteoFourthScrollView;
      FLCustomHorizontalScrollView meteoFourthScrollView = ViewBindings.findChildViewById(rootView, id);
      if (meteoFourthScrollView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root type throws ClassCastException.
      return new ViewMeteoFourthBinding((LinearLayout) rootView, meteoFourthLayout,
          meteoFourthScrollView);
    }
    // Reached only through a break. The resource name of the recorded id becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
