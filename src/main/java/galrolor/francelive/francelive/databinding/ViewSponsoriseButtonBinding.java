/*
 * Binds the view_sponsorise_button layout, a LinearLayout root with two TextViews and an ImageView
 * below it, to typed final fields. inflate creates the layout and defers to bind, which looks the
 * three views up by ID in turn; the first one not found is named in a NullPointerException,
 * otherwise the private constructor stores all three together with the root.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class ViewSponsoriseButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sponsoriseButtonContentTextView;

  @NonNull
  public final ImageView sponsoriseButtonImageView;

  @NonNull
  public final TextView sponsoriseButtonTitleTextView;

  private ViewSponsoriseButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sponsoriseButtonContentTextView,
      @NonNull ImageView sponsoriseButtonImageView,
      @NonNull TextView sponsoriseButtonTitleTextView) {
    this.rootView = rootView;
    this.sponsoriseButtonContentTextView = sponsoriseButtonContentTextView;
    this.sponsoriseButtonImageView = sponsoriseButtonImageView;
    this.sponsoriseButtonTitleTextView = sponsoriseButtonTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSponsoriseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSponsoriseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater; parent only supplies layout params, and
    // addView below attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sponsorise_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSponsoriseButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id first, so a break leaves id naming the view that was missing; for
    // example, a layout lacking only the image view breaks with id equal to
    // R.id.sponsoriseButtonImageView and skips the title lookup.
    missingId: {
      id = R.id.sponsoriseButtonContentTextView;
      TextView sponsoriseButtonContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (sponsoriseButtonContentTextView == null) {
        break missingId;
      }

      id = R.id.sponsoriseButtonImageView;
      ImageView sponsoriseButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (sponsoriseButtonImageView == null) {
        break missingId;
      }

      id = R.id.sponsoriseButtonTitleTextView;
      TextView sponsoriseButtonTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sponsoriseButtonTitleTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups succeed; any other
      // root type throws ClassCastException.
      return new ViewSponsoriseButtonBinding((LinearLayout) rootView,
          sponsoriseButtonContentTextView, sponsoriseButtonImageView, sponsoriseButtonTitleTextView);
    }
    // Converts the failed ID to its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
