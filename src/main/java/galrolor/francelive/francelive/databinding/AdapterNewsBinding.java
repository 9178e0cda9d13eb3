/*
 * Holds typed references to the views of the adapter_news layout, so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * both of which end in bind, or passes an already inflated root straight to bind. bind resolves
 * every one of the nineteen child views by ID, in a fixed order, and only then calls the private
 * constructor, so an instance exists only when all of them were found. The root is kept private
 * and returned by getRoot, while the child views are public final fields set once.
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
import galrolor.francelive.francelive.custom.FLActionsView;

public final class AdapterNewsBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to LinearLayout and stores that
   * same object here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout newsBackgroundCellView;

  @NonNull
  public final LinearLayout newsContentLayout;

  @NonNull
  public final TextView newsDateTextView;

  @NonNull
  public final CircleImageView newsEditorImageView;

  @NonNull
  public final TextView newsEditorTextView;

  @NonNull
  public final CardView newsImageContentLayout;

  @NonNull
  public final ImageView newsImageView;

  @NonNull
  public final TextView newsKeywordsTextView;

  @NonNull
  public final RelativeLayout newsResizableLayout;

  @NonNull
  public final FLActionsView newsScrollViewActionsButton;

  @NonNull
  public final ImageView newsSignetImageView;

  @NonNull
  public final LinearLayout newsTitleContentLayout;

  @NonNull
  public final TextView newsTitleTextView;

  /**
   * Declared as plain View, like newsTopView, so bind accepts a view of any class under this ID.
   */
  @NonNull
  public final View newsTopClickableVideoView;

  @NonNull
  public final ImageView newsTopImageView;

  @NonNull
  public final CardView newsTopVideoLayout;

  @NonNull
  public final View newsTopView;

  @NonNull
  public final ImageView newsVideoCellImageView;

  @NonNull
  public final ImageView newsVideoImageView;

  /**
   * Private, so bind is its only caller; it passes non-null views in the same order as the fields.
   */
  private AdapterNewsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout newsBackgroundCellView, @NonNull LinearLayout newsContentLayout,
      @NonNull TextView newsDateTextView, @NonNull CircleImageView newsEditorImageView,
      @NonNull TextView newsEditorTextView, @NonNull CardView newsImageContentLayout,
      @NonNull ImageView newsImageView, @NonNull TextView newsKeywordsTextView,
      @NonNull RelativeLayout newsResizableLayout,
      @NonNull FLActionsView newsScrollViewActionsButton, @NonNull ImageView newsSignetImageView,
      @NonNull LinearLayout newsTitleContentLayout, @NonNull TextView newsTitleTextView,
      @NonNull View newsTopClickableVideoView, @NonNull ImageView newsTopImageView,
      @NonNull CardView newsTopVideoLayout, @NonNull View newsTopView,
      @NonNull ImageView newsVideoCellImageView, @NonNull ImageView newsVideoImageView) {
    this.rootView = rootView;
    this.newsBackgroundCellView = newsBackgroundCellView;
    this.newsContentLayout = newsContentLayout;
    this.newsDateTextView = newsDateTextView;
    this.newsEditorImageView = newsEditorImageView;
    this.newsEditorTextView = newsEditorTextView;
    this.newsImageContentLayout = newsImageContentLayout;
    this.newsImageView = newsImageView;
    this.newsKeywordsTextView = newsKeywordsTextView;
    this.newsResizableLayout = newsResizableLayout;
    this.newsScrollViewActionsButton = newsScrollViewActionsButton;
    this.newsSignetImageView = newsSignetImageView;
    this.newsTitleContentLayout = newsTitleContentLayout;
    this.newsTitleTextView = newsTitleTextView;
    this.newsTopClickableVideoView = newsTopClickableVideoView;
    this.newsTopImageView = newsTopImageView;
    this.newsTopVideoLayout = newsTopVideoLayout;
    this.newsTopView = newsTopView;
    this.newsVideoCellImageView = newsVideoCellImageView;
    this.newsVideoImageView = newsVideoImageView;
  }

  /**
   * Returns the same LinearLayout that bind received; the binding adds no wrapper around it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root's layout_ attributes get no
   * LayoutParams until the caller adds getRoot() to a container.
   */
  @NonNull
  public static AdapterNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, only supplies layout params during inflation. When attachToParent is
   * true the view is added with addView afterwards, so parent must then be non-null. bind runs
   * last, so a missing ID is reported after the view has already been attached.
   */
  @NonNull
  public static AdapterNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent, which bind needs
    // in order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.adapter_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child by ID beneath rootView and throws NullPointerException naming the first
   * one not found. rootView must be a LinearLayout; any other class fails at the final cast with
   * ClassCastException.
   */
  @NonNull
  public static AdapterNewsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so when a break leaves this labeled block it still holds the
    // ID that failed. For example, if only newsTitleTextView is absent, the twelve lookups before
    // it succeed, id equals R.id.newsTitleTextView, and the six lookups after it never run.
    missingId: {
      id = R.id.newsBackgroundCellView;
      // Each result is assigned to a variable of the expected class, so a view of a different
      // class under an ID throws ClassCastException at that assignment instead of being reported
      // as missing.
      RelativeLayout newsBackgroundCellView = ViewBindings.findChildViewById(rootView, id);
      if (newsBackgroundCellView == null) {
        break missingId;
      }

      id = R.id.newsContentLayout;
      LinearLayout newsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsContentLayout == null) {
        break missingId;
      }

      id = R.id.newsDateTextView;
      TextView newsDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsDateTextView == null) {
        break missingId;
      }

      id = R.id.newsEditorImageView;
      CircleImageView newsEditorImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsEditorImageView == null) {
        break missingId;
      }

      id = R.id.newsEditorTextView;
      TextView newsEditorTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsEditorTextView == null) {
        break missingId;
      }

      id = R.id.newsImageContentLayout;
      CardView newsImageContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsImageContentLayout == null) {
        break missingId;
      }

      id = R.id.newsImageView;
      ImageView newsImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsImageView == null) {
        break missingId;
      }

      id = R.id.newsKeywordsTextView;
      TextView newsKeywordsTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsKeywordsTextView == null) {
        break missingId;
      }

      id = R.id.newsResizableLayout;
      RelativeLayout newsResizableLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsResizableLayout == null) {
        break missingId;
      }

      id = R.id.newsScrollViewActionsButton;
      // The app's own FLActionsView type is required here, so any other view class carrying this
      // ID stops bind with ClassCastException.
      FLActionsView newsScrollViewActionsButton = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollViewActionsButton == null) {
        break missingId;
      }

      id = R.id.newsSignetImageView;
      ImageView newsSignetImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsSignetImageView == null) {
        break missingId;
      }

      id = R.id.newsTitleContentLayout;
      LinearLayout newsTitleContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleContentLayout == null) {
        break missingId;
      }

      id = R.id.newsTitleTextView;
      TextView newsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleTextView == null) {
        break missingId;
      }

      id = R.id.newsTopClickableVideoView;
      View newsTopClickableVideoView = ViewBindings.findChildViewById(rootView, id);
      if (newsTopClickableVideoView == null) {
        break missingId;
      }

      id = R.id.newsTopImageView;
      ImageView newsTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsTopImageView == null) {
        break missingId;
      }

      id = R.id.newsTopVideoLayout;
      CardView newsTopVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsTopVideoLayout == null) {
        break missingId;
      }

      id = R.id.newsTopView;
      View newsTopView = ViewBindings.findChildViewById(rootView, id);
      if (newsTopView == null) {
        break missingId;
      }

      id = R.id.newsVideoCellImageView;
      ImageView newsVideoCellImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsVideoCellImageView == null) {
        break missingId;
      }

      id = R.id.newsVideoImageView;
      ImageView newsVideoImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsVideoImageView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; this cast is the only check that
      // the root itself is a LinearLayout.
      return new AdapterNewsBinding((LinearLayout) rootView, newsBackgroundCellView,
          newsContentLayout, newsDateTextView, newsEditorImageView, newsEditorTextView,
          newsImageContentLayout, newsImageView, newsKeywordsTextView, newsResizableLayout,
          newsScrollViewActionsButton, newsSignetImageView, newsTitleContentLayout,
          newsTitleTextView, newsTopClickableVideoView, newsTopImageView, newsTopVideoLayout,
          newsTopView, newsVideoCellImageView, newsVideoImageView);
    }
    // getResourceName turns the numeric ID into its full name, of the form package:id/entry, so
    // the message is readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a missing view surfaces as the same exception type as a
    // null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
