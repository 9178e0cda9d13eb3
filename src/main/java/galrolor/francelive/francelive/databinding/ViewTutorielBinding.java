/*
 * Binds the view_tutoriel layout to typed view references. inflate builds the tree and passes its
 * root to bind, which finds seven required descendants by id. bind then either returns an
 * immutable binding holding them or throws, naming the first id it could not find. The root must
 * be a RelativeLayout, since bind casts it before building the instance.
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
 * Every field is assigned once in the constructor, and only bind reaches it after all lookups have
 * succeeded, so no field is ever null.
 */
public final class ViewTutorielBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tutorielBackgroundView;

  @NonNull
  public final TextView tutorielIgnoreTextView;

  @NonNull
  public final LinearLayout tutorielOuvrirLayout;

  @NonNull
  public final TextView tutorielOuvrirTextView;

  @NonNull
  public final ImageView tutorielPictoImageView;

  @NonNull
  public final TextView tutorielTextView;

  @NonNull
  public final TextView tutorielWelcomeTextView;

  private ViewTutorielBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView tutorielBackgroundView, @NonNull TextView tutorielIgnoreTextView,
      @NonNull LinearLayout tutorielOuvrirLayout, @NonNull TextView tutorielOuvrirTextView,
      @NonNull ImageView tutorielPictoImageView, @NonNull TextView tutorielTextView,
      @NonNull TextView tutorielWelcomeTextView) {
    this.rootView = rootView;
    this.tutorielBackgroundView = tutorielBackgroundView;
    this.tutorielIgnoreTextView = tutorielIgnoreTextView;
    this.tutorielOuvrirLayout = tutorielOuvrirLayout;
    this.tutorielOuvrirTextView = tutorielOuvrirTextView;
    this.tutorielPictoImageView = tutorielPictoImageView;
    this.tutorielTextView = tutorielTextView;
    this.tutorielWelcomeTextView = tutorielWelcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorielBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorielBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root layout params that fit that container.
    // attachToRoot stays false, so the returned view is the layout root and not the parent;
    // attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.view_tutoriel, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorielBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the failing id. Only the first
    // missing view in lookup order is reported: if tutorielIgnoreTextView and tutorielTextView are
    // both absent, the message names only tutorielIgnoreTextView.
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

      id = R.id.tutorielOuvrirLayout;
      LinearLayout tutorielOuvrirLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorielOuvrirLayout == null) {
        break missingId;
      }

      id = R.id.tutorielOuvrirTextView;
      TextView tutorielOuvrirTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorielOuvrirTextView == null) {
        break missingId;
      }

      id = R.id.tutorielPictoImageView;
      ImageView tutorielPictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (tutorielPictoImageView == null) {
        break missingId;
      }

      id = R.id.tutorielTextView;
      TextView tutorielTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorielTextView == null) {
        break missingId;
      }

      id = R.id.tutorielWelcomeTextView;
      TextView tutorielWelcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorielWelcomeTextView == null) {
        break missingId;
      }

      return new ViewTutorielBinding((RelativeLayout) rootView, tutorielBackgroundView,
          tutorielIgnoreTextView, tutorielOuvrirLayout, tutorielOuvrirTextView,
          tutorielPictoImageView, tutorielTextView, tutorielWelcomeTextView);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
