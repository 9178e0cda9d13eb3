/*
 * Binds the fragment_textsize layout, a LinearLayout root holding four TextViews and one SeekBar.
 * bind finds each of the five views by ID and builds the binding only if all are present, and both
 * inflate overloads end in bind.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class FragmentTextsizeBinding implements ViewBinding {
  /**
   * The LinearLayout container, handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textSizeAMaxTextView;

  @NonNull
  public final TextView textSizeAMinTextView;

  /**
   * The only non-text control here. It must be a SeekBar or a subclass for the typed lookup in
   * bind to succeed.
   */
  @NonNull
  public final SeekBar textSizeSeekbar;

  @NonNull
  public final TextView textSizeTextView;

  @NonNull
  public final TextView textSizeTitleTextView;

  /**
   * Private, so a binding can come only from bind, once all five views have been found.
   */
  private FragmentTextsizeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textSizeAMaxTextView, @NonNull TextView textSizeAMinTextView,
      @NonNull SeekBar textSizeSeekbar, @NonNull TextView textSizeTextView,
      @NonNull TextView textSizeTitleTextView) {
    this.rootView = rootView;
    this.textSizeAMaxTextView = textSizeAMaxTextView;
    this.textSizeAMinTextView = textSizeAMinTextView;
    this.textSizeSeekbar = textSizeSeekbar;
    this.textSizeTextView = textSizeTextView;
    this.textSizeTitleTextView = textSizeTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextsizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root, and the parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.fragment_textsize, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextsizeBinding bind(@NonNull View rootView) {
    // After a failed lookup this still holds the ID that was not found, which the message below
    // reports.
    int id;
    // A failed check breaks to the throw, and only a full run of five lookups reaches the return.
    missingId: {
      // Looked up first. If this view and the seek bar are both absent, the error names
      // textSizeAMaxTextView.
      id = R.id.textSizeAMaxTextView;
      TextView textSizeAMaxTextView = ViewBindings.findChildViewById(rootView, id);
      if (textSizeAMaxTextView == null) {
        break missingId;
      }

      id = R.id.textSizeAMinTextView;
      TextView textSizeAMinTextView = ViewBindings.findChildViewById(rootView, id);
      if (textSizeAMinTextView == null) {
        break missingId;
      }

      id = R.id.textSizeSeekbar;
      SeekBar textSizeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSeekbar == null) {
        break missingId;
      }

      id = R.id.textSizeTextView;
      TextView textSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (textSizeTextView == null) {
        break missingId;
      }

      id = R.id.textSizeTitleTextView;
      TextView textSizeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (textSizeTitleTextView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout with no check, so any other root type throws here after the
      // lookups.
      return new FragmentTextsizeBinding((LinearLayout) rootView, textSizeAMaxTextView,
          textSizeAMinTextView, textSizeSeekbar, textSizeTextView, textSizeTitleTextView);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
