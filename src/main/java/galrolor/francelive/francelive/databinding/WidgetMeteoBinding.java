/*
 * Binds the widget_meteo layout. bind resolves a RelativeLayout, a plain View and an
 * FLMeteoVideoView below a LinearLayout root and builds an immutable binding, or throws, naming
 * the first id it could not find.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.views.FLMeteoVideoView;

public final class WidgetMeteoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout widgetMeteoContentLayout;

  /**
   * Typed as a plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View widgetMeteoTopView;

  /**
   * Assigned from a generic lookup, so a view of another class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final FLMeteoVideoView widgetMeteoView;

  private WidgetMeteoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout widgetMeteoContentLayout, @NonNull View widgetMeteoTopView,
      @NonNull FLMeteoVideoView widgetMeteoView) {
    this.rootView = rootView;
    this.widgetMeteoContentLayout = widgetMeteoContentLayout;
    this.widgetMeteoTopView = widgetMeteoTopView;
    this.widgetMeteoView = widgetMeteoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMeteoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMeteoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.widget_meteo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMeteoBinding bind(@NonNull View rootView) {
    int id;
    // The order here fixes what is reported: with widgetMeteoTopView and widgetMeteoView both
    // absent, only widgetMeteoTopView is named.
    missingId: {
      id = R.id.widgetMeteoContentLayout;
      RelativeLayout widgetMeteoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetMeteoContentLayout == null) {
        break missingId;
      }

      id = R.id.widgetMeteoTopView;
      View widgetMeteoTopView = ViewBindings.findChildViewById(rootView, id);
      if (widgetMeteoTopView == null) {
        break missingId;
      }

      id = R.id.widgetMeteoView;
      FLMeteoVideoView widgetMeteoView = ViewBindings.findChildViewById(rootView, id);
      if (widgetMeteoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new WidgetMeteoBinding((LinearLayout) rootView, widgetMeteoContentLayout,
          widgetMeteoTopView, widgetMeteoView);
    }
    // id holds the failed lookup, and getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
