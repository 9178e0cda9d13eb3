/*
 * Checks that the consent held by the consent SDK sets the analytics visitor mode and decides
 * which tracking calls reach the trackers. One test reads Privacy.visitorMode after each of two
 * showPreferences(null) calls: the first gives consent and the second withdraws it, as the
 * assertions show, so the order of the calls matters. The other test sends views and events before
 * and after consent, then inspects the log lines under the "FLTracking" tag and the hits recorded
 * on FLTracking.tracker.
 */
package galrolor.francelive.francelive.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.atinternet.tracker.Privacy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

import io.didomi.sdk.Didomi;

@RunWith(RobolectricTestRunner.class)
public class FLTrackingTest {

    /**
     * Reads only the log items of the "FLTracking" tag and matches by prefix, so a message with
     * extra text after the expected words still counts.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FLTracking")) {
            if (item.msg.startsWith(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void consentChangeReachesUpdateConsents() {
        // FLApplication.onCreate ran updateConsents with no consent given yet.
        assertEquals(Privacy.VisitorMode.Exempt, Privacy.visitorMode);

        // The user gives, then withdraws, consent in the preferences screen.
        Didomi.getInstance().showPreferences(null);
        // Reading the mode straight after the call shows that the consent change reaches
        // updateConsents at once, without a restart.
        assertEquals(Privacy.VisitorMode.OptIn, Privacy.visitorMode);
        Didomi.getInstance().showPreferences(null);
        assertEquals(Privacy.VisitorMode.Exempt, Privacy.visitorMode);
    }

    @Test
    public void viewsAndEventsReachTheTrackersOnlyAsConsentAllows() {
        Context context = RuntimeEnvironment.getApplication();

        // Before consent no GA log line may appear, yet the AT Internet view is still recorded as
        // hit 0 with visitorMode Exempt.
        FLTracking.trackView(context, "demarrage");
        FLTracking.trackEvent(context, "push_read", "12", "", 0);
        FLTracking.trackViewATInternet("Réglages", new HashMap<>());
        assertFalse(logged("GA TRACKING"));
        assertEquals(Privacy.VisitorMode.Exempt, FLTracking.tracker.hits.get(0).get("visitorMode"));

        Didomi.getInstance().showPreferences(null);

        FLTracking.trackView(context, "demarrage");
        FLTracking.trackEvent(context, "push_read", "12", "", 0);
        FLTracking.trackEventAtInternet("Réglages", 12, "marque", "https://example.com/12");
        assertTrue(logged("GA TRACKING : demarrage"));
        assertTrue(logged("GA TRACKING EVENT category : push_read"));
        // Hit 1 is the event sent after consent; hit 0 is the view sent before it, so the indexes
        // depend on these calls in this order within one test.
        assertEquals("click.navigation", FLTracking.tracker.hits.get(1).get("name"));
        assertEquals("12", FLTracking.tracker.hits.get(1).get("id_contenu"));
        assertEquals(Privacy.VisitorMode.OptIn, FLTracking.tracker.hits.get(1).get("visitorMode"));
    }
}
