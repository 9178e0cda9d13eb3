/*
 * Binds the view_time_weather layout, a LinearLayout root with three TextViews and one ImageView
 * below it, to typed final fields. inflate creates the layout and hands its root to bind, which
 * looks up the four views in a fixed order and stops at the first missing one, reporting its
 * resource name in a NullPointerException; otherwise the private constructor stores all four with
 * the root.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class ViewTimeWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeWeatherHumidityTextView;

  @NonNull
  public final ImageView timeWeatherPictoImageView;

  @NonNull
  public final TextView timeWeatherTemperatureTextView;

  @NonNull
  public final TextView timeWeatherTitleTextView;

  /**
   * Private, so a binding only exists after bind has found all four views.
   */
  private ViewTimeWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timeWeatherHumidityTextView,
      @NonNull ImageView timeWeatherPictoImageView,
      @NonNull TextView timeWeatherTemperatureTextView,
      @NonNull TextView timeWeatherTitleTextView) {
    this.rootView = rootView;
    this.timeWeatherHumidityTextView = timeWeatherHumidityTextView;
    this.timeWeatherPictoImageView = timeWeatherPictoImageView;
    this.timeWeatherTemperatureTextView = timeWeatherTemperatureTextView;
    this.timeWeatherTitleTextView = timeWeatherTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params with attachment left to the addView call below,
    // which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_time_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeWeatherBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it holds the ID of the first view
    // not found; for example, with only the temperature view missing, the break happens with id
    // equal to R.id.timeWeatherTemperatureTextView and the title lookup never runs.
    missingId: {
      id = R.id.timeWeatherHumidityTextView;
      TextView timeWeatherHumidityTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeWeatherHumidityTextView == null) {
        break missingId;
      }

      id = R.id.timeWeatherPictoImageView;
      ImageView timeWeatherPictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (timeWeatherPictoImageView == null) {
        break missingId;
      }

      id = R.id.timeWeatherTemperatureTextView;
      TextView timeWeatherTemperatureTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeWeatherTemperatureTextView == null) {
        break missingId;
      }

      id = R.id.timeWeatherTitleTextView;
      TextView timeWeatherTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeWeatherTitleTextView == null) {
        break missingId;
      }

      // All four lookups returned non-null; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ViewTimeWeatherBinding((LinearLayout) rootView, timeWeatherHumidityTextView,
          timeWeatherPictoImageView, timeWeatherTemperatureTextView, timeWeatherTitleTextView);
    }
    // The failed ID is turned into its resource name, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
