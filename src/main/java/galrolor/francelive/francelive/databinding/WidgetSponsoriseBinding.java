/*
 * Binds the views of the widget_sponsorise layout to typed fields so callers can reach them
 * without repeated id lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up seven required children by id in a fixed order and throws, naming the first
 * one that is absent; otherwise it builds a holder whose fields never change. The root must be a
 * LinearLayout because bind casts it, and getRoot returns that same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

/**
 * A view binding class for the layout widget_sponsorise.
 */
public final class WidgetSponsoriseBinding implements ViewBinding {
  /**
   * The layout's outermost view, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sponsoriseBackgroundCellView;

  @NonNull
  public final LinearLayout sponsoriseContentLayout;

  @NonNull
  public final TextView sponsoriseEditorTextView;

  @NonNull
  public final ImageView sponsoriseImageView;

  @NonNull
  public final RelativeLayout sponsoriseResizableLayout;

  @NonNull
  public final TextView sponsoriseTitleTextView;

  @NonNull
  public final View sponsoriseTopView;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private WidgetSponsoriseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sponsoriseBackgroundCellView,
      @NonNull LinearLayout sponsoriseContentLayout, @NonNull TextView sponsoriseEditorTextView,
      @NonNull ImageView sponsoriseImageView, @NonNull RelativeLayout sponsoriseResizableLayout,
      @NonNull TextView sponsoriseTitleTextView, @NonNull View sponsoriseTopView) {
    this.rootView = rootView;
    this.sponsoriseBackgroundCellView = sponsoriseBackgroundCellView;
    this.sponsoriseContentLayout = sponsoriseContentLayout;
    this.sponsoriseEditorTextView = sponsoriseEditorTextView;
    this.sponsoriseImageView = sponsoriseImageView;
    this.sponsoriseResizableLayout = sponsoriseResizableLayout;
    this.sponsoriseTitleTextView = sponsoriseTitleTextView;
    this.sponsoriseTopView = sponsoriseTopView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static WidgetSponsoriseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSponsoriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without adding
    // the view. Adding happens below only on request, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_sponsorise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSponsoriseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before it is checked, so a break leaves id naming the missing
    // view. For example, if sponsoriseImageView is absent, the first three lookups succeed and id
    // ends as R.id.sponsoriseImageView.
    missingId: {
      id = R.id.sponsoriseBackgroundCellView;
      LinearLayout sponsoriseBackgroundCellView = ViewBindings.findChildViewById(rootView, id);
      if (sponsoriseBackgroundCellView == null) {
        break missingId;
      }

      id = R.id.sponsoriseContentLayout;
      LinearLayout sponsoriseContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sponsoriseContentLayout == null) {
        break missingId;
      }

      id = R.id.sponsoriseEditorTextView;
      TextView sponsoriseEditorTextView = ViewBindings.findChildViewById(rootView, id);
      if (sponsoriseEditorTextView == null) {
        break missingId;
      }

      id = R.id.sponsoriseImageView;
      ImageView sponsoriseImageView = ViewBindings.findChildViewById(rootView, id);
      if (sponsoriseImageView == null) {
        break missingId;
      }

      id = R.id.sponsoriseResizableLayout;
      RelativeLayout sponsoriseResizableLayout = ViewBindings.findChildViewById(rootView, id);
      if (sponsoriseResizableLayout == null) {
        break missingId;
      }

      id = R.id.sponsoriseTitleTextView;
      TextView sponsoriseTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sponsoriseTitleTextView == null) {
        break missingId;
      }

      id = R.id.sponsoriseTopView;
      View sponsoriseTopView = ViewBindings.findChildViewById(rootView, id);
      if (sponsoriseTopView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new WidgetSponsoriseBinding((LinearLayout) rootView, sponsoriseBackgroundCellView,
          sponsoriseContentLayout, sponsoriseEditorTextView, sponsoriseImageView,
          sponsoriseResizableLayout, sponsoriseTitleTextView, sponsoriseTopView);
    }
    // getResourceName returns the package:type/entry form, so the message carries the full
    // resource name; only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
