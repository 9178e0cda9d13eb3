/*
 * Binds the fragment_password layout: a ScrollView root holding three EditText inputs and an
 * ImageView. inflate inflates without attaching, adds the root to parent when asked, then calls
 * bind. bind looks up the four children by ID and builds the binding only when all of them are
 * found. Fields are final: public for the children, and private for the root, which getRoot
 * returns.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class FragmentPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText passwordActuelEditText;

  @NonNull
  public final EditText passwordConfirmerEditText;

  @NonNull
  public final ImageView passwordHeaderImageView;

  @NonNull
  public final EditText passwordNouveauEditText;

  /**
   * Private, so instances come only through bind, which supplies each view in field order.
   */
  private FragmentPasswordBinding(@NonNull ScrollView rootView,
      @NonNull EditText passwordActuelEditText, @NonNull EditText passwordConfirmerEditText,
      @NonNull ImageView passwordHeaderImageView, @NonNull EditText passwordNouveauEditText) {
    this.rootView = rootView;
    this.passwordActuelEditText = passwordActuelEditText;
    this.passwordConfirmerEditText = passwordConfirmerEditText;
    this.passwordHeaderImageView = passwordHeaderImageView;
    this.passwordNouveauEditText = passwordNouveauEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams until the
    // caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_password, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false, since addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups follow the alphabetical order of the IDs (actuel, confirmer, header, nouveau), which
    // decides which ID is reported when several are missing. For example, with both
    // passwordConfirmerEditText and passwordNouveauEditText absent, id stops at
    // R.id.passwordConfirmerEditText.
    missingId: {
      id = R.id.passwordActuelEditText;
      EditText passwordActuelEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordActuelEditText == null) {
        break missingId;
      }

      id = R.id.passwordConfirmerEditText;
      EditText passwordConfirmerEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmerEditText == null) {
        break missingId;
      }

      id = R.id.passwordHeaderImageView;
      ImageView passwordHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (passwordHeaderImageView == null) {
        break missingId;
      }

      id = R.id.passwordNouveauEditText;
      EditText passwordNouveauEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordNouveauEditText == null) {
        break missingId;
      }

      // The ScrollView cast runs last, after all four children have been found.
      return new FragmentPasswordBinding((ScrollView) rootView, passwordActuelEditText,
          passwordConfirmerEditText, passwordHeaderImageView, passwordNouveauEditText);
    }
    // The resource name of the failing ID, resolved through the root's Resources, forms the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
