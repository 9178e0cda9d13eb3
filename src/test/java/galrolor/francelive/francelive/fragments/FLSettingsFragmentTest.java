/*
 * Robolectric tests of the settings screen. Before each test the app starts through StartApp and
 * the settings button puts FLSettingsFragment on top of the main history; after each test Backend
 * stops. The tests tap its rows and check the preference saved, the push registration sent, the
 * intents started, the web forms opened, and the privacy and debugger switches. Helpers tap a
 * row's inner settingsButtonParent, go back with the nav button plus one second of looper time,
 * and read the next started intent.
 */
package galrolor.francelive.francelive.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.atinternet.tracker.Debugger;
import com.atinternet.tracker.Privacy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import francelive.backend.Backend;
import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.StartApp;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.tracker.FLTracking;
import galrolor.francelive.francelive.webservices.FLWebservices;

@RunWith(RobolectricTestRunner.class)
public class FLSettingsFragmentTest {

    private FLMainActivity main;

    @Before
    public void openSettings() throws Exception {
        main = StartApp.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        main.findViewById(R.id.navSettingsButton).performClick();
        // Runs the queued fragment change so top() sees the settings screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top() instanceof FLSettingsFragment);
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    private Object top() {
        // The last history entry is the screen currently shown.
        return main.historyFragment.get(main.historyFragment.size() - 1);
    }

    private void tapRow(int id) {
        // Every row holds a view with the same settingsButtonParent id, so the row id narrows the
        // search first.
        main.findViewById(id).findViewById(R.id.settingsButtonParent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back() {
        main.getNavBackButton().performClick();
        // Idles a full second rather than just the queue, so work the back posts for later also
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private Intent next() {
        // Each call takes one started intent off the queue, so calls must follow their taps in
        // order.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void pushSwitchIsSavedAndSentWithTheNextRegistration() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The read defaults to true, so a missing key fails just as an unchanged switch would.
        main.findViewById(R.id.settingsPushButton).findViewById(R.id.settingsButtonSwitch).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pushNotification", true));

        // A registration sent after the switch must carry the status uninstalled, so the saved
        // preference decides that field.
        FLWebservices.registerToPushNotificationWithToken(app, "token-off");
        Map<String, String> sent = null;
        // Polls Backend up to 100 times at 100 ms, about ten seconds.
        for (int i = 0; i < 100 && sent == null; i++) {
            Thread.sleep(100);
            sent = Backend.registrations().stream().filter(q -> "token-off".equals(q.get("registration_id"))).findFirst().orElse(null);
        }
        assertNotNull(sent);
        assertEquals("uninstalled", sent.get("status"));
    }

    @Test
    public void linksOpenTheBrowserTheWebFormsAndTheMailAndPhoneApps() {
        tapRow(R.id.settingsMentionsLegalesButton);
        // Each of these three rows starts an intent whose data is the URL from its string
        // resource.
        assertEquals(main.getString(R.string.k_url_mentions_legales), next().getDataString());
        tapRow(R.id.settingsDonneesPersonnellesButton);
        assertEquals(main.getString(R.string.k_url_donnees_personnelles), next().getDataString());
        tapRow(R.id.settingsCookiesButton);
        assertEquals(main.getString(R.string.k_url_cookies), next().getDataString());

        tapRow(R.id.settingsAssistanceButton);
        FLWebviewFragment support = (FLWebviewFragment) top();
        assertEquals(main.getString(R.string.k_url_contact), support.getUrl());
        // The support form gets its parameters as one URL-encoded string that includes the app's
        // id and name, a title and a subject.
        assertEquals("?os=android&lang=fr&isTheme=0&idApp=marseille&app=Actu%20Marseille&title=Contact"
                + "&subject=Contact%20depuis%20l'application%20Android", support.getPost());
        back();
        assertTrue(top() instanceof FLSettingsFragment);
        tapRow(R.id.settingsSourceButton);
        // The source row opens the same form with its own title and subject, so only the end of
        // the string is checked.
        assertTrue(((FLWebviewFragment) top()).getPost().endsWith("&title=Proposition%20d'une%20source"
                + "&subject=Proposition%20d'une%20source%20depuis%20l'application%20Android"));
        back();

        main.findViewById(R.id.contact_mail).performClick();
        // Mail opens through a chooser, so the actual send intent is carried in EXTRA_INTENT.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(main.getString(R.string.contact_mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        main.findViewById(R.id.contact_phone).performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the phone number as a tel: URI.
        assertEquals("tel:0123456789", dial.getDataString());
    }

    @Test
    public void thePhoneRowWithoutADialerAndAPlainMailLinkOfTheSupportPage() {
        // A tablet has no dialer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.contact_phone).performClick();
        assertTrue(top() instanceof FLSettingsFragment);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        tapRow(R.id.settingsAssistanceButton);
        WebView page = ((FLWebviewFragment) top()).getView().findViewById(R.id.webView);
        // The page's WebViewClient must take over a mailto link and start a mail chooser addressed
        // to it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:contact@example.com"));
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void categoriesPrivacyChoicesAndTheDebuggerTaps() {
        tapRow(R.id.settingsCategoriesButton);
        assertTrue(top() instanceof FLUserCategoriesFragment);
        back();

        Privacy.VisitorMode before = Privacy.visitorMode;
        tapRow(R.id.settingsRGPDButton);
        // The row flips the visitor mode: OptIn becomes Exempt, and any other mode becomes OptIn.
        assertEquals(before == Privacy.VisitorMode.OptIn ? Privacy.VisitorMode.Exempt : Privacy.VisitorMode.OptIn,
                Privacy.visitorMode);

        // Resets both flags so that no earlier tap or test counts toward the five.
        FLTracking.debugATInternet = false;
        Debugger.tracker = null;
        // Four taps leave the debugger off; the fifth turns it on and hands it the shared tracker.
        for (int i = 0; i < 4; i++) {
            main.findViewById(R.id.settingsVersionTextView).performClick();
        }
        assertNull(Debugger.tracker);
        main.findViewById(R.id.settingsVersionTextView).performClick();
        assertTrue(FLTracking.debugATInternet);
        assertSame(FLTracking.tracker, Debugger.tracker);
    }
}
