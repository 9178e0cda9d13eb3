/*
 * Inflates view_meteo_second, or binds an existing view, into a holder for seven text views under
 * a LinearLayout root, including paired value and unit views for visibility and wind. bind checks
 * each of the seven ids in turn and builds the instance only when all are present. Either inflate
 * overload ends there, so no entry point can yield a partly filled holder.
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

public final class ViewMeteoSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView meteoSecondDirectionTextView;

  @NonNull
  public final TextView meteoSecondTextView;

  @NonNull
  public final TextView meteoSecondUvTextView;

  @NonNull
  public final TextView meteoSecondVisibilityTextView;

  @NonNull
  public final TextView meteoSecondVisibilityUnitTextView;

  @NonNull
  public final TextView meteoSecondWindTextView;

  @NonNull
  public final TextView meteoSecondWindUnitTextView;

  /**
   * Parameter order matches the order in which bind looks the views up. Since every parameter is a
   * TextView, swapping two arguments would still compile and bind the wrong views.
   */
  private ViewMeteoSecondBinding(@NonNull LinearLayout rootView,
      @NonNull TextView meteoSecondDirectionTextView, @NonNull TextView meteoSecondTextView,
      @NonNull TextView meteoSecondUvTextView, @NonNull TextView meteoSecondVisibilityTextView,
      @NonNull TextView meteoSecondVisibilityUnitTextView,
      @NonNull TextView meteoSecondWindTextView,
      @NonNull TextView meteoSecondWindUnitTextView) {
    this.rootView = rootView;
    this.meteoSecondDirectionTextView = meteoSecondDirectionTextView;
    this.meteoSecondTextView = meteoSecondTextView;
    this.meteoSecondUvTextView = meteoSecondUvTextView;
    this.meteoSecondVisibilityTextView = meteoSecondVisibilityTextView;
    this.meteoSecondVisibilityUnitTextView = meteoSecondVisibilityUnitTextView;
    this.meteoSecondWindTextView = meteoSecondWindTextView;
    this.meteoSecondWindUnitTextView = meteoSecondWindUnitTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeteoSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout_ attributes are not turned into layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeteoSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_meteo_second, parent, false);
    // A null parent with attachToParent true ends in NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeteoSecondBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is overwritten before every one of the seven lookups, so at a break it names the first
      // absent view in this order.
      id = R.id.meteoSecondDirectionTextView;
      TextView meteoSecondDirectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (meteoSecondDirectionTextView == null) {
        break missingId;
      }

      id = R.id.meteoSecondTextView;
      TextView meteoSecondTextView = ViewBindings.findChildViewById(rootView, id);
      if (meteoSecondTextView == null) {
        break missingId;
      }

      id = R.id.meteoSecondUvTextView;
      TextView meteoSecondUvTextView = ViewBindings.findChildViewById(rootView, id);
      if (meteoSecondUvTextView == null) {
        break missingId;
      }

      id = R.id.meteoSecondVisibilityTextView;
      TextView meteoSecondVisibilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (meteoSecondVisibilityTextView == null) {
        break missingId;
      }

      // For instance, if both unit views are missing, the first four lookups pass and this one
      // returns null. The exception names meteoSecondVisibilityUnitTextView, and the wind unit
      // view is never searched.
      id = R.id.meteoSecondVisibilityUnitTextView;
      TextView meteoSecondVisibilityUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (meteoSecondVisibilityUnitTextView == null) {
        break missingId;
      }

      id = R.id.meteoSecondWindTextView;
      TextView meteoSecondWindTextView = ViewBindings.findChildViewById(rootView, id);
      if (meteoSecondWindTextView == null) {
        break missingId;
      }

      id = R.id.meteoSecondWindUnitTextView;
      TextView meteoSecondWindUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (meteoSecondWindUnitTextView == null) {
        break missingId;
      }

      // Reached only with all seven views non-null. A root that is not a LinearLayout throws
      // ClassCastException at the cast.
      return new ViewMeteoSecondBinding((LinearLayout) rootView, meteoSecondDirectionTextView,
          meteoSecondTextView, meteoSecondUvTextView, meteoSecondVisibilityTextView,
          meteoSecondVisibilityUnitTextView, meteoSecondWindTextView, meteoSecondWindUnitTextView);
    }
    // This sits outside the labeled block, so only a break gets here; the normal path has already
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
