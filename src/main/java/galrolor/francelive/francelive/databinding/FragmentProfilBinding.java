/*
 * Wraps the fragment_profil layout, a ScrollView root holding ten child views, in one object with
 * a final field per view. inflate builds the tree and passes it to bind, and bind can also be
 * called directly on a tree that already exists. bind looks the views up in a fixed order and
 * throws on the first one it cannot find. As a result, any instance that exists has all ten fields
 * set, and they never change afterwards.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.views.FLSettingsButton;

public final class FragmentProfilBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, the one method the ViewBinding interface asks for.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView profilDateTextView;

  @NonNull
  public final FLSettingsButton profilFacebookButton;

  @NonNull
  public final TextView profilGenreTextView;

  @NonNull
  public final ImageView profilHeaderImageView;

  @NonNull
  public final EditText profilNomEditText;

  @NonNull
  public final TextView profilOuTextView;

  @NonNull
  public final RelativeLayout profilParentHeader;

  @NonNull
  public final ImageView profilPictureButton;

  @NonNull
  public final ImageView profilPictureImageView;

  @NonNull
  public final EditText profilPrenomEditText;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private FragmentProfilBinding(@NonNull ScrollView rootView, @NonNull TextView profilDateTextView,
      @NonNull FLSettingsButton profilFacebookButton, @NonNull TextView profilGenreTextView,
      @NonNull ImageView profilHeaderImageView, @NonNull EditText profilNomEditText,
      @NonNull TextView profilOuTextView, @NonNull RelativeLayout profilParentHeader,
      @NonNull ImageView profilPictureButton, @NonNull ImageView profilPictureImageView,
      @NonNull EditText profilPrenomEditText) {
    this.rootView = rootView;
    this.profilDateTextView = profilDateTextView;
    this.profilFacebookButton = profilFacebookButton;
    this.profilGenreTextView = profilGenreTextView;
    this.profilHeaderImageView = profilHeaderImageView;
    this.profilNomEditText = profilNomEditText;
    this.profilOuTextView = profilOuTextView;
    this.profilParentHeader = profilParentHeader;
    this.profilPictureButton = profilPictureButton;
    this.profilPictureImageView = profilPictureImageView;
    this.profilPrenomEditText = profilPrenomEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the parent to the inflater with attachToRoot false, so the root still gets layout
    // params that suit the parent while the attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_profil, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step. After a break it still holds the ID that failed,
    // which the code below the block turns into the error message.
    int id;
    // The labelled block works as a chain of early exits. Any failed lookup jumps to the throw,
    // and only a run with no failures reaches the return.
    missingId: {
      id = R.id.profilDateTextView;
      // Lookups run in this order. If both the date view and the Facebook button are missing, the
      // error names profilDateTextView, because it is tried first.
      TextView profilDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (profilDateTextView == null) {
        break missingId;
      }

      id = R.id.profilFacebookButton;
      FLSettingsButton profilFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (profilFacebookButton == null) {
        break missingId;
      }

      id = R.id.profilGenreTextView;
      TextView profilGenreTextView = ViewBindings.findChildViewById(rootView, id);
      if (profilGenreTextView == null) {
        break missingId;
      }

      id = R.id.profilHeaderImageView;
      ImageView profilHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilHeaderImageView == null) {
        break missingId;
      }

      id = R.id.profilNomEditText;
      EditText profilNomEditText = ViewBindings.findChildViewById(rootView, id);
      if (profilNomEditText == null) {
        break missingId;
      }

      id = R.id.profilOuTextView;
      TextView profilOuTextView = ViewBindings.findChildViewById(rootView, id);
      if (profilOuTextView == null) {
        break missingId;
      }

      id = R.id.profilParentHeader;
      RelativeLayout profilParentHeader = ViewBindings.findChildViewById(rootView, id);
      if (profilParentHeader == null) {
        break missingId;
      }

      id = R.id.profilPictureButton;
      ImageView profilPictureButton = ViewBindings.findChildViewById(rootView, id);
      if (profilPictureButton == null) {
        break missingId;
      }

      id = R.id.profilPictureImageView;
      ImageView profilPictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilPictureImageView == null) {
        break missingId;
      }

      id = R.id.profilPrenomEditText;
      EditText profilPrenomEditText = ViewBindings.findChildViewById(rootView, id);
      if (profilPrenomEditText == null) {
        break missingId;
      }

      // Casts the root with no check, so bind expects a ScrollView root. Any other root type
      // throws ClassCastException here, but only after all ten lookups have passed.
      return new FragmentProfilBinding((ScrollView) rootView, profilDateTextView,
          profilFacebookButton, profilGenreTextView, profilHeaderImageView, profilNomEditText,
          profilOuTextView, profilParentHeader, profilPictureButton, profilPictureImageView,
          profilPrenomEditText);
    }
    // getResourceName turns the integer ID into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
