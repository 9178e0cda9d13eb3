/*
 * Holds the seventeen child views of the fragment_settings layout under a ScrollView root:
 * thirteen FLSettingsButton rows and four TextViews. inflate builds the tree and hands it to bind,
 * which looks up each view by ID in declaration order and stops at the first one missing by
 * throwing. Only when every lookup succeeds does bind call the private constructor. This means a
 * binding that exists has all fields non-null, and they stay fixed for its lifetime.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.views.FLSettingsButton;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The scrolling container of the screen, returned by getRoot. It is not public because the
   * interface exposes it through that method.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Its layout ID is contact_mail. The field name is the camel-case form, while bind looks it up
   * through R.id.contact_mail.
   */
  @NonNull
  public final TextView contactMail;

  /**
   * Likewise found through R.id.contact_phone.
   */
  @NonNull
  public final TextView contactPhone;

  @NonNull
  public final FLSettingsButton settingsAssistanceButton;

  @NonNull
  public final FLSettingsButton settingsCategoriesButton;

  @NonNull
  public final FLSettingsButton settingsCookiesButton;

  @NonNull
  public final FLSettingsButton settingsDonneesPersonnellesButton;

  @NonNull
  public final FLSettingsButton settingsLectureAutoButton;

  /**
   * A plain TextView among the settings rows, not an FLSettingsButton. A view of another type
   * under this ID would fail the cast in bind.
   */
  @NonNull
  public final TextView settingsLiveReporterTextView;

  @NonNull
  public final FLSettingsButton settingsMentionsLegalesButton;

  @NonNull
  public final FLSettingsButton settingsNewsletterButton;

  @NonNull
  public final FLSettingsButton settingsParallaxeButton;

  @NonNull
  public final FLSettingsButton settingsPleinEcranButton;

  @NonNull
  public final FLSettingsButton settingsPushButton;

  @NonNull
  public final FLSettingsButton settingsRGPDButton;

  @NonNull
  public final FLSettingsButton settingsSourceButton;

  @NonNull
  public final FLSettingsButton settingsTailleButton;

  /**
   * The last view looked up, so its absence is reported only when the sixteen views before it are
   * all present.
   */
  @NonNull
  public final TextView settingsVersionTextView;

  /**
   * Takes the root plus seventeen views. The argument order must match the field list, because
   * every parameter of the same type could be swapped without a compile error.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull TextView contactMail,
      @NonNull TextView contactPhone, @NonNull FLSettingsButton settingsAssistanceButton,
      @NonNull FLSettingsButton settingsCategoriesButton,
      @NonNull FLSettingsButton settingsCookiesButton,
      @NonNull FLSettingsButton settingsDonneesPersonnellesButton,
      @NonNull FLSettingsButton settingsLectureAutoButton,
      @NonNull TextView settingsLiveReporterTextView,
      @NonNull FLSettingsButton settingsMentionsLegalesButton,
      @NonNull FLSettingsButton settingsNewsletterButton,
      @NonNull FLSettingsButton settingsParallaxeButton,
      @NonNull FLSettingsButton settingsPleinEcranButton,
      @NonNull FLSettingsButton settingsPushButton, @NonNull FLSettingsButton settingsRGPDButton,
      @NonNull FLSettingsButton settingsSourceButton, @NonNull FLSettingsButton settingsTailleButton,
      @NonNull TextView settingsVersionTextView) {
    this.rootView = rootView;
    this.contactMail = contactMail;
    this.contactPhone = contactPhone;
    this.settingsAssistanceButton = settingsAssistanceButton;
    this.settingsCategoriesButton = settingsCategoriesButton;
    this.settingsCookiesButton = settingsCookiesButton;
    this.settingsDonneesPersonnellesButton = settingsDonneesPersonnellesButton;
    this.settingsLectureAutoButton = settingsLectureAutoButton;
    this.settingsLiveReporterTextView = settingsLiveReporterTextView;
    this.settingsMentionsLegalesButton = settingsMentionsLegalesButton;
    this.settingsNewsletterButton = settingsNewsletterButton;
    this.settingsParallaxeButton = settingsParallaxeButton;
    this.settingsPleinEcranButton = settingsPleinEcranButton;
    this.settingsPushButton = settingsPushButton;
    this.settingsRGPDButton = settingsRGPDButton;
    this.settingsSourceButton = settingsSourceButton;
    this.settingsTailleButton = settingsTailleButton;
    this.settingsVersionTextView = settingsVersionTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, which makes the inflater
    // return the layout's own root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws at this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. When a lookup fails, the value left here names the
    // view that caused the failure.
    int id;
    // Every failed lookup below breaks out of this labelled block to the throw, and only a run
    // with no failures reaches the constructor call.
    missingId: {
      id = R.id.contact_mail;
      // The lookup order sets the reported ID. With both contact_mail and settingsPushButton
      // missing, the message names contact_mail, because it is checked first.
      TextView contactMail = ViewBindings.findChildViewById(rootView, id);
      if (contactMail == null) {
        break missingId;
      }

      id = R.id.contact_phone;
      TextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.settingsAssistanceButton;
      // The lookup result is typed as FLSettingsButton, so a view under this ID must be that class
      // or a subclass, or the assignment throws ClassCastException.
      FLSettingsButton settingsAssistanceButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsAssistanceButton == null) {
        break missingId;
      }

      id = R.id.settingsCategoriesButton;
      FLSettingsButton settingsCategoriesButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsCategoriesButton == null) {
        break missingId;
      }

      id = R.id.settingsCookiesButton;
      FLSettingsButton settingsCookiesButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsCookiesButton == null) {
        break missingId;
      }

      id = R.id.settingsDonneesPersonnellesButton;
      FLSettingsButton settingsDonneesPersonnellesButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsDonneesPersonnellesButton == null) {
        break missingId;
      }

      id = R.id.settingsLectureAutoButton;
      FLSettingsButton settingsLectureAutoButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsLectureAutoButton == null) {
        break missingId;
      }

      id = R.id.settingsLiveReporterTextView;
      TextView settingsLiveReporterTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsLiveReporterTextView == null) {
        break missingId;
      }

      id = R.id.settingsMentionsLegalesButton;
      FLSettingsButton settingsMentionsLegalesButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsMentionsLegalesButton == null) {
        break missingId;
      }

      id = R.id.settingsNewsletterButton;
      FLSettingsButton settingsNewsletterButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsNewsletterButton == null) {
        break missingId;
      }

      id = R.id.settingsParallaxeButton;
      FLSettingsButton settingsParallaxeButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsParallaxeButton == null) {
        break missingId;
      }

      id = R.id.settingsPleinEcranButton;
      FLSettingsButton settingsPleinEcranButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsPleinEcranButton == null) {
        break missingId;
      }

      id = R.id.settingsPushButton;
      FLSettingsButton settingsPushButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushButton == null) {
        break missingId;
      }

      id = R.id.settingsRGPDButton;
      FLSettingsButton settingsRGPDButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsRGPDButton == null) {
        break missingId;
      }

      id = R.id.settingsSourceButton;
      FLSettingsButton settingsSourceButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsSourceButton == null) {
        break missingId;
      }

      id = R.id.settingsTailleButton;
      FLSettingsButton settingsTailleButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsTailleButton == null) {
        break missingId;
      }

      id = R.id.settingsVersionTextView;
      TextView settingsVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsVersionTextView == null) {
        break missingId;
      }

      // The root is cast to ScrollView with no check, so bind only works on a tree whose root is a
      // ScrollView.
      return new FragmentSettingsBinding((ScrollView) rootView, contactMail, contactPhone,
          settingsAssistanceButton, settingsCategoriesButton, settingsCookiesButton,
          settingsDonneesPersonnellesButton, settingsLectureAutoButton,
          settingsLiveReporterTextView, settingsMentionsLegalesButton, settingsNewsletterButton,
          settingsParallaxeButton, settingsPleinEcranButton, settingsPushButton, settingsRGPDButton,
          settingsSourceButton, settingsTailleButton, settingsVersionTextView);
    }
    // getResourceName turns the integer ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an uncaught NullPointerException that reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
