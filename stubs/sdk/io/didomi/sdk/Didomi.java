// Stand-in for the Didomi consent SDK (io.didomi.sdk.Didomi), which no registry serves.
package io.didomi.sdk;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;

/**
 * initialize makes the SDK ready and runs the onReady callbacks. Consent is all or nothing, kept
 * as the TCF string IABTCF_TCString in the default preferences; with no string stored nothing is
 * consented. setupUI answers the consent notice with "refuse all" while no choice is stored;
 * showPreferences flips the stored choice. Each change calls the event listeners.
 */
public class Didomi {
    public static final String CONSENT_GIVEN = "stand-in-consent-given";
    public static final String CONSENT_REFUSED = "stand-in-consent-refused";

    private static final Didomi instance = new Didomi();

    private Application application;
    private boolean ready;
    private final List<Runnable> readyCallbacks = new ArrayList<>();
    private final List<EventListener> listeners = new ArrayList<>();

    public static Didomi getInstance() {
        return instance;
    }

    /**
     * Starts the SDK for this application; listeners added for an earlier one are dropped.
     */
    public void initialize(Application application, String apiKey, String localConfigurationPath,
                           String remoteConfigurationUrl, String providerId, boolean disableRemoteConfig,
                           String languageCode, String noticeId) {
        this.application = application;
        listeners.clear();
        ready = true;
        List<Runnable> callbacks = new ArrayList<>(readyCallbacks);
        readyCallbacks.clear();
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }

    public void onReady(Runnable callback) {
        if (ready) {
            callback.run();
        } else {
            readyCallbacks.add(callback);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    public boolean getUserConsentStatusForVendorAndRequiredPurposes(String vendorId) {
        return consentGiven();
    }

    public boolean getUserConsentStatusForPurpose(String purposeId) {
        return consentGiven();
    }

    public void setupUI(FragmentActivity activity) {
        onReady(() -> {
            if (prefs().getString("IABTCF_TCString", null) == null) {
                setConsent(false);
            }
        });
    }

    public void showPreferences(FragmentActivity activity) {
        setConsent(!consentGiven());
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    private boolean consentGiven() {
        return application != null && CONSENT_GIVEN.equals(prefs().getString("IABTCF_TCString", null));
    }

    private void setConsent(boolean given) {
        prefs().edit().putString("IABTCF_TCString", given ? CONSENT_GIVEN : CONSENT_REFUSED).commit();
        ConsentChangedEvent event = new ConsentChangedEvent();
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.consentChanged(event);
        }
    }
}
