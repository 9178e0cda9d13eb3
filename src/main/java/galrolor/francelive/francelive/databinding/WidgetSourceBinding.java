/*
 * Binds the widget_source layout under a LinearLayout root. bind resolves five required
 * descendants, namely two plain Views, two RelativeLayouts and a TextView. It either returns an
 * immutable binding or throws, naming the first id not found, and getRoot hands back the root view
 * that bind was given.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class WidgetSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so bind checks only that some view carries this id.
   */
  @NonNull
  public final View sourceTopView;

  @NonNull
  public final RelativeLayout widgetSourceContentLayout;

  @NonNull
  public final RelativeLayout widgetSourceParentLayout;

  @NonNull
  public final View widgetSourceShadow;

  @NonNull
  public final TextView widgetSourceTextView;

  /**
   * Reached only from bind, after every argument was found, so every field stays non-null for the
   * lifetime of the instance.
   */
  private WidgetSourceBinding(@NonNull LinearLayout rootView, @NonNull View sourceTopView,
      @NonNull RelativeLayout widgetSourceContentLayout,
      @NonNull RelativeLayout widgetSourceParentLayout, @NonNull View widgetSourceShadow,
      @NonNull TextView widgetSourceTextView) {
    this.rootView = rootView;
    this.sourceTopView = sourceTopView;
    this.widgetSourceContentLayout = widgetSourceContentLayout;
    this.widgetSourceParentLayout = widgetSourceParentLayout;
    this.widgetSourceShadow = widgetSourceShadow;
    this.widgetSourceTextView = widgetSourceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false returns the layout root rather than
    // the parent; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.widget_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSourceBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, from sourceTopView to widgetSourceTextView, so a layout lacking
    // both widgetSourceShadow and widgetSourceTextView reports widgetSourceShadow.
    missingId: {
      id = R.id.sourceTopView;
      View sourceTopView = ViewBindings.findChildViewById(rootView, id);
      if (sourceTopView == null) {
        break missingId;
      }

      id = R.id.widgetSourceContentLayout;
      RelativeLayout widgetSourceContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetSourceContentLayout == null) {
        break missingId;
      }

      id = R.id.widgetSourceParentLayout;
      RelativeLayout widgetSourceParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetSourceParentLayout == null) {
        break missingId;
      }

      id = R.id.widgetSourceShadow;
      View widgetSourceShadow = ViewBindings.findChildViewById(rootView, id);
      if (widgetSourceShadow == null) {
        break missingId;
      }

      id = R.id.widgetSourceTextView;
      TextView widgetSourceTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSourceTextView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a LinearLayout.
      return new WidgetSourceBinding((LinearLayout) rootView, sourceTopView,
          widgetSourceContentLayout, widgetSourceParentLayout, widgetSourceShadow,
          widgetSourceTextView);
    }
    // Reached only by a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
