/*
 * Binds the fragment_inscription layout: a ScrollView root holding three EditText inputs, an
 * ImageView and a TextView. Both inflate overloads end in bind, which looks up the five children
 * by ID in alphabetical order. It constructs the binding only when every lookup succeeds, so each
 * public field is non-null once an instance exists. The root stays private and is returned by
 * getRoot.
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

public final class FragmentInscriptionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText inscriptionEmailEditText;

  @NonNull
  public final ImageView inscriptionHeaderImageView;

  @NonNull
  public final EditText inscriptionPasswordEditText;

  @NonNull
  public final TextView inscriptionPrivacyTextView;

  @NonNull
  public final EditText inscriptionPseudoEditText;

  /**
   * Private, so bind is its only caller, and it passes the views in field order.
   */
  private FragmentInscriptionBinding(@NonNull ScrollView rootView,
      @NonNull EditText inscriptionEmailEditText, @NonNull ImageView inscriptionHeaderImageView,
      @NonNull EditText inscriptionPasswordEditText, @NonNull TextView inscriptionPrivacyTextView,
      @NonNull EditText inscriptionPseudoEditText) {
    this.rootView = rootView;
    this.inscriptionEmailEditText = inscriptionEmailEditText;
    this.inscriptionHeaderImageView = inscriptionHeaderImageView;
    this.inscriptionPasswordEditText = inscriptionPasswordEditText;
    this.inscriptionPrivacyTextView = inscriptionPrivacyTextView;
    this.inscriptionPseudoEditText = inscriptionPseudoEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with parent null and attachToParent false, so the caller is responsible for adding
   * getRoot() to a container.
   */
  @NonNull
  public static FragmentInscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the returned view is the ScrollView root that
    // bind expects rather than parent.
    View root = inflater.inflate(R.layout.fragment_inscription, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInscriptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step sets id before its lookup, so a break carries the failing ID out of the block. For
    // example, if inscriptionPrivacyTextView is absent, the email, header and password lookups
    // succeed, id equals R.id.inscriptionPrivacyTextView, and inscriptionPseudoEditText is never
    // looked up.
    missingId: {
      id = R.id.inscriptionEmailEditText;
      EditText inscriptionEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (inscriptionEmailEditText == null) {
        break missingId;
      }

      id = R.id.inscriptionHeaderImageView;
      ImageView inscriptionHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (inscriptionHeaderImageView == null) {
        break missingId;
      }

      id = R.id.inscriptionPasswordEditText;
      EditText inscriptionPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (inscriptionPasswordEditText == null) {
        break missingId;
      }

      id = R.id.inscriptionPrivacyTextView;
      TextView inscriptionPrivacyTextView = ViewBindings.findChildViewById(rootView, id);
      if (inscriptionPrivacyTextView == null) {
        break missingId;
      }

      id = R.id.inscriptionPseudoEditText;
      EditText inscriptionPseudoEditText = ViewBindings.findChildViewById(rootView, id);
      if (inscriptionPseudoEditText == null) {
        break missingId;
      }

      // The cast to ScrollView comes after all lookups, so a root of another class with all IDs
      // present throws ClassCastException here.
      return new FragmentInscriptionBinding((ScrollView) rootView, inscriptionEmailEditText,
          inscriptionHeaderImageView, inscriptionPasswordEditText, inscriptionPrivacyTextView,
          inscriptionPseudoEditText);
    }
    // getResourceName turns the int ID into a name such as package:id/entry for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
