/*
 * Builds the settings screen inside the main activity. onViewCreated binds the view and sets up
 * the shared navigation bar. It then calls construct, which wires the rows and contact links, and
 * reloadDatas, which restores the push-notification switch and listens to it. The legal, cookie,
 * assistance and source rows go through webPageAction. That method either opens a URL in an
 * external app or pushes an FLWebviewFragment with query parameters, while the text-size and
 * categories rows push their own fragments. Consent preferences are shown through the Didomi SDK,
 * and most taps send a page view through FLTracking with the template "Réglages".
 */
package galrolor.francelive.francelive.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.didomi.sdk.Didomi;

import java.util.HashMap;
import java.util.Locale;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.databinding.FragmentSettingsBinding;
import galrolor.francelive.francelive.tracker.FLTracking;
import galrolor.francelive.francelive.utils.FLSettingsManager;
import galrolor.francelive.francelive.views.FLSettingsButton;

/**
 * Keeps the host activity and the two rows that are used outside construct as fields; the other
 * rows are local to construct.
 */
public class FLSettingsFragment extends Fragment {
    /**
     * Set by a cast in onViewCreated, so construct, reloadDatas and every listener rely on it
     * being set first; a host that is not an FLMainActivity makes that cast throw
     * ClassCastException.
     */
    private FLMainActivity activity;

    private FLSettingsButton settingsPushButton, settingsTailleButton;

    /**
     * Counts taps on the version label and is not reset here, so from the fifth tap on, each tap
     * retries the debug switch as long as FLTracking.debugATInternet is false.
     */
    private int nbClick = 0;

    /**
     * View binding over the inflated layout; construct reads the categories row from it, so it
     * must be bound before construct runs.
     */
    private FragmentSettingsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = (FLMainActivity) getActivity();
        binding = FragmentSettingsBinding.bind(view);

        initNavbar();

        // The order matters: reloadDatas calls settingsPushButton, which only construct assigns,
        // so running reloadDatas first would throw a NullPointerException.
        construct();
        reloadDatas();

