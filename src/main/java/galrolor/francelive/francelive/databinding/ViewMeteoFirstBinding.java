/*
 * Inflates view_meteo_first, or binds an existing view, and holds its three text views and one
 * image view together with a RelativeLayout root. bind finds the four children by id one after
 * another and throws at the first one absent, so a returned instance never holds a null child.
 * inflate only produces the root and hands it to bind.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class ViewMeteoFirstBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView meteoFirstConditionTextView;

  @NonNull
  public final ImageView meteoFirstPictoImageView;

  @NonNull
  public final TextView meteoFirstTemperatureTextView;

  @NonNull
  public final TextView meteoFirstTextView;

  /**
   * Private, so only bind constructs it, after all four lookups have succeeded.
   */
  private ViewMeteoFirstBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView meteoFirstConditionTextView,
      @NonNull ImageView meteoFirstPictoImageView,
      @NonNull TextView meteoFirstTemperatureTextView, @NonNull TextView meteoFirstTextView) {
    this.rootView = rootView;
    this.meteoFirstConditionTextView = meteoFirstConditionTextView;
    this.meteoFirstPictoImageView = meteoFirstPictoImageView;
    this.meteoFirstTemperatureTextView = meteoFirstTemperatureTextView;
    this.meteoFirstTextView = meteoFirstTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeteoFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeteoFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_meteo_first, parent, false);
    // Attaching is a separate step so bind always receives the layout's root, not the parent that
    // LayoutInflater returns when it attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeteoFirstBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.meteoFirstConditionTextView;
      TextView meteoFirstConditionTextView = ViewBindings.findChildViewById(rootView, id);
      if (meteoFirstConditionTextView == null) {
        break missingId;
      }

      id = R.id.meteoFirstPictoImageView;
      ImageView meteoFirstPictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (meteoFirstPictoImageView == null) {
        break missingId;
      }

      // Example: if the layout lacks meteoFirstTemperatureTextView, the first two lookups succeed
      // and this one returns null. The exception then names this id, even if meteoFirstTextView is
      // missing too.
      id = R.id.meteoFirstTemperatureTextView;
      TextView meteoFirstTemperatureTextView = ViewBindings.findChildViewById(rootView, id);
      if (meteoFirstTemperatureTextView == null) {
        break missingId;
      }

      id = R.id.meteoFirstTextView;
      TextView meteoFirstTextView = ViewBindings.findChildViewById(rootView, id);
      if (meteoFirstTextView == null) {
        break missingId;
      }

      return new ViewMeteoFirstBinding((RelativeLayout) rootView, meteoFirstConditionTextView,
          meteoFirstPictoImageView, meteoFirstTemperatureTextView, meteoFirstTextView);
    }
    // Turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
