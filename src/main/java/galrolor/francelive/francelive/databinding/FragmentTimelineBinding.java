/*
 * Gives typed access to the views of the fragment_timeline layout. Each child view gets one final
 * field, so callers do not have to repeat id lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind resolves all nine child ids below that root, checks that each
 * one was found, and only then calls the private constructor. The object keeps no other state: its
 * fields are fixed at construction, and getRoot returns the LinearLayout at the top of the tree.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.views.FLCategoriesBarView;

public final class FragmentTimelineBinding implements ViewBinding {
  /**
   * The top of the inflated tree. It is private and reached only through getRoot, which narrows
   * the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookmarkImageView;

  @NonNull
  public final ListView list;

  @NonNull
  public final FLCategoriesBarView timelineCategoriesBarView;

  @NonNull
  public final TextView timelineConnexionTextView;

  @NonNull
  public final RelativeLayout timelineContentLayout;

  @NonNull
  public final LinearLayout timelineLeftContentLayout;

  @NonNull
  public final LinearLayout timelineRightContentLayout;

  @NonNull
  public final LinearLayout timelineRightLayout;

  @NonNull
  public final SwipeRefreshLayout timelineSwipeRefreshLayout;

  private FragmentTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bookmarkImageView, @NonNull ListView list,
      @NonNull FLCategoriesBarView timelineCategoriesBarView,
      @NonNull TextView timelineConnexionTextView, @NonNull RelativeLayout timelineContentLayout,
      @NonNull LinearLayout timelineLeftContentLayout,
      @NonNull LinearLayout timelineRightContentLayout, @NonNull LinearLayout timelineRightLayout,
      @NonNull SwipeRefreshLayout timelineSwipeRefreshLayout) {
    this.rootView = rootView;
    this.bookmarkImageView = bookmarkImageView;
    this.list = list;
    this.timelineCategoriesBarView = timelineCategoriesBarView;
    this.timelineConnexionTextView = timelineConnexionTextView;
    this.timelineContentLayout = timelineContentLayout;
    this.timelineLeftContentLayout = timelineLeftContentLayout;
    this.timelineRightContentLayout = timelineRightContentLayout;
    this.timelineRightLayout = timelineRightLayout;
    this.timelineSwipeRefreshLayout = timelineSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false). With no parent, the inflater cannot
    // create layout params for the root, so the root's layout_width and layout_height attributes
    // only take effect once some later parent supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when the caller asked to attach. Attaching through the
    // inflater would make it return the parent instead of the layout root, and bind needs the
    // root. Passing parent still lets the root take its layout params from that parent.
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    // If attachToParent is true while parent is null, this line throws a NullPointerException, so
    // a parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    // Inside this labeled block, each step stores an id in id before searching for it, so a break
    // leaves id naming the first missing view. The checks run in field order and stop at the first
    // gap: if bookmarkImageView and list are both absent, only bookmarkImageView is reported.
    missingId: {
      id = R.id.bookmarkImageView;
      ImageView bookmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImageView == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.timelineCategoriesBarView;
      FLCategoriesBarView timelineCategoriesBarView = ViewBindings.findChildViewById(rootView, id);
      if (timelineCategoriesBarView == null) {
        break missingId;
      }

      id = R.id.timelineConnexionTextView;
      TextView timelineConnexionTextView = ViewBindings.findChildViewById(rootView, id);
      if (timelineConnexionTextView == null) {
        break missingId;
      }

      id = R.id.timelineContentLayout;
      RelativeLayout timelineContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelineContentLayout == null) {
        break missingId;
      }

      id = R.id.timelineLeftContentLayout;
      LinearLayout timelineLeftContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelineLeftContentLayout == null) {
        break missingId;
      }

      id = R.id.timelineRightContentLayout;
      LinearLayout timelineRightContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelineRightContentLayout == null) {
        break missingId;
      }

      id = R.id.timelineRightLayout;
      LinearLayout timelineRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelineRightLayout == null) {
        break missingId;
      }

      id = R.id.timelineSwipeRefreshLayout;
      SwipeRefreshLayout timelineSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelineSwipeRefreshLayout == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups found a view. The cast assumes the
      // inflated root is a LinearLayout and throws ClassCastException otherwise.
      return new FragmentTimelineBinding((LinearLayout) rootView, bookmarkImageView, list,
          timelineCategoriesBarView, timelineConnexionTextView, timelineContentLayout,
          timelineLeftContentLayout, timelineRightContentLayout, timelineRightLayout,
          timelineSwipeRefreshLayout);
    }
    // getResourceName turns the int id into package:type/entry form, for example android:id/list
    // when the list lookup fails. It throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
