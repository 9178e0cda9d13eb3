/*
 * Sends screen views and events to two analytics back ends, the AT Internet tracker held in a
 * static field and Firebase Analytics, and gates them on consent read from the Didomi consent
 * manager. init must run first, because createDebug, trackViewATInternet and both
 * trackEventAtInternet overloads use the static tracker that init creates. updateConsents turns
 * Firebase collection on or off and switches the AT Internet visitor between opt-in and an exempt
 * mode that keeps a fixed list of hit parameters. The Firebase helpers check the vendor consent
 * again on every call rather than relying on that switch.
 */
package galrolor.francelive.francelive.tracker;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.atinternet.tracker.Debugger;
import com.atinternet.tracker.Privacy;
import com.atinternet.tracker.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.didomi.sdk.Didomi;

import java.util.HashMap;
import java.util.Map;

public class FLTracking {
	/**
	 * Becomes true once createDebug has attached the debugger and is never cleared in this class.
	 */
	public static boolean debugATInternet;
	public static Tracker tracker;

	/**
	 * Builds a new Tracker, replacing any earlier one, and configures it; each setter's callback
	 * only logs. The last step asks the tracker to send hits it kept offline.
	 */
	public static void init() {
		tracker = new Tracker();
		tracker.setConfig("secure", true, () -> Log.d("ATINTERNET", "secure mode is set"));
		tracker.setConfig("logSSL", "logs1412", () -> Log.d("ATINTERNET", "LogSSL is set"));
		tracker.setSiteId(621627, () -> Log.d("ATINTERNET", "siteId is set"));
		tracker.setSessionBackgroundDuration(1800, () -> Log.d("ATINTERNET", "SessionBackgroundDuration is set"));
		tracker.Offline().dispatch();
	}

	public static void createDebug(Context context) {
		Debugger.create(context, tracker);
		debugATInternet = true;
	}

	/**
	 * Both consents are read from the Didomi singleton. Any exception is only logged, and a step
	 * that ran before it stays applied.
	 */
	public static void updateConsents(Context context) {
		try {
			Didomi cmp = Didomi.getInstance();

			if (cmp.getUserConsentStatusForVendorAndRequiredPurposes("google")) {
				FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);
			} else {
				FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false);
			}

			if (cmp.getUserConsentStatusForPurpose("mesureda-ZfT4qhAT")) {
				Privacy.setVisitorOptIn();
			} else {
				Privacy.setVisitorMode(Privacy.VisitorMode.Exempt);
				// Without the measurement consent the visitor is put in exempt mode, and this
				// buffer names the hit parameters still sent in that mode.
				Privacy.extendIncludeBuffer(Privacy.VisitorMode.Exempt, "Exempt",  "template" , "apid", "thematique_francelive", "ville_francelive" , "marque", "id_contenu", "signature_auteur", "d:date_publication_minutes", "events_data",  "events_name","events_data_version", "events_context", "events", "p", "template" , "apid", "vtag" , "s" , "os" , "stc" , "cn" , "ptag", "lng", "mfmd" ,"manufacturer", "model", "apvr", "hl", "r", "dg", "car" , "ts" , "dls" , "marque", "vc",  "vm", "context", "context_data" , "context_data_page",  "events_data_id_contenu",  "events_data_cta_context",  "events_data_cta_destination");
			}
		} catch (Exception e) {
		    Log.d("FLTracking", "Error updateConsents : " + e.getMessage());
		}
	}

	/**
	 * Sets the props on the tracker, then adds the screen and sends it as a view. A failure is
	 * logged as an error and not rethrown.
	 */
	public static void trackViewATInternet(String screen, Map<String, String> props) {
		try {
			tracker.setProps(props, false);
			tracker.Screens().add(screen).sendView();
			Log.d("ATINTERNET", "Page sent " + screen);
		} catch (Exception e) {
			Log.e("ATINTERNET", "Error trackView : " + e.getMessage());
		}
	}

	/**
	 * The double-brace HashMap is an anonymous subclass filled with the two call-to-action
	 * properties. This overload has no try/catch, unlike trackViewATInternet.
	 */
	public static void trackEventAtInternet(String eventName, String ctaContext, String destination) {
		tracker.Events().add(eventName, new HashMap<String, Object>() {
			{
				put("cta_context", ctaContext);
				put("cta_destination", destination);
			}
		});
		tracker.dispatch();
	}

	/**
	 * Adds the screen, then a click.navigation event, then dispatches once. idNews is sent as
	 * text, so 42 becomes "42".
	 */
	public static void trackEventAtInternet(String screen, int idNews, String marque, String url) {
		tracker.Screens().add(screen);
		tracker.Events().add("click.navigation", new HashMap<String, Object>() {
			{
				put("id_contenu", String.valueOf(idNews));
				put("cta_context", marque);
				put("cta_destination", url);
			}
		});
		tracker.dispatch();
	}

	/**
	 * Logs to Firebase only when the "google" vendor consent holds. The screen gets an "Android_"
	 * prefix, so "home" is logged as "Android_home" under the event name "screenview".
	 */
	public static void trackView(Context context, String screen) {
		try {
			if (Didomi.getInstance()
					.getUserConsentStatusForVendorAndRequiredPurposes("google")) {
				Log.d("FLTracking", "GA TRACKING : " + screen);
				Bundle bundle = new Bundle();
				bundle.putString("screenName", "Android_" + screen);
				FirebaseAnalytics.getInstance(context).logEvent("screenview", bundle);
			}
		} catch (Exception e) {
			Log.d("FLTracking", "Error trackView : " + e.getMessage());
		}
	}

	/**
	 * Uses the same consent gate. The category becomes the event name with an "Android_" prefix,
	 * so ("menu", "open", "x", 0) logs "Android_menu" with eventAction "open" and eventLabel "x".
	 * value goes only to the log line, not to the bundle.
	 */
	public static void trackEvent(Context context, String category, String action, String label, long value) {
		try {
			if (Didomi.getInstance()
					.getUserConsentStatusForVendorAndRequiredPurposes("google")) {
				Log.d("FLTracking", "GA TRACKING EVENT category : " + category + "  action : " + action
						+ "  label : " + label + "  value : " + value);
				Bundle bundle = new Bundle();
				bundle.putString("eventAction", action);
				bundle.putString("eventLabel", label);
				FirebaseAnalytics.getInstance(context).logEvent("Android_" + category, bundle);
			}
		} catch (Exception e) {
			Log.d("FLTracking", "Error trackEvent : " + e.getMessage());
		}
	}
}
