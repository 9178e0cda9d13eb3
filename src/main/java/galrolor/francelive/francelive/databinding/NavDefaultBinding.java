/*
 * Gives typed access to the sixteen views of the nav_default layout, whose root is a
 * RelativeLayout. The children are button containers, their image views, a logo and reporter
 * image, a progress bar, a right-hand buttons row and two text views. Either inflate overload
 * builds the tree and passes it to bind. bind looks up each id below the root in a fixed order and
 * stops at the first one that is missing. Only when all sixteen are found does it call the private
 * constructor, so every public field is non-null. The object has no other state, and getRoot
 * returns the RelativeLayout root.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class NavDefaultBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The button fields are typed RelativeLayout, not Button. Callers set listeners on these
   * containers, and each lookup fails with ClassCastException if the layout uses another view type
   * for that id.
   */
  @NonNull
  public final RelativeLayout navAddCategoryButton;

  @NonNull
  public final RelativeLayout navBackButton;

  @NonNull
  public final ImageView navBarLogo;

  @NonNull
  public final ImageView navBarReporter;

  @NonNull
  public final RelativeLayout navCloseButton;

  @NonNull
  public final RelativeLayout navNextButton;

  /**
   * The next, previous and reload image views are separate fields from their button containers,
   * and each must exist on its own for bind to succeed.
   */
  @NonNull
  public final ImageView navNextImageView;

  @NonNull
  public final RelativeLayout navPreviousButton;

  @NonNull
  public final ImageView navPreviousImageView;

  @NonNull
  public final ProgressBar navProgressBar;

  @NonNull
  public final RelativeLayout navReloadButton;

  @NonNull
  public final ImageView navReloadImageView;

  @NonNull
  public final LinearLayout navRightButtonsLayout;

  @NonNull
  public final TextView navRightNameTextView;

  @NonNull
  public final TextView navRightTitleTextView;

  @NonNull
  public final RelativeLayout navSettingsButton;

  private NavDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout navAddCategoryButton, @NonNull RelativeLayout navBackButton,
      @NonNull ImageView navBarLogo, @NonNull ImageView navBarReporter,
      @NonNull RelativeLayout navCloseButton, @NonNull RelativeLayout navNextButton,
      @NonNull ImageView navNextImageView, @NonNull RelativeLayout navPreviousButton,
      @NonNull ImageView navPreviousImageView, @NonNull ProgressBar navProgressBar,
      @NonNull RelativeLayout navReloadButton, @NonNull ImageView navReloadImageView,
      @NonNull LinearLayout navRightButtonsLayout, @NonNull TextView navRightNameTextView,
      @NonNull TextView navRightTitleTextView, @NonNull RelativeLayout navSettingsButton) {
    this.rootView = rootView;
    this.navAddCategoryButton = navAddCategoryButton;
    this.navBackButton = navBackButton;
    this.navBarLogo = navBarLogo;
    this.navBarReporter = navBarReporter;
    this.navCloseButton = navCloseButton;
    this.navNextButton = navNextButton;
    this.navNextImageView = navNextImageView;
    this.navPreviousButton = navPreviousButton;
    this.navPreviousImageView = navPreviousImageView;
    this.navProgressBar = navProgressBar;
    this.navReloadButton = navReloadButton;
    this.navReloadImageView = navReloadImageView;
    this.navRightButtonsLayout = navRightButtonsLayout;
    this.navRightNameTextView = navRightNameTextView;
    this.navRightTitleTextView = navRightTitleTextView;
    this.navSettingsButton = navSettingsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the XML are not applied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the nav_default root and not parent. Passing parent
    // still yields layout params for the root.
    View root = inflater.inflate(R.layout.nav_default, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDefaultBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    // Each step writes the id it is about to search into id, so a break leaves id set to the first
    // missing view. The order follows the fields: if navBackButton and navSettingsButton are both
    // absent, only navBackButton is reported, because the search stops there.
    missingId: {
      id = R.id.navAddCategoryButton;
      RelativeLayout navAddCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (navAddCategoryButton == null) {
        break missingId;
      }

      id = R.id.navBackButton;
      RelativeLayout navBackButton = ViewBindings.findChildViewById(rootView, id);
      if (navBackButton == null) {
        break missingId;
      }

      id = R.id.navBarLogo;
      ImageView navBarLogo = ViewBindings.findChildViewById(rootView, id);
      if (navBarLogo == null) {
        break missingId;
      }

      id = R.id.navBarReporter;
      ImageView navBarReporter = ViewBindings.findChildViewById(rootView, id);
      if (navBarReporter == null) {
        break missingId;
      }

      id = R.id.navCloseButton;
      RelativeLayout navCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (navCloseButton == null) {
        break missingId;
      }

      id = R.id.navNextButton;
      RelativeLayout navNextButton = ViewBindings.findChildViewById(rootView, id);
      if (navNextButton == null) {
        break missingId;
      }

      id = R.id.navNextImageView;
      ImageView navNextImageView = ViewBindings.findChildViewById(rootView, id);
      if (navNextImageView == null) {
        break missingId;
      }

      id = R.id.navPreviousButton;
      RelativeLayout navPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (navPreviousButton == null) {
        break missingId;
      }

      id = R.id.navPreviousImageView;
      ImageView navPreviousImageView = ViewBindings.findChildViewById(rootView, id);
      if (navPreviousImageView == null) {
        break missingId;
      }

      // The progress bar is required like the other fifteen views; a layout without this id cannot
      // be bound at all.
      id = R.id.navProgressBar;
      ProgressBar navProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (navProgressBar == null) {
        break missingId;
      }

      id = R.id.navReloadButton;
      RelativeLayout navReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (navReloadButton == null) {
        break missingId;
      }

      id = R.id.navReloadImageView;
      ImageView navReloadImageView = ViewBindings.findChildViewById(rootView, id);
      if (navReloadImageView == null) {
        break missingId;
      }

      id = R.id.navRightButtonsLayout;
      LinearLayout navRightButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (navRightButtonsLayout == null) {
        break missingId;
      }

      id = R.id.navRightNameTextView;
      TextView navRightNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (navRightNameTextView == null) {
        break missingId;
      }

      id = R.id.navRightTitleTextView;
      TextView navRightTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (navRightTitleTextView == null) {
        break missingId;
      }

      id = R.id.navSettingsButton;
      RelativeLayout navSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (navSettingsButton == null) {
        break missingId;
      }

      // This line is reached only after all sixteen lookups succeed. The cast requires the layout
      // root to be a RelativeLayout and throws ClassCastException otherwise.
      return new NavDefaultBinding((RelativeLayout) rootView, navAddCategoryButton, navBackButton,
          navBarLogo, navBarReporter, navCloseButton, navNextButton, navNextImageView,
          navPreviousButton, navPreviousImageView, navProgressBar, navReloadButton,
          navReloadImageView, navRightButtonsLayout, navRightNameTextView, navRightTitleTextView,
          navSettingsButton);
    }
    // getResourceName gives the package:id/name form of the failed id for the exception text, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
