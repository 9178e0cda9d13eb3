/*
 * Gives typed access to the eight child views of the fragment_profil_edit layout, whose root is a
 * ScrollView. Both inflate overloads end in bind, which takes an existing tree, finds each view by
 * ID and returns a binding only when all of them are present. Once built, the binding's fields are
 * final and point into that single view tree.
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

public final class FragmentProfilEditBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view a caller places on screen, with the other fields
   * pointing to its descendants.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText profilEditEmailEditText;

  @NonNull
  public final ImageView profilEditHeaderImageView;

  @NonNull
  public final EditText profilEditNomEditText;

  @NonNull
  public final RelativeLayout profilEditParentHeader;

  @NonNull
  public final ImageView profilEditPictureButton;

  @NonNull
  public final TextView profilEditPictureTextView;

  @NonNull
  public final EditText profilEditPrenomEditText;

  @NonNull
  public final EditText profilEditPseudoEditText;

  /**
   * Private: only bind calls it, after every lookup has returned a non-null view.
   */
  private FragmentProfilEditBinding(@NonNull ScrollView rootView,
      @NonNull EditText profilEditEmailEditText, @NonNull ImageView profilEditHeaderImageView,
      @NonNull EditText profilEditNomEditText, @NonNull RelativeLayout profilEditParentHeader,
      @NonNull ImageView profilEditPictureButton, @NonNull TextView profilEditPictureTextView,
      @NonNull EditText profilEditPrenomEditText, @NonNull EditText profilEditPseudoEditText) {
    this.rootView = rootView;
    this.profilEditEmailEditText = profilEditEmailEditText;
    this.profilEditHeaderImageView = profilEditHeaderImageView;
    this.profilEditNomEditText = profilEditNomEditText;
    this.profilEditParentHeader = profilEditParentHeader;
    this.profilEditPictureButton = profilEditPictureButton;
    this.profilEditPictureTextView = profilEditPictureTextView;
    this.profilEditPrenomEditText = profilEditPrenomEditText;
    this.profilEditPseudoEditText = profilEditPseudoEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, where nothing is attached and the root's layout
    // params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is asked for, so that the inflater returns the
    // root of the layout and not the parent.
    View root = inflater.inflate(R.layout.fragment_profil_edit, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent. A null parent with attachToParent true fails at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilEditBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so that a break leaves it naming the view that was not
    // found.
    int id;
    // Each failed check breaks out of this block to the throw below, skipping the return at its
    // end.
    missingId: {
      id = R.id.profilEditEmailEditText;
      // The email field is looked up first. A layout missing both it and the pseudo field reports
      // profilEditEmailEditText.
      EditText profilEditEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (profilEditEmailEditText == null) {
        break missingId;
      }

      id = R.id.profilEditHeaderImageView;
      ImageView profilEditHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilEditHeaderImageView == null) {
        break missingId;
      }

      id = R.id.profilEditNomEditText;
      EditText profilEditNomEditText = ViewBindings.findChildViewById(rootView, id);
      if (profilEditNomEditText == null) {
        break missingId;
      }

      id = R.id.profilEditParentHeader;
      RelativeLayout profilEditParentHeader = ViewBindings.findChildViewById(rootView, id);
      if (profilEditParentHeader == null) {
        break missingId;
      }

      id = R.id.profilEditPictureButton;
      ImageView profilEditPictureButton = ViewBindings.findChildViewById(rootView, id);
      if (profilEditPictureButton == null) {
        break missingId;
      }

      id = R.id.profilEditPictureTextView;
      TextView profilEditPictureTextView = ViewBindings.findChildViewById(rootView, id);
      if (profilEditPictureTextView == null) {
        break missingId;
      }

      id = R.id.profilEditPrenomEditText;
      EditText profilEditPrenomEditText = ViewBindings.findChildViewById(rootView, id);
      if (profilEditPrenomEditText == null) {
        break missingId;
      }

      id = R.id.profilEditPseudoEditText;
      EditText profilEditPseudoEditText = ViewBindings.findChildViewById(rootView, id);
      if (profilEditPseudoEditText == null) {
        break missingId;
      }

      // Casts rootView to ScrollView, which holds only when bind gets the root of this layout or
      // another ScrollView.
      return new FragmentProfilEditBinding((ScrollView) rootView, profilEditEmailEditText,
          profilEditHeaderImageView, profilEditNomEditText, profilEditParentHeader,
          profilEditPictureButton, profilEditPictureTextView, profilEditPrenomEditText,
          profilEditPseudoEditText);
    }
    // Turns the failed integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException and not caught, so the failure reaches whoever called bind or
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
