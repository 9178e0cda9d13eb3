/*
 * Holds typed references to the views of the view_news_scrollview layout so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind, which looks up each of the 24 child views by ID and hands them, with the root cast to
 * RelativeLayout, to the private constructor. A binding is built only when every lookup succeeds;
 * the first missing ID stops the lookups and is named in a NullPointerException. Every field is
 * final and set once, so a binding keeps pointing at the same view tree for as long as it exists.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.custom.FLBookmarkView;
import galrolor.francelive.francelive.custom.FLParallaxScrollView;
import galrolor.francelive.francelive.custom.FLVideoEnabledWebView;

public final class ViewNewsScrollviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed only through getRoot(), which narrows the
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout newsPaperSourceView;

  @NonNull
  public final ImageView newsPodcastImageView;

  /**
   * Typed as the custom FLParallaxScrollView rather than a framework scroll view, so the layout
   * must declare that class under this ID or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final FLParallaxScrollView newsScrollView;

  @NonNull
  public final ImageView newsScrollViewBannerImageView;

  /**
   * Custom FLBookmarkView; like the other custom types here, its lookup result is cast to this
   * class on assignment.
   */
  @NonNull
  public final FLBookmarkView newsScrollViewBookmarkButton;

  @NonNull
  public final TextView newsScrollViewDateTextView;

  @NonNull
  public final TextView newsScrollViewDroitsTextView;

  /**
   * CircleImageView from the de.hdodenhof library, so the layout must use that class for this ID.
   */
  @NonNull
  public final CircleImageView newsScrollViewEditorImageView;

  @NonNull
  public final TextView newsScrollViewEditorTextView;

  @NonNull
  public final ImageButton newsScrollViewFullscreenImageButton;

  @NonNull
  public final TextView newsScrollViewKeywordsTextView;

  @NonNull
  public final LinearLayout newsScrollViewOtherContentLayout;

  @NonNull
  public final LinearLayout newsScrollViewOtherLayout;

  @NonNull
  public final ImageButton newsScrollViewShareImageButton;

  @NonNull
  public final LinearLayout newsScrollViewSponsorise;

  @NonNull
  public final TextView newsScrollViewTitleTextView;

  @NonNull
  public final ImageView newsScrollViewTopImageView;

  @NonNull
  public final RelativeLayout newsScrollViewTopLayout;

  /**
   * Custom FLVideoEnabledWebView, held separately from the plain WebView below; the two are
   * distinct views with distinct IDs.
   */
  @NonNull
  public final FLVideoEnabledWebView newsScrollViewTopWebView;

  @NonNull
  public final WebView newsScrollViewWebView;

  @NonNull
  public final RelativeLayout newsTopLeftButton;

  @NonNull
  public final RelativeLayout newsTopRightButton;

  @NonNull
  public final RelativeLayout newsVideoLayout;

  @NonNull
  public final AppCompatButton seeFullArticleButton;

  /**
   * Private so that bind is the only way to create a binding, which means every argument has
   * already been found in the tree; the constructor itself only stores references and checks
   * nothing.
   */
  private ViewNewsScrollviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout newsPaperSourceView, @NonNull ImageView newsPodcastImageView,
      @NonNull FLParallaxScrollView newsScrollView, @NonNull ImageView newsScrollViewBannerImageView,
      @NonNull FLBookmarkView newsScrollViewBookmarkButton, @NonNull TextView newsScrollViewDateTextView,
      @NonNull TextView newsScrollViewDroitsTextView,
      @NonNull CircleImageView newsScrollViewEditorImageView,
      @NonNull TextView newsScrollViewEditorTextView,
      @NonNull ImageButton newsScrollViewFullscreenImageButton,
      @NonNull TextView newsScrollViewKeywordsTextView,
      @NonNull LinearLayout newsScrollViewOtherContentLayout,
      @NonNull LinearLayout newsScrollViewOtherLayout,
      @NonNull ImageButton newsScrollViewShareImageButton,
      @NonNull LinearLayout newsScrollViewSponsorise, @NonNull TextView newsScrollViewTitleTextView,
      @NonNull ImageView newsScrollViewTopImageView, @NonNull RelativeLayout newsScrollViewTopLayout,
      @NonNull FLVideoEnabledWebView newsScrollViewTopWebView,
      @NonNull WebView newsScrollViewWebView, @NonNull RelativeLayout newsTopLeftButton,
      @NonNull RelativeLayout newsTopRightButton, @NonNull RelativeLayout newsVideoLayout,
      @NonNull AppCompatButton seeFullArticleButton) {
    this.rootView = rootView;
    this.newsPaperSourceView = newsPaperSourceView;
    this.newsPodcastImageView = newsPodcastImageView;
    this.newsScrollView = newsScrollView;
    this.newsScrollViewBannerImageView = newsScrollViewBannerImageView;
    this.newsScrollViewBookmarkButton = newsScrollViewBookmarkButton;
    this.newsScrollViewDateTextView = newsScrollViewDateTextView;
    this.newsScrollViewDroitsTextView = newsScrollViewDroitsTextView;
    this.newsScrollViewEditorImageView = newsScrollViewEditorImageView;
    this.newsScrollViewEditorTextView = newsScrollViewEditorTextView;
    this.newsScrollViewFullscreenImageButton = newsScrollViewFullscreenImageButton;
    this.newsScrollViewKeywordsTextView = newsScrollViewKeywordsTextView;
    this.newsScrollViewOtherContentLayout = newsScrollViewOtherContentLayout;
    this.newsScrollViewOtherLayout = newsScrollViewOtherLayout;
    this.newsScrollViewShareImageButton = newsScrollViewShareImageButton;
    this.newsScrollViewSponsorise = newsScrollViewSponsorise;
    this.newsScrollViewTitleTextView = newsScrollViewTitleTextView;
    this.newsScrollViewTopImageView = newsScrollViewTopImageView;
    this.newsScrollViewTopLayout = newsScrollViewTopLayout;
    this.newsScrollViewTopWebView = newsScrollViewTopWebView;
    this.newsScrollViewWebView = newsScrollViewWebView;
    this.newsTopLeftButton = newsTopLeftButton;
    this.newsTopRightButton = newsTopRightButton;
    this.newsVideoLayout = newsVideoLayout;
    this.seeFullArticleButton = seeFullArticleButton;
  }

  /**
   * Returns the same RelativeLayout that bind received, whether or not it was attached to a
   * parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must add getRoot() to one itself.
   */
  @NonNull
  public static ViewNewsScrollviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same result as the one-argument form when parent is null and attachToParent is false.
   */
  @NonNull
  public static ViewNewsScrollviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater while attachment is always false, so the root receives
    // layout params suited to parent without being added yet.
    View root = inflater.inflate(R.layout.view_news_scrollview, parent, false);
    // The add is done by hand only on request; with attachToParent true and a null parent,
    // parent.addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a failed lookup still leaves the root added to
    // parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere; rootView must be a RelativeLayout, or the cast in
   * the return statement throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static ViewNewsScrollviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each lookup sets id before searching and breaks out on null; the block ends in a return, so
    // the code after it runs only through a break. Example: if newsPaperSourceView and
    // newsPodcastImageView exist but newsScrollView does not, id is R.id.newsScrollView at the
    // break and the 21 later lookups are skipped.
    missingId: {
      id = R.id.newsPaperSourceView;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null at once if rootView is not a ViewGroup, so a non-ViewGroup root
      // fails on this first lookup.
      RelativeLayout newsPaperSourceView = ViewBindings.findChildViewById(rootView, id);
      if (newsPaperSourceView == null) {
        break missingId;
      }

      id = R.id.newsPodcastImageView;
      ImageView newsPodcastImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsPodcastImageView == null) {
        break missingId;
      }

      id = R.id.newsScrollView;
      // The result is cast to FLParallaxScrollView on assignment; a different class under this ID
      // throws ClassCastException instead of breaking out.
      FLParallaxScrollView newsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollView == null) {
        break missingId;
      }

      id = R.id.newsScrollViewBannerImageView;
      ImageView newsScrollViewBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollViewBannerImageView == null) {
        break missingId;
      }

      id = R.id.newsScrollViewBookmarkButton;
      FLBookmarkView newsScrollViewBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollViewBookmarkButton == null) {
        break missingId;
      }

      id = R.id.newsScrollViewDateTextView;
      TextView newsScrollViewDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollViewDateTextView == null) {
        break missingId;
      }

      id = R.id.newsScrollViewDroitsTextView;
      TextView newsScrollViewDroitsTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollViewDroitsTextView == null) {
        break missingId;
      }

      id = R.id.newsScrollViewEditorImageView;
      CircleImageView newsScrollViewEditorImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollViewEditorImageView == null) {
        break missingId;
      }

      id = R.id.newsScrollViewEditorTextView;
      TextView newsScrollViewEditorTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollViewEditorTextView == null) {
        break missingId;
      }

      id = R.id.newsScrollViewFullscreenImageButton;
      ImageButton newsScrollViewFullscreenImageButton = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollViewFullscreenImageButton == null) {
        break missingId;
      }

      id = R.id.newsScrollViewKeywordsTextView;
      TextView newsScrollViewKeywordsTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollViewKeywordsTextView == null) {
        break missingId;
      }

      id = R.id.newsScrollViewOtherContentLayout;
      LinearLayout newsScrollViewOtherContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollViewOtherContentLayout == null) {
        break missingId;
      }

      id = R.id.newsScrollViewOtherLayout;
      LinearLayout newsScrollViewOtherLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollViewOtherLayout == null) {
        break missingId;
      }

      id = R.id.newsScrollViewShareImageButton;
      ImageButton newsScrollViewShareImageButton = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollViewShareImageButton == null) {
        break missingId;
      }

      id = R.id.newsScrollViewSponsorise;
      LinearLayout newsScrollViewSponsorise = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollViewSponsorise == null) {
        break missingId;
      }

      id = R.id.newsScrollViewTitleTextView;
      TextView newsScrollViewTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollViewTitleTextView == null) {
        break missingId;
      }

      id = R.id.newsScrollViewTopImageView;
      ImageView newsScrollViewTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollViewTopImageView == null) {
        break missingId;
      }

      id = R.id.newsScrollViewTopLayout;
      RelativeLayout newsScrollViewTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollViewTopLayout == null) {
        break missingId;
      }

      id = R.id.newsScrollViewTopWebView;
      // Looked up separately from newsScrollViewWebView below, so both IDs must be present for the
      // binding to succeed.
      FLVideoEnabledWebView newsScrollViewTopWebView = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollViewTopWebView == null) {
        break missingId;
      }

      id = R.id.newsScrollViewWebView;
      WebView newsScrollViewWebView = ViewBindings.findChildViewById(rootView, id);
      if (newsScrollViewWebView == null) {
        break missingId;
      }

      id = R.id.newsTopLeftButton;
      RelativeLayout newsTopLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (newsTopLeftButton == null) {
        break missingId;
      }

      id = R.id.newsTopRightButton;
      RelativeLayout newsTopRightButton = ViewBindings.findChildViewById(rootView, id);
      if (newsTopRightButton == null) {
        break missingId;
      }

      id = R.id.newsVideoLayout;
      RelativeLayout newsVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsVideoLayout == null) {
        break missingId;
      }

      // Last of the 24 lookups; the order is fixed, so when several IDs are missing only the first
      // in this sequence is reported.
      id = R.id.seeFullArticleButton;
      AppCompatButton seeFullArticleButton = ViewBindings.findChildViewById(rootView, id);
      if (seeFullArticleButton == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so no field of the new binding is null.
      return new ViewNewsScrollviewBinding((RelativeLayout) rootView, newsPaperSourceView,
          newsPodcastImageView, newsScrollView, newsScrollViewBannerImageView,
          newsScrollViewBookmarkButton, newsScrollViewDateTextView, newsScrollViewDroitsTextView,
          newsScrollViewEditorImageView, newsScrollViewEditorTextView,
          newsScrollViewFullscreenImageButton, newsScrollViewKeywordsTextView,
          newsScrollViewOtherContentLayout, newsScrollViewOtherLayout,
          newsScrollViewShareImageButton, newsScrollViewSponsorise, newsScrollViewTitleTextView,
          newsScrollViewTopImageView, newsScrollViewTopLayout, newsScrollViewTopWebView,
          newsScrollViewWebView, newsTopLeftButton, newsTopRightButton, newsVideoLayout,
          seeFullArticleButton);
    }
    // getResourceName turns the failed int ID into its package:type/name form so the message names
    // the missing view; throwing rather than returning a partial binding keeps the non-null
    // promise of every field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
