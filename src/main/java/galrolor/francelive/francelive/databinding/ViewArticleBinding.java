/*
 * Inflates the view_article layout, or wraps a view that already holds it, and keeps its load
 * layout and news scroll view beside the LinearLayout root in one immutable object. Both inflate
 * overloads end in bind. bind is the only place that checks each required child exists. Callers
 * then reach the views through the public final fields and getRoot.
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
import galrolor.francelive.francelive.views.FLNewsScrollView;

public final class ViewArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout articleLoadLayout;

  @NonNull
  public final FLNewsScrollView articleScrollView;

  private ViewArticleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout articleLoadLayout, @NonNull FLNewsScrollView articleScrollView) {
    this.rootView = rootView;
    this.articleLoadLayout = articleLoadLayout;
    this.articleScrollView = articleScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.view_article, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the first
      // child that was not found.
      id = R.id.articleLoadLayout;
      RelativeLayout articleLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleLoadLayout == null) {
        break missingId;
      }

      id = R.id.articleScrollView;
      FLNewsScrollView articleScrollView = ViewBindings.findChildViewById(rootView, id);
      if (articleScrollView == null) {
        break missingId;
      }

      return new ViewArticleBinding((LinearLayout) rootView, articleLoadLayout, articleScrollView);
    }
    // Turns the numeric id into its package:id/name form so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
