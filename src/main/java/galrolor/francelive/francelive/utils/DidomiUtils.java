/*
 * Reads the consent string stored under the standard IAB TCF key in the default shared
 * preferences. It returns an empty string when there is no context or no stored value.
 */
package galrolor.francelive.francelive.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class DidomiUtils {
    private static final String CONSENT_STRING = "IABTCF_TCString";
    private static final String EMPTY_DEFAULT_STRING = "";

    public static String getConsentString(Context context) {
        if (context == null) {
            return EMPTY_DEFAULT_STRING;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(CONSENT_STRING, "");
    }
}
