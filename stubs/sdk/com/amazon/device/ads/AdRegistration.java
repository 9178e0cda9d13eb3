// Stand-in for the Amazon Publisher Services ads registration (com.amazon.device.ads.AdRegistration); it loads no ads.
package com.amazon.device.ads;

import android.content.Context;

/**
 * Keeps the app key and the flags it is given.
 */
public class AdRegistration {
    public static String appKey;
    public static boolean geoLocation;
    public static boolean logging;
    public static boolean testing;

    public static AdRegistration getInstance(String appKey, Context context) {
        AdRegistration.appKey = appKey;
        return new AdRegistration();
    }

    public static void useGeoLocation(boolean enabled) {
        geoLocation = enabled;
    }

    public static void enableLogging(boolean enabled) {
        logging = enabled;
    }

    public static void enableTesting(boolean enabled) {
        testing = enabled;
    }
}
