/*
 * Inflates the view_message layout, or binds an existing view, and holds its background view,
 * pictogram image and text view next to the RelativeLayout root. Control runs from either inflate
 * overload into bind, which resolves the three children by id. It builds the instance only when
 * all three were found; otherwise it throws, naming the first missing id.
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

public final class ViewMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View messageBackgroundView;

  @NonNull
  public final ImageView messagePictoImageView;

  @NonNull
  public final TextView messageTextView;

  private ViewMessageBinding(@NonNull RelativeLayout rootView, @NonNull View messageBackgroundView,
      @NonNull ImageView messagePictoImageView, @NonNull TextView messageTextView) {
    this.rootView = rootView;
    this.messageBackgroundView = messageBackgroundView;
    this.messagePictoImageView = messagePictoImageView;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller adds getRoot to a container
    // later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the layout's own root rather than the parent.
    // Attaching, when asked for, happens through addView.
    View root = inflater.inflate(R.layout.view_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in declaration order, so when several children are missing the first one
      // in this order is the one reported.
      id = R.id.messageBackgroundView;
      View messageBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (messageBackgroundView == null) {
        break missingId;
      }

      id = R.id.messagePictoImageView;
      ImageView messagePictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (messagePictoImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException.
      return new ViewMessageBinding((RelativeLayout) rootView, messageBackgroundView,
          messagePictoImageView, messageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
