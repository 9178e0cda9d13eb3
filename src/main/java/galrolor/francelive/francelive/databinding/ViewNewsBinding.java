/*
 * Binds the view_news layout to nine required children: text views, image views including a
 * CircleImageView, a CardView and nested layouts. inflate creates the tree, optionally attaching
 * it to a parent, and passes its root to bind. bind looks up each child by ID, stops with a
 * NullPointerException naming the first one missing, and otherwise builds the binding with the
 * root cast to RelativeLayout. Callers then use the public final fields and getRoot to reach the
 * views.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import galrolor.francelive.francelive.R;

public final class ViewNewsBinding implements ViewBinding {
  /**
   * The tree's root, exposed through getRoot and not as a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout newsContentLayout;

  @NonNull
  public final TextView newsDateTextView;

  @NonNull
  public final CircleImageView newsEditorImageView;

  @NonNull
  public final TextView newsEditorTextView;

  @NonNull
  public final CardView newsImageCardView;

  @NonNull
  public final ImageView newsImageView;

  @NonNull
  public final LinearLayout newsParentLayout;

  @NonNull
  public final RelativeLayout newsRightLayout;

  @NonNull
  public final TextView newsTitleTextView;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private ViewNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout newsContentLayout, @NonNull TextView newsDateTextView,
      @NonNull CircleImageView newsEditorImageView, @NonNull TextView newsEditorTextView,
      @NonNull CardView newsImageCardView, @NonNull ImageView newsImageView,
      @NonNull LinearLayout newsParentLayout, @NonNull RelativeLayout newsRightLayout,
      @NonNull TextView newsTitleTextView) {
    this.rootView = rootView;
    this.newsContentLayout = newsContentLayout;
    this.newsDateTextView = newsDateTextView;
    this.newsEditorImageView = newsEditorImageView;
    this.newsEditorTextView = newsEditorTextView;
    this.newsImageCardView = newsImageCardView;
    this.newsImageView = newsImageView;
    this.newsParentLayout = newsParentLayout;
    this.newsRightLayout = newsRightLayout;
    this.newsTitleTextView = newsTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent-derived layout params, as inflate(inflater, null,
    // false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root, not parent.
    View root = inflater.inflate(R.layout.view_news, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its ID can be reported.
    int id;
    // The nine checks follow the field order and stop at the first missing view. If newsImageView
    // and newsTitleTextView are both absent, only newsImageView is named.
    missingId: {
      id = R.id.newsContentLayout;
      RelativeLayout newsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsContentLayout == null) {
        break missingId;
      }

      id = R.id.newsDateTextView;
      TextView newsDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsDateTextView == null) {
        break missingId;
      }

      id = R.id.newsEditorImageView;
      // The declared type is CircleImageView, so a plain ImageView under this ID throws
      // ClassCastException on assignment instead of reaching the null check.
      CircleImageView newsEditorImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsEditorImageView == null) {
        break missingId;
      }

      id = R.id.newsEditorTextView;
      TextView newsEditorTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsEditorTextView == null) {
        break missingId;
      }

      id = R.id.newsImageCardView;
      CardView newsImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (newsImageCardView == null) {
        break missingId;
      }

      id = R.id.newsImageView;
      ImageView newsImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsImageView == null) {
        break missingId;
      }

      id = R.id.newsParentLayout;
      LinearLayout newsParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsParentLayout == null) {
        break missingId;
      }

      id = R.id.newsRightLayout;
      RelativeLayout newsRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsRightLayout == null) {
        break missingId;
      }

      id = R.id.newsTitleTextView;
      TextView newsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The layout's root must be a RelativeLayout
      // for this cast.
      return new ViewNewsBinding((RelativeLayout) rootView, newsContentLayout, newsDateTextView,
          newsEditorImageView, newsEditorTextView, newsImageCardView, newsImageView,
          newsParentLayout, newsRightLayout, newsTitleTextView);
    }
    // id holds the last ID tried, which is the missing one; getResourceName gives its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
