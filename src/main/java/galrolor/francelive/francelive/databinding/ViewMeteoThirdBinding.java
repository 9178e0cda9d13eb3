/*
 * Binds the view_meteo_third layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up ten required children by ID and passes them, with the root cast to
 * RelativeLayout, to the private constructor. Callers reach the children through the public final
 * fields and the whole tree through getRoot. The fields are set once, so a binding stays tied to
 * the views it was built from, and a freshly inflated tree needs its own bind call.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class ViewMeteoThirdBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable by callers only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView meteoSecondTextView;

  @NonNull
  public final LinearLayout meteoThirdBarLayout;

  @NonNull
  public final RelativeLayout meteoThirdBarParentLayout;

  @NonNull
  public final ImageView meteoThirdDownImageView;

  @NonNull
  public final View meteoThirdFirstPartView;

  @NonNull
  public final ImageView meteoThirdHourPoint;

  @NonNull
  public final View meteoThirdSecondPartView;

  @NonNull
  public final TextView meteoThirdSundownTextView;

  @NonNull
  public final TextView meteoThirdSunupTextView;

  @NonNull
  public final ImageView meteoThirdUpImageView;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field of a built
   * binding is null.
   */
  private ViewMeteoThirdBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView meteoSecondTextView, @NonNull LinearLayout meteoThirdBarLayout,
      @NonNull RelativeLayout meteoThirdBarParentLayout, @NonNull ImageView meteoThirdDownImageView,
      @NonNull View meteoThirdFirstPartView, @NonNull ImageView meteoThirdHourPoint,
      @NonNull View meteoThirdSecondPartView, @NonNull TextView meteoThirdSundownTextView,
      @NonNull TextView meteoThirdSunupTextView, @NonNull ImageView meteoThirdUpImageView) {
    this.rootView = rootView;
    this.meteoSecondTextView = meteoSecondTextView;
    this.meteoThirdBarLayout = meteoThirdBarLayout;
    this.meteoThirdBarParentLayout = meteoThirdBarParentLayout;
    this.meteoThirdDownImageView = meteoThirdDownImageView;
    this.meteoThirdFirstPartView = meteoThirdFirstPartView;
    this.meteoThirdHourPoint = meteoThirdHourPoint;
    this.meteoThirdSecondPartView = meteoThirdSecondPartView;
    this.meteoThirdSundownTextView = meteoThirdSundownTextView;
    this.meteoThirdSunupTextView = meteoThirdSunupTextView;
    this.meteoThirdUpImageView = meteoThirdUpImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeteoThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent the root gets no layout params from a
    // container, and the tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeteoThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than parent, while a
    // non-null parent still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.view_meteo_third, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeteoThirdBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in a fixed order and stop at the first null. If both meteoThirdDownImageView and
    // meteoThirdUpImageView are absent, only the down image view is named.
    missingId: {
      id = R.id.meteoSecondTextView;
      // findChildViewById searches beneath rootView and returns null when no view has the ID. The
      // result is assigned to the declared type, so a view of another class under this ID throws
      // ClassCastException rather than reaching the null check.
      TextView meteoSecondTextView = ViewBindings.findChildViewById(rootView, id);
      if (meteoSecondTextView == null) {
        break missingId;
      }

      id = R.id.meteoThirdBarLayout;
      LinearLayout meteoThirdBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (meteoThirdBarLayout == null) {
        break missingId;
      }

      id = R.id.meteoThirdBarParentLayout;
      RelativeLayout meteoThirdBarParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (meteoThirdBarParentLayout == null) {
        break missingId;
      }

      id = R.id.meteoThirdDownImageView;
      ImageView meteoThirdDownImageView = ViewBindings.findChildViewById(rootView, id);
      if (meteoThirdDownImageView == null) {
        break missingId;
      }

      id = R.id.meteoThirdFirstPartView;
      View meteoThirdFirstPartView = ViewBindings.findChildViewById(rootView, id);
      if (meteoThirdFirstPartView == null) {
        break missingId;
      }

      id = R.id.meteoThirdHourPoint;
      ImageView meteoThirdHourPoint = ViewBindings.findChildViewById(rootView, id);
      if (meteoThirdHourPoint == null) {
        break missingId;
      }

      id = R.id.meteoThirdSecondPartView;
      View meteoThirdSecondPartView = ViewBindings.findChildViewById(rootView, id);
      if (meteoThirdSecondPartView == null) {
        break missingId;
      }

      id = R.id.meteoThirdSundownTextView;
      TextView meteoThirdSundownTextView = ViewBindings.findChildViewById(rootView, id);
      if (meteoThirdSundownTextView == null) {
        break missingId;
      }

      id = R.id.meteoThirdSunupTextView;
      TextView meteoThirdSunupTextView = ViewBindings.findChildViewById(rootView, id);
      if (meteoThirdSunupTextView == null) {
        break missingId;
      }

      id = R.id.meteoThirdUpImageView;
      ImageView meteoThirdUpImageView = ViewBindings.findChildViewById(rootView, id);
      if (meteoThirdUpImageView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The layout's root must itself be a
      // RelativeLayout or this cast throws ClassCastException.
      return new ViewMeteoThirdBinding((RelativeLayout) rootView, meteoSecondTextView,
          meteoThirdBarLayout, meteoThirdBarParentLayout, meteoThirdDownImageView,
          meteoThirdFirstPartView, meteoThirdHourPoint, meteoThirdSecondPartView,
          meteoThirdSundownTextView, meteoThirdSunupTextView, meteoThirdUpImageView);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into the package:id/name
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
