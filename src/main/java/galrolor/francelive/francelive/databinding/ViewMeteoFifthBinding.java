/*
 * Inflates view_meteo_fifth, or binds an existing view, into a holder for a LinearLayout and a
 * FLCustomHorizontalScrollView found under a LinearLayout root. Both inflate paths end in bind, so
 * the same id checks apply whichever entry point is used.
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

public final class ViewMeteoFifthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout meteoFifthLayout;

  @NonNull
  public final FLCustomHorizontalScrollView meteoFifthScrollView;

  private ViewMeteoFifthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout meteoFifthLayout,
      @NonNull FLCustomHorizontalScrollView meteoFifthScrollView) {
    this.rootView = rootView;
    this.meteoFifthLayout = meteoFifthLayout;
    this.meteoFifthScrollView = meteoFifthScrollView;
  }

  /**
   * Returns the LinearLayout root itself, narrowing the ViewBinding return type so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeteoFifthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeteoFifthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_meteo_fifth, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeteoFifthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first records its id, and a break leaves that id for the message built after
      // the block.
      id = R.id.meteoFifthLayout;
      LinearLayout meteoFifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (meteoFifthLayout == null) {
        break missingId;
      }

      id = R.id.meteoFifthScrollView;
      // The result is typed by assignment. A view with this id that is not a
      // FLCustomHorizontalScrollView therefore fails here with ClassCastException, not with the
      // missing-view exception.
      FLCustomHorizontalScrollView meteoFifthScrollView = ViewBindings.findChildViewById(rootView, id);
      if (meteoFifthScrollView == null) {
        break missingId;
      }

      return new ViewMeteoFifthBinding((LinearLayout) rootView, meteoFifthLayout,
          meteoFifthScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
