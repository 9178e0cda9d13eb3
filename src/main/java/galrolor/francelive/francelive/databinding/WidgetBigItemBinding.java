/*
 * Binds the widget_big_item layout. bind finds an article image, a logo image and two TextViews
 * below a RelativeLayout root, and throws, naming the first id not found. The root doubles as the
 * public container field, so both references point at one view.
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

public final class WidgetBigItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView articleImageView;

  /**
   * Never looked up by id; bind assigns the cast root here.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView titleTextView;

  private WidgetBigItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView articleImageView, @NonNull RelativeLayout container,
      @NonNull TextView contentTextView, @NonNull ImageView logoImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.articleImageView = articleImageView;
    this.container = container;
    this.contentTextView = contentTextView;
    this.logoImageView = logoImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; attaching is done by addView when asked
    // for, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_big_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBigItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides what gets reported: with both logoImageView and titleTextView absent,
    // the message names logoImageView only.
    missingId: {
      id = R.id.articleImageView;
      ImageView articleImageView = ViewBindings.findChildViewById(rootView, id);
      if (articleImageView == null) {
        break missingId;
      }

      // Sits between lookups but changes no id, so a later failure still reports the right view.
      // The cast throws ClassCastException when the root is not a RelativeLayout, before
      // contentTextView is even checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new WidgetBigItemBinding((RelativeLayout) rootView, articleImageView, container,
          contentTextView, logoImageView, titleTextView);
    }
    // id still holds the value of the failed lookup here, and getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
