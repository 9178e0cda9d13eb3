/*
 * Binds the widget_traffic layout's title, containers and two plain views to typed fields. The
 * inflate overloads create the tree and call bind on its root. bind finds five required children
 * in a fixed order and throws on the first one missing, naming it; otherwise it returns a holder
 * whose fields never change. The root must be a LinearLayout, because bind casts it for getRoot.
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

/**
 * A view binding class for the layout widget_traffic.
 */
public final class WidgetTrafficBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class with this id is accepted.
   */
  @NonNull
  public final View widgetTrafficClickableView;

  @NonNull
  public final RelativeLayout widgetTrafficContentLayout;

  @NonNull
  public final RelativeLayout widgetTrafficMapParent;

  @NonNull
  public final TextView widgetTrafficTitleTextView;

  @NonNull
  public final View widgetTrafficTopView;

  /**
   * Private constructor; bind calls it only once every child has been found.
   */
  private WidgetTrafficBinding(@NonNull LinearLayout rootView,
      @NonNull View widgetTrafficClickableView, @NonNull RelativeLayout widgetTrafficContentLayout,
      @NonNull RelativeLayout widgetTrafficMapParent,
      @NonNull TextView widgetTrafficTitleTextView, @NonNull View widgetTrafficTopView) {
    this.rootView = rootView;
    this.widgetTrafficClickableView = widgetTrafficClickableView;
    this.widgetTrafficContentLayout = widgetTrafficContentLayout;
    this.widgetTrafficMapParent = widgetTrafficMapParent;
    this.widgetTrafficTitleTextView = widgetTrafficTitleTextView;
    this.widgetTrafficTopView = widgetTrafficTopView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container shapes the root's layout params and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching. Attaching is done explicitly below and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTrafficBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each lookup means a break carries the failing id to the throw. For
    // example, with widgetTrafficMapParent absent, two lookups succeed and id holds
    // R.id.widgetTrafficMapParent.
    missingId: {
      id = R.id.widgetTrafficClickableView;
      View widgetTrafficClickableView = ViewBindings.findChildViewById(rootView, id);
      if (widgetTrafficClickableView == null) {
        break missingId;
      }

      id = R.id.widgetTrafficContentLayout;
      RelativeLayout widgetTrafficContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetTrafficContentLayout == null) {
        break missingId;
      }

      id = R.id.widgetTrafficMapParent;
      RelativeLayout widgetTrafficMapParent = ViewBindings.findChildViewById(rootView, id);
      if (widgetTrafficMapParent == null) {
        break missingId;
      }

      id = R.id.widgetTrafficTitleTextView;
      TextView widgetTrafficTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetTrafficTitleTextView == null) {
        break missingId;
      }

      id = R.id.widgetTrafficTopView;
      View widgetTrafficTopView = ViewBindings.findChildViewById(rootView, id);
      if (widgetTrafficTopView == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new WidgetTrafficBinding((LinearLayout) rootView, widgetTrafficClickableView,
          widgetTrafficContentLayout, widgetTrafficMapParent, widgetTrafficTitleTextView,
          widgetTrafficTopView);
    }
    // Reports the full resource name of the first missing view only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
