/*
 * Binds the widget_ligatus layout under a LinearLayout root. bind resolves two RelativeLayouts,
 * two plain Views and a WebView by id, in that order, and throws, naming the first one that is
 * missing. Callers get one immutable binding and use its fields directly, and getRoot returns the
 * same LinearLayout that bind was given.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class WidgetLigatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout widgetLigatusContentLayout;

  @NonNull
  public final RelativeLayout widgetLigatusLayout;

  /**
   * Typed as a plain View, so bind only requires that a view with this id exists, whatever its
   * class.
   */
  @NonNull
  public final View widgetLigatusShadow;

  @NonNull
  public final View widgetLigatusTopView;

  /**
   * bind's generic lookup casts the found view to WebView on assignment, so a view of another
   * class under this id fails with ClassCastException.
   */
  @NonNull
  public final WebView widgetLigatusWebView;

  private WidgetLigatusBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout widgetLigatusContentLayout,
      @NonNull RelativeLayout widgetLigatusLayout, @NonNull View widgetLigatusShadow,
      @NonNull View widgetLigatusTopView, @NonNull WebView widgetLigatusWebView) {
    this.rootView = rootView;
    this.widgetLigatusContentLayout = widgetLigatusContentLayout;
    this.widgetLigatusLayout = widgetLigatusLayout;
    this.widgetLigatusShadow = widgetLigatusShadow;
    this.widgetLigatusTopView = widgetLigatusTopView;
    this.widgetLigatusWebView = widgetLigatusWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLigatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLigatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root itself; a true attachToParent
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.widget_ligatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLigatusBinding bind(@NonNull View rootView) {
    int id;
    // Exits this block at the first null; the code after the block runs only after such a break.
    missingId: {
      id = R.id.widgetLigatusContentLayout;
      RelativeLayout widgetLigatusContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetLigatusContentLayout == null) {
        break missingId;
      }

      id = R.id.widgetLigatusLayout;
      RelativeLayout widgetLigatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetLigatusLayout == null) {
        break missingId;
      }

      id = R.id.widgetLigatusShadow;
      View widgetLigatusShadow = ViewBindings.findChildViewById(rootView, id);
      if (widgetLigatusShadow == null) {
        break missingId;
      }

      id = R.id.widgetLigatusTopView;
      View widgetLigatusTopView = ViewBindings.findChildViewById(rootView, id);
      if (widgetLigatusTopView == null) {
        break missingId;
      }

      id = R.id.widgetLigatusWebView;
      WebView widgetLigatusWebView = ViewBindings.findChildViewById(rootView, id);
      if (widgetLigatusWebView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new WidgetLigatusBinding((LinearLayout) rootView, widgetLigatusContentLayout,
          widgetLigatusLayout, widgetLigatusShadow, widgetLigatusTopView, widgetLigatusWebView);
    }
    // Uses id as last set, for example widgetLigatusShadow if that lookup was the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
