/*
 * Binds the widget_top3 layout, which holds a title, three FLNewsTop3LineView rows and several
 * containers, to typed fields. The inflate overloads create the tree and hand its root to bind.
 * bind resolves eight required children in a fixed order, throws naming the first one absent, and
 * otherwise returns a holder for all of them. The root must be a LinearLayout, since bind casts it
 * before storing it for getRoot.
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
import galrolor.francelive.francelive.views.FLNewsTop3LineView;

/**
 * A view binding class for the layout widget_top3.
 */
public final class WidgetTop3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three row fields are filled by id lookups typed as FLNewsTop3LineView, so a view of
   * another class under one of these ids makes bind throw ClassCastException.
   */
  @NonNull
  public final FLNewsTop3LineView newsTop1View;

  @NonNull
  public final FLNewsTop3LineView newsTop2View;

  @NonNull
  public final FLNewsTop3LineView newsTop3View;

  @NonNull
  public final LinearLayout widgetTop3ContentLayout;

  @NonNull
  public final RelativeLayout widgetTop3Layout;

  @NonNull
  public final LinearLayout widgetTop3ParentLayout;

  @NonNull
  public final TextView widgetTop3TitleTextView;

  @NonNull
  public final View widgetTopTop3View;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private WidgetTop3Binding(@NonNull LinearLayout rootView,
      @NonNull FLNewsTop3LineView newsTop1View, @NonNull FLNewsTop3LineView newsTop2View,
      @NonNull FLNewsTop3LineView newsTop3View, @NonNull LinearLayout widgetTop3ContentLayout,
      @NonNull RelativeLayout widgetTop3Layout, @NonNull LinearLayout widgetTop3ParentLayout,
      @NonNull TextView widgetTop3TitleTextView, @NonNull View widgetTopTop3View) {
    this.rootView = rootView;
    this.newsTop1View = newsTop1View;
    this.newsTop2View = newsTop2View;
    this.newsTop3View = newsTop3View;
    this.widgetTop3ContentLayout = widgetTop3ContentLayout;
    this.widgetTop3Layout = widgetTop3Layout;
    this.widgetTop3ParentLayout = widgetTop3ParentLayout;
    this.widgetTop3TitleTextView = widgetTop3TitleTextView;
    this.widgetTopTop3View = widgetTopTop3View;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree detached, with no container supplying layout params.
   */
  @NonNull
  public static WidgetTop3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to create fitting layout params, because attaching is left to
    // the check below. If attachToParent is true, parent must be non-null, or addView is called on
    // null.
    View root = inflater.inflate(R.layout.widget_top3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTop3Binding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each lookup, so breaking out keeps the id that failed. For
    // example, if newsTop3View is missing, the two earlier rows are found and id holds
    // R.id.newsTop3View when control reaches the throw.
    missingId: {
      id = R.id.newsTop1View;
      FLNewsTop3LineView newsTop1View = ViewBindings.findChildViewById(rootView, id);
      if (newsTop1View == null) {
        break missingId;
      }

      id = R.id.newsTop2View;
      FLNewsTop3LineView newsTop2View = ViewBindings.findChildViewById(rootView, id);
      if (newsTop2View == null) {
        break missingId;
      }

      id = R.id.newsTop3View;
      FLNewsTop3LineView newsTop3View = ViewBindings.findChildViewById(rootView, id);
      if (newsTop3View == null) {
        break missingId;
      }

      id = R.id.widgetTop3ContentLayout;
      LinearLayout widgetTop3ContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetTop3ContentLayout == null) {
        break missingId;
      }

      id = R.id.widgetTop3Layout;
      RelativeLayout widgetTop3Layout = ViewBindings.findChildViewById(rootView, id);
      if (widgetTop3Layout == null) {
        break missingId;
      }

      id = R.id.widgetTop3ParentLayout;
      LinearLayout widgetTop3ParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetTop3ParentLayout == null) {
        break missingId;
      }

      id = R.id.widgetTop3TitleTextView;
      TextView widgetTop3TitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetTop3TitleTextView == null) {
        break missingId;
      }

      id = R.id.widgetTopTop3View;
      View widgetTopTop3View = ViewBindings.findChildViewById(rootView, id);
      if (widgetTopTop3View == null) {
        break missingId;
      }

      // Only reached when all eight views exist; casting the root fails with ClassCastException if
      // it is not a LinearLayout.
      return new WidgetTop3Binding((LinearLayout) rootView, newsTop1View, newsTop2View, newsTop3View,
          widgetTop3ContentLayout, widgetTop3Layout, widgetTop3ParentLayout,
          widgetTop3TitleTextView, widgetTopTop3View);
    }
    // Converts the failing id to its full resource name for the message, reporting just the first
    // missing view even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
