/*
 * Gives typed access to the four views of the splashscreen_activity layout: a background image, a
 * picto image and two text views under a RelativeLayout root. inflate creates the tree and passes
 * it to bind. bind finds each child by id and returns a new instance only when all four are
 * present; otherwise it throws with the first missing id.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class SplashscreenActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tutorielBackgroundView;

  @NonNull
  public final TextView tutorielIgnoreTextView;

  @NonNull
  public final ImageView tutorielPictoImageView;

  @NonNull
  public final TextView tutorielWelcomeTextView;

  private SplashscreenActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView tutorielBackgroundView, @NonNull TextView tutorielIgnoreTextView,
      @NonNull ImageView tutorielPictoImageView, @NonNull TextView tutorielWelcomeTextView) {
    this.rootView = rootView;
    this.tutorielBackgroundView = tutorielBackgroundView;
    this.tutorielIgnoreTextView = tutorielIgnoreTextView;
    this.tutorielPictoImageView = tutorielPictoImageView;
    this.tutorielWelcomeTextView = tutorielWelcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashscreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout params are not applied until it is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashscreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns this layout's root, which is what bind requires.
    // Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.splashscreen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashscreenActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    // The lookups go background, ignore text, picto, then welcome text. id keeps the id last
    // tried, so a break names that view; for example, a missing picto image is reported even if
    // the welcome text is also missing.
    missingId: {
      id = R.id.tutorielBackgroundView;
      ImageView tutorielBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (tutorielBackgroundView == null) {
        break missingId;
      }

      id = R.id.tutorielIgnoreTextView;
      TextView tutorielIgnoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorielIgnoreTextView == null) {
        break missingId;
      }

      id = R.id.tutorielPictoImageView;
      ImageView tutorielPictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (tutorielPictoImageView == null) {
        break missingId;
      }

      id = R.id.tutorielWelcomeTextView;
      TextView tutorielWelcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorielWelcomeTextView == null) {
        break missingId;
      }

      // Every lookup succeeded at this point. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new SplashscreenActivityBinding((RelativeLayout) rootView, tutorielBackgroundView,
          tutorielIgnoreTextView, tutorielPictoImageView, tutorielWelcomeTextView);
    }
    // The int id becomes a package:id/name string so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
