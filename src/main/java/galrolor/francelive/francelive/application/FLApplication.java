/*
 * Runs once when the app process starts and sets up its services in order. Firebase is initialized
 * with analytics collection switched off, the push token is fetched asynchronously and handed to
 * FLWebservices, and the device subscribes to the "android" topic. Ads are then configured from a
 * string-resource key. The Didomi consent SDK is initialized, and only when it reports ready does
 * FLTracking get initialized and fed the current consents, which are re-applied on every later
 * consent change. Stetho is attached in debug builds only.
 */
package galrolor.francelive.francelive.application;

import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.amazon.device.ads.AdRegistration;
import com.facebook.stetho.Stetho;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;

import galrolor.francelive.francelive.BuildConfig;
import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.tracker.FLTracking;
import galrolor.francelive.francelive.webservices.FLWebservices;

public class FLApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // Firebase
        FirebaseApp app = FirebaseApp.initializeApp(getApplicationContext());
        Log.d("FLIVE", "firebase " + app.getOptions().getApplicationId());
        Log.d("FLIVE", "firebase " + app.getOptions().getProjectId());
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Collection starts disabled, and nothing in this method turns it back on.
        firebaseAnalytics.setAnalyticsCollectionEnabled(false);

        // The token arrives on a completion callback after onCreate has returned, so nothing later
        // in this method can rely on it.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("FLIVE", "Fetching FCM registration token failed", task.getException());
                        // On failure the error is only logged, and no registration with the
                        // backend is attempted for this launch.
                        return;
                    }
                    // Get new FCM registration token
                    String token = task.getResult();
                    // The application instance is passed as the context, so the registration call
                    // holds no reference to an Activity.
                    FLWebservices.registerToPushNotificationWithToken(
                            FLApplication.this, token);
                    Log.d("FLIVE", "firebase token received");
                });

        // The subscription result is only logged, and a failed subscription is not retried here.
        FirebaseMessaging.getInstance().subscribeToTopic("android").addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d("FLApplication", "Subscribed to topic android ok");
            } else {
                Log.d("FLApplication", "Subscribed to topic android ko");
            }
        });

        // Amazon ads
        AdRegistration.getInstance(getString(R.string.amazon_app_key), this);
        // Turns off geolocation, SDK logging and test mode for the ad SDK.
        AdRegistration.useGeoLocation(false);
        AdRegistration.enableLogging(false);
        AdRegistration.enableTesting(false);

        // Didomi
        try {
            // The API key and notice id come from string resources, and the remaining optional
            // arguments are left null or false.
            Didomi.getInstance().initialize(this, getString(R.string.didomi_api_key), null, null, null, false, null, getString(R.string.didomi_notice_id));

            // Tracking setup is deferred to this callback so that FLTracking starts only once
            // consent state is available.
            Didomi.getInstance().onReady(() -> {
                Log.d("FLIVE", "DIDOMI onReady");

                FLTracking.init();
                FLTracking.updateConsents(FLApplication.this);

                if(Didomi.getInstance().isReady()) {
                    // From here on, each consent change pushes the new choices to FLTracking.
                    Didomi.getInstance().addEventListener(new EventListener() {
                        @Override
                        public void consentChanged(ConsentChangedEvent event) {
                            FLTracking.updateConsents(FLApplication.this);

                        }
                    });
                }
            });
        } catch (Exception e) {
            // Any exception thrown while setting up Didomi is logged and swallowed, so startup
            // continues without consent handling or tracking init.
            Log.d("FLIVE:", "TODO: Didomi KO : " + e.getMessage());
        }

        if (BuildConfig.DEBUG) {
            initStetho();
        }
    }

    private void initStetho() {
        Stetho.initializeWithDefaults(this);
    }
}
