/*
 * Binds indexTV and newsTitleTV of the widget_top3_line layout, whose content is inflated directly
 * into a caller-given parent instead of under its own root. The parent therefore becomes the
 * binding's root, and bind looks both views up beneath it, throwing with the name of the first one
 * absent.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

/**
 * A view binding class for the layout widget_top3_line.
 */
public final class WidgetTop3LineBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the content was placed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView indexTV;

  @NonNull
  public final TextView newsTitleTV;

  private WidgetTop3LineBinding(@NonNull View rootView, @NonNull TextView indexTV,
      @NonNull TextView newsTitleTV) {
    this.rootView = rootView;
    this.indexTV = indexTV;
    this.newsTitleTV = newsTitleTV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTop3LineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so bind searches parent and the
    // binding's root is parent itself.
    inflater.inflate(R.layout.widget_top3_line, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetTop3LineBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed, which the throw below names.
    missingId: {
      id = R.id.indexTV;
      TextView indexTV = ViewBindings.findChildViewById(rootView, id);
      if (indexTV == null) {
        break missingId;
      }

      id = R.id.newsTitleTV;
      TextView newsTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleTV == null) {
        break missingId;
      }

      return new WidgetTop3LineBinding(rootView, indexTV, newsTitleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
