/*
 * Binds the fragment_connexion layout, whose ScrollView root holds two EditText inputs, a TextView
 * and an ImageView. Callers get an instance from inflate, which inflates without attaching,
 * optionally adds the root to parent, and then calls bind. bind resolves all four children by ID
 * and constructs the binding only if each one is found, so every public field is non-null. The
 * fields are final and are set once in the private constructor.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class FragmentConnexionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText connexionEmailEditText;

  @NonNull
  public final TextView connexionForgetTextView;

  @NonNull
  public final ImageView connexionHeaderImageView;

  @NonNull
  public final EditText connexionPasswordEditText;

  private FragmentConnexionBinding(@NonNull ScrollView rootView,
      @NonNull EditText connexionEmailEditText, @NonNull TextView connexionForgetTextView,
      @NonNull ImageView connexionHeaderImageView, @NonNull EditText connexionPasswordEditText) {
    this.rootView = rootView;
    this.connexionEmailEditText = connexionEmailEditText;
    this.connexionForgetTextView = connexionForgetTextView;
    this.connexionHeaderImageView = connexionHeaderImageView;
    this.connexionPasswordEditText = connexionPasswordEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root are ignored, because there is no container
   * to generate LayoutParams from them.
   */
  @NonNull
  public static FragmentConnexionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_connexion, parent, false);
    // parent may be null only when attachToParent is false, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnexionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in the order email, forget, header, password, so when several views are missing
    // only the first in this order is reported. For example, if both EditTexts are absent, id
    // stops at R.id.connexionEmailEditText and the password field is never looked up.
    missingId: {
      id = R.id.connexionEmailEditText;
      EditText connexionEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (connexionEmailEditText == null) {
        break missingId;
      }

      id = R.id.connexionForgetTextView;
      TextView connexionForgetTextView = ViewBindings.findChildViewById(rootView, id);
      if (connexionForgetTextView == null) {
        break missingId;
      }

      id = R.id.connexionHeaderImageView;
      ImageView connexionHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (connexionHeaderImageView == null) {
        break missingId;
      }

      id = R.id.connexionPasswordEditText;
      EditText connexionPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (connexionPasswordEditText == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all four children are found, so a root of the wrong
      // class that is also missing children reports the missing ID first.
      return new FragmentConnexionBinding((ScrollView) rootView, connexionEmailEditText,
          connexionForgetTextView, connexionHeaderImageView, connexionPasswordEditText);
    }
    // Converts the numeric ID of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
