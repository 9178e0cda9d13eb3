/*
 * Robolectric tests of the application class. One checks what onCreate leaves set up in the
 * consent, tracking and ad libraries. The other puts an FCM token into the library's token store,
 * runs onCreate again and waits until Backend records an active registration for that token.
 */
package galrolor.francelive.francelive.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.amazon.device.ads.AdRegistration;
import com.atinternet.tracker.Privacy;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import francelive.backend.Backend;
import galrolor.francelive.francelive.BuildConfig;
import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.tracker.FLTracking;
import io.didomi.sdk.Didomi;

@RunWith(RobolectricTestRunner.class)
public class FLApplicationTest {

    /**
     * Scans every registration Backend has received and returns the first with a matching
     * registration_id, or null.
     */
    private static Map<String, String> registration(String token) {
        for (Map<String, String> query : Backend.registrations()) {
            if (token.equals(query.get("registration_id"))) {
                return query;
            }
        }
        return null;
    }

    @Test
    public void onCreateReadiesConsentThenTracking() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FLApplication);
        assertTrue(Didomi.getInstance().isReady());
        // The tracker's site setting must hold this exact value.
        assertEquals(621627, FLTracking.tracker.config.get("site"));
        // updateConsents ran with no consent given yet.
        assertEquals(Privacy.VisitorMode.Exempt, Privacy.visitorMode);
        assertEquals(app.getString(R.string.amazon_app_key), AdRegistration.appKey);
    }

    @Test
    public void aTokenThatArrivesIsSentToTheBackend() throws Exception {
        Backend.start();
        try {
            FLApplication app = (FLApplication) RuntimeEnvironment.getApplication();
            // Without Google Play services FCM hands out no new token, only a fresh one that its
            // token store holds for this app version. That store is static (bound to the first
            // application of the test run), so the token is put there and the app starts again.
            Field storeField = FirebaseMessaging.class.getDeclaredField("store");
            storeField.setAccessible(true);
            Object store = storeField.get(null);
            // saveToken is reached by reflection; the arguments end with the sender id from
            // resources, the token and the version code the store checks against.
            Method saveToken = store.getClass().getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class);
            saveToken.setAccessible(true);
            saveToken.invoke(store, "", app.getString(R.string.gcm_defaultSenderId), "token-42", String.valueOf(BuildConfig.VERSION_CODE));
            // Running onCreate again makes the app read the stored token and send it to Backend.
            app.onCreate();

            // Polls up to 600 times with 100 ms sleeps, about a minute in all, idling the main
            // looper each round so posted callbacks run.
            for (int i = 0; i < 600 && registration("token-42") == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(registration("token-42"));
            // The registration must carry the status active.
            assertEquals("active", registration("token-42").get("status"));
        } finally {
            // Stops Backend even when an assertion fails, since this test started it.
            Backend.stop();
        }
    }
}