        // AT Internet
        FLTracking.trackViewATInternet("Réglages", new HashMap<String, String>() {
            {
                put("template", "Réglages");
            }
        });
    }

    /**
     * Shows the back button, hides the right button and installs a back handler that hides the
     * back button before asking the activity to go back.
     */
    public void initNavbar() {
        activity.setBackButtonHidden(false, true);
        activity.setRightButtonHidden(true);

        activity.getNavBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.setBackButtonHidden(true, true);
                activity.back(true);
            }
        });
    }

    /**
     * Reads every view through getView(), so it only works once the view exists, as in
     * onViewCreated. Each FLSettingsButton is set up through init with its icon, background, label
     * and type before its listener is attached. Only the push row is TypeSwitch; the other rows
     * are TypeNormal, leave switchAction empty and act in clickAction.
     */
    private void construct() {
        TextView settingsLiveReporterTextView = getView().findViewById(R.id.settingsLiveReporterTextView);
        // Upper-cased with the French locale so the result does not change with the device locale;
        // the Turkish dotted i is a well-known case where it would.
        settingsLiveReporterTextView.setText(getResources().getString(R.string.live_reporter).toUpperCase(Locale.FRANCE));

        // Notifications
        settingsPushButton = getView().findViewById(R.id.settingsPushButton);
        settingsPushButton.init(activity, R.drawable.ic_alert, R.drawable.settings_bg,
                getResources().getString(R.string.push_actualites), FLSettingsButton.FLSettingButtonType.TypeSwitch);

        // Taille du texte
        settingsTailleButton = getView().findViewById(R.id.settingsTailleButton);
        settingsTailleButton.init(activity, R.drawable.ic_font_size, R.drawable.settings_bg_legend,
                getResources().getString(R.string.taille_texte), FLSettingsButton.FLSettingButtonType.TypeNormal);

        // Gestion des catégories
        binding.settingsCategoriesButton.init(activity, R.drawable.ic_baseline_add_circle_outline_24, R.drawable.settings_bg_legend,
                getResources().getString(R.string.gestion_rubrique), FLSettingsButton.FLSettingButtonType.TypeNormal);

        // Mentions légales
        FLSettingsButton settingsMentionsLegalesButton = getView().findViewById(R.id.settingsMentionsLegalesButton);
        settingsMentionsLegalesButton.init(activity, R.drawable.ic_legals, R.drawable.settings_bg,
                getResources().getString(R.string.mentions_legales), FLSettingsButton.FLSettingButtonType.TypeNormal);

        // Données Personnelles
        FLSettingsButton settingsDonneesPersonnellesButton = getView().findViewById(R.id.settingsDonneesPersonnellesButton);
        settingsDonneesPersonnellesButton.init(activity, R.drawable.ic_doc, R.drawable.settings_bg,
                getResources().getString(R.string.donnees_personnelles), FLSettingsButton.FLSettingButtonType.TypeNormal);

        // Cookies
        FLSettingsButton settingsCookiesButton = getView().findViewById(R.id.settingsCookiesButton);
        settingsCookiesButton.init(activity, R.drawable.ic_cookies, R.drawable.settings_bg,
                getResources().getString(R.string.cookies), FLSettingsButton.FLSettingButtonType.TypeNormal);

        // Confidentialité
        FLSettingsButton settingsRGPDButton = getView().findViewById(R.id.settingsRGPDButton);
        settingsRGPDButton.init(activity, R.drawable.ic_profil, R.drawable.settings_bg,
                getResources().getString(R.string.confidentialite), FLSettingsButton.FLSettingButtonType.TypeNormal);

        // Assistance technique
        FLSettingsButton settingsAssistanceButton = getView().findViewById(R.id.settingsAssistanceButton);
        settingsAssistanceButton.init(activity, R.drawable.ic_lifesaver, R.drawable.settings_bg_blue,
                getResources().getString(R.string.assistance_technique), FLSettingsButton.FLSettingButtonType.TypeNormal);

        // Suggérer une source
        FLSettingsButton settingsSourceButton = getView().findViewById(R.id.settingsSourceButton);
        settingsSourceButton.init(activity, R.drawable.ic_rss, R.drawable.settings_bg_orange,
                getResources().getString(R.string.suggerer_source), FLSettingsButton.FLSettingButtonType.TypeNormal);

        // Each row passes an index to webPageAction, which picks the URL there: 1 is the legal
        // notice, 2 personal data, 6 cookies, 3 assistance and 4 the source suggestion.
        settingsMentionsLegalesButton.setSettingsListener(new FLSettingsButton.FLSettingsButtonListener() {
            @Override
            public void switchAction(FLSettingsButton button, boolean bChecked) {

            }

            @Override
            public void clickAction(FLSettingsButton button) {
                webPageAction(1);
            }
        });

        settingsDonneesPersonnellesButton.setSettingsListener(new FLSettingsButton.FLSettingsButtonListener() {
            @Override
            public void switchAction(FLSettingsButton button, boolean bChecked) {

            }

            @Override
            public void clickAction(FLSettingsButton button) {
                webPageAction(2);
            }
        });

        settingsCookiesButton.setSettingsListener(new FLSettingsButton.FLSettingsButtonListener() {
            @Override
            public void switchAction(FLSettingsButton button, boolean bChecked) {

            }

            @Override
            public void clickAction(FLSettingsButton button) {
                webPageAction(6);
            }
        });

        settingsRGPDButton.setSettingsListener(new FLSettingsButton.FLSettingsButtonListener() {
            @Override
            public void switchAction(FLSettingsButton button, boolean bChecked) {

            }

            @Override
            public void clickAction(FLSettingsButton button) {

                // onReady defers showPreferences until the SDK reports it is ready; any exception
                // from these calls is only logged, so the tap then leaves the screen unchanged.
                try {
                    Didomi.getInstance().onReady(() -> {
                        Didomi.getInstance().showPreferences(activity);
                    });
                } catch (Exception e) {
                    Log.e("FLIVE", "DIDOMI failed " + e.toString());
                }
            }
        });

        settingsAssistanceButton.setSettingsListener(new FLSettingsButton.FLSettingsButtonListener() {
            @Override
            public void switchAction(FLSettingsButton button, boolean bChecked) {

            }

            @Override
            public void clickAction(FLSettingsButton button) {
                webPageAction(3);
            }
        });

        settingsSourceButton.setSettingsListener(new FLSettingsButton.FLSettingsButtonListener() {
            @Override
            public void switchAction(FLSettingsButton button, boolean bChecked) {

            }

            @Override
            public void clickAction(FLSettingsButton button) {
                webPageAction(4);
            }
        });

        settingsTailleButton.setSettingsListener(new FLSettingsButton.FLSettingsButtonListener() {
            @Override
            public void switchAction(FLSettingsButton button, boolean bChecked) {

            }

            @Override
            public void clickAction(FLSettingsButton button) {
                // A new fragment is created on each tap, and the page view is tracked before the
                // fragment is pushed onto the host.
                FLTextsizeFragment textsizeFragment = new FLTextsizeFragment();

                // AT Internet
                FLTracking.trackViewATInternet("Réglages | Taille du texte", new HashMap<String, String>() {
                    {
                        put("template", "Réglages");
                    }
                });

                activity.pushFragment(textsizeFragment, true);
            }
        });

        binding.settingsCategoriesButton.setSettingsListener(new FLSettingsButton.FLSettingsButtonListener() {
            @Override
            public void switchAction(FLSettingsButton button, boolean bChecked) {

            }

            @Override
            public void clickAction(FLSettingsButton button) {
                FLUserCategoriesFragment categoriesFragment = new FLUserCategoriesFragment();

                // AT Internet
                FLTracking.trackViewATInternet("Réglages | Gestion des rubriques", new HashMap<String, String>() {
                    {
                        put("template", "Réglages");
                    }
                });

                activity.pushFragment(categoriesFragment, true);
            }
        });

        String version;

        // If the package manager cannot find this app's own package, the version falls back to
        // "1.0" so the label still has a value to show.
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("FLSettingsFragment", "Enable to read version name : " + e.getMessage());
            version = "1.0";
        }

        TextView settingsVersionTextView = getView().findViewById(R.id.settingsVersionTextView);
        // Replaces the tokens @app and @version in the reseau_app string, where present, with the
        // app name and the version found above.
        settingsVersionTextView.setText(getResources().getString(R.string.reseau_app).replace("@app", getResources().getString(R.string.app_name)).replace("@version", version));
        settingsVersionTextView.setOnClickListener(view -> {
            // This is the hidden debug switch: from the fifth tap on, while
            // FLTracking.debugATInternet is false, each tap shows a toast and calls
            // FLTracking.createDebug.
            nbClick += 1;
            if (nbClick >= 5 && !FLTracking.debugATInternet) {
                Toast.makeText(getContext(), "mode debug AT Internet activé", Toast.LENGTH_SHORT).show();
                FLTracking.createDebug(getContext());
            }
        });

        // Contacter par mail
        getView().findViewById(R.id.contact_mail).setOnClickListener(view -> {
            FLTracking.trackViewATInternet("Réglages | Mail", new HashMap<String, String>() {
                {
                    put("template", "Réglages");
                }
            });


            // Builds a send intent typed text/html carrying only the recipient and subject from
            // resources; createChooser lets the user pick any app that accepts such a send.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/html");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.contact_mail)});
            i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            startActivity(Intent.createChooser(i, "Envoyer un email"));

        });

        // Contacter par téléphone
        getView().findViewById(R.id.contact_phone).setOnClickListener(view -> {
            FLTracking.trackViewATInternet("Réglages | Téléphone", new HashMap<String, String>() {
                {
                    put("template", "Réglages");
                }
            });

            // Spaces are stripped and Uri.fromParts encodes the number as the tel part, so a
            // resource value "01 23 45" dials "012345".
            String phone = getResources().getString(R.string.contact_phone).replaceAll(" ", "");
            Intent i = new Intent(Intent.ACTION_DIAL);
            i.setData(Uri.fromParts("tel", phone, null));
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                // No dialer on this device, e.g. a tablet: the settings stay as they are.
            }
        });
    }

    /**
     * Public, and it relies on construct having assigned settingsPushButton. It shows the saved
     * push preference from FLSettingsManager, then attaches the listener that writes changes back,
     * so on the first call this listener is not the one told about the initial status.
     */
    public void reloadDatas() {
        settingsPushButton.updateStatus(FLSettingsManager.pushNotification(activity));

        settingsPushButton.setSettingsListener(new FLSettingsButton.FLSettingsButtonListener() {
            @Override
            public void switchAction(FLSettingsButton button, boolean bChecked) {
                // Saves first and then tracks; for example, turning the switch off stores false
                // and sends optin "false" under click.notification.
                FLSettingsManager.setPushNotification(activity, bChecked);

                FLTracking.trackEventAtInternet("click.notification", "optin", String.valueOf(bChecked));
            }

            @Override
            public void clickAction(FLSettingsButton button) {

            }
        });
    }

    /**
     * Maps a page index to a URL, a tracked page name and, for the contact pages, the subject
     * texts. Indexes 1, 2 and 6 open in an external app through ACTION_VIEW, and 0, 3, 4 and 5
     * open an FLWebviewFragment with a query string. Any other index leaves url empty: the
     * page-view call below still runs with an empty page name, then the method returns.
     */
    private void webPageAction(int iWebPage) {
        String url = "";
        String post = "";
        boolean openInBrowser = false;
        String pageName = "";
        String contactSubject = "";
        String contactEmailSubject = "";

        switch (iWebPage) {
            case 0:
                url = getResources().getString(R.string.k_url_demovideo);
                // Some cases also log a screen through FLTracking.trackView under their own name,
                // on top of the trackViewATInternet call made for every index below.
                FLTracking.trackView(activity, "credits");
                pageName = "Réglages | Credits";
                break;
            case 1:
                url = getResources().getString(R.string.k_url_mentions_legales);
                FLTracking.trackView(activity, "mentions");
                pageName = "Réglages | Mentions";
                openInBrowser = true;
                break;
            case 2:
                url = getResources().getString(R.string.k_url_donnees_personnelles);
                pageName = "Réglages | Données personnelles";
                openInBrowser = true;
                break;
            case 3:
                url = getResources().getString(R.string.k_url_contact);
                contactSubject = "Contact";
                FLTracking.trackView(activity,"credits");
                contactEmailSubject = "Contact depuis l'application Android";
                pageName = "Réglages | Contact";
                break;
            case 4:
                url = getResources().getString(R.string.k_url_contact);
                contactSubject = "Proposition d'une source";
                FLTracking.trackView(activity, "news_details_photo");
                contactEmailSubject = "Proposition d'une source depuis l'application Android";
                pageName = "Réglages | Proposition d'une source";
                break;
            case 5:
                url = getResources().getString(R.string.k_url_newsletter);
                contactSubject = "Inscription à la newsletter";
                contactEmailSubject = "Inscription à la newsletter depuis l'application Android";
                pageName = "Réglages | Inscription à la newsletter";
                break;
            case 6:
                url = getResources().getString(R.string.k_url_cookies);
                pageName = "Réglages | Cookies";
                openInBrowser = true;
                break;
        }

        // AT Internet
        FLTracking.trackViewATInternet(pageName, new HashMap<String, String>() {
            {
                put("template", "Réglages");
            }
        });

        // Stops for an unknown index or an empty URL resource, so neither Uri.parse nor the
        // WebView ever gets an empty URL.
        if (url.length() == 0) {
            return;
        }

        if (openInBrowser)  // Open a new action to view the url
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else  // Open a new WebView
        {
            // The pseudo and the contact fields are URL-encoded, so spaces, "&" or "=" in them
            // stay inside their own value.
            post += "?os=android" + "&lang=fr" + "&isTheme=";
            // For example, index 3 with no saved pseudo gives
            // ?os=android&lang=fr&isTheme=<theme_app>&idApp=<id_app>&app=<encoded app
            // name>&title=Contact&subject=Contact%20depuis%20l'application%20Android.
            post += getResources().getString(R.string.theme_app);
            post += "&idApp=";
            post += getResources().getString(R.string.id_app);
            // Only the assistance and source pages send the user fields, and the pseudo is added
            // only when the default shared preferences hold a non-empty value under "pseudo".
            if (iWebPage == 3 || iWebPage == 4) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                String pseudo = prefs.getString("pseudo", "");
                if (pseudo != null && pseudo.length() > 0) {
                    post += "&pseudo=";
                    post += Uri.encode(pseudo);
                }
                post += "&app=";
                post += Uri.encode(getResources().getString(R.string.app_name));
                post += "&title=";
                post += Uri.encode(contactSubject);
                post += "&subject=";
                post += Uri.encode(contactEmailSubject);
            }

            // setPost and setUrl must be called before the push, because FLWebviewFragment reads
            // both when its activity is created.
            FLWebviewFragment webviewFragment = new FLWebviewFragment();
            webviewFragment.setPost(post);
            webviewFragment.setUrl(url);

            activity.pushFragment(webviewFragment, true);
        }
    }
}
