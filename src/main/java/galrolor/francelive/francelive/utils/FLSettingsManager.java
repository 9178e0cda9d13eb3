/*
 * Stores four on/off user settings in the default shared preferences, each under a fixed key,
 * through named getters and setters built on two generic helpers. A key that has never been
 * written reads as true, so every setting starts enabled.
 */
package galrolor.francelive.francelive.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class FLSettingsManager {
	/**
	 * The default is true, so a fresh install reports push notifications, autoplay, fullscreen
	 * reading and image animation as on.
	 */
	public static boolean boolForKey(Context context, String key) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean(key, true);
	}
	
	/**
	 * commit writes to disk synchronously on the calling thread, unlike apply.
	 */
	public static void setBool(Context context, boolean value, String key) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static boolean pushNotification(Context context) {
		return boolForKey(context, "pushNotification");
	}
	
	public static boolean videoAutoplay(Context context) {
		return boolForKey(context, "videoAutoplay");
	}
	
	public static boolean fullscreenReading(Context context) {
		return boolForKey(context, "fullscreenReading");
	}
	
	public static boolean imageAnimation(Context context) {
		return boolForKey(context, "imageAnimation");
	}
	
	public static void setPushNotification(Context context, boolean allowed){
		setBool(context, allowed, "pushNotification");
	}
	
	public static void setVideoAutoplay(Context context, boolean allowed){
		setBool(context, allowed, "videoAutoplay");
	}
	
	public static void setFullscreenReading(Context context, boolean allowed){
		setBool(context, allowed, "fullscreenReading");
	}
	
	public static void setImageAnimation(Context context, boolean allowed){
		setBool(context, allowed, "imageAnimation");
	}
}
