/*
 * Binds the widget_big layout, whose root is a LinearLayout. bind finds seven required
 * descendants, among them a ListView, a ProgressBar and a refresh button inside a FrameLayout, and
 * throws, naming the first id not found. The root view itself is exposed twice, through getRoot
 * and through the public root field.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class WidgetBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView articlesList;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView iconImageBigWidget;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final FrameLayout refreshContainer;

  /**
   * The same object as rootView; bind takes it from the cast root rather than finding it by id.
   */
  @NonNull
  public final LinearLayout root;

  private WidgetBigBinding(@NonNull LinearLayout rootView, @NonNull ListView articlesList,
      @NonNull TextView categoryText, @NonNull TextView emptyText,
      @NonNull ImageView iconImageBigWidget, @NonNull ProgressBar progressBar,
      @NonNull ImageView refreshButton, @NonNull FrameLayout refreshContainer,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.articlesList = articlesList;
    this.categoryText = categoryText;
    this.emptyText = emptyText;
    this.iconImageBigWidget = iconImageBigWidget;
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
    this.refreshContainer = refreshContainer;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, the same instance as the root field.
    return rootView;
  }

  @NonNull
  public static WidgetBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and attaching stays manual below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBigBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id at the first view missing in this
    // order, from articlesList through refreshContainer.
    missingId: {
      id = R.id.articlesList;
      ListView articlesList = ViewBindings.findChildViewById(rootView, id);
      if (articlesList == null) {
        break missingId;
      }

      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.iconImageBigWidget;
      ImageView iconImageBigWidget = ViewBindings.findChildViewById(rootView, id);
      if (iconImageBigWidget == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refreshContainer;
      FrameLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches below rootView, not rootView itself, so the root's
      // own id could never be matched there. The cast reuses the root instead, and it throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new WidgetBigBinding((LinearLayout) rootView, articlesList, categoryText, emptyText,
          iconImageBigWidget, progressBar, refreshButton, refreshContainer, root);
    }
    // Reached only through a break, with id naming the missing view; getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
