/*
 * Device helpers: a tablet check from the screen-size bucket, a background fetch of the
 * advertising ID into a static field, and three methods that find the Activity behind a Context to
 * add or remove an overlay view or toggle fullscreen window flags. The advertising ID stays null
 * until the fetch thread succeeds, so getAdvertisingId can return null right after
 * retrieveAdvertisingId or after a failure. The view and flag methods unwrap at most one
 * ContextWrapper level, and they log a warning and change nothing when no Activity or window is
 * found.
 */
package galrolor.francelive.francelive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import galrolor.francelive.francelive.R;

public class DeviceUtils {
	/**
	 * Null until the background fetch succeeds.
	 */
	private static String advertisingId = null;

	/**
	 * Masks out the size bits and matches only the large bucket, so small, normal and xlarge
	 * layouts all give false.
	 */
	public static boolean isTablet(Context context) {
        return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	}

	/**
	 * getAdvertisingIdInfo blocks and must not run on the main thread, so it runs on a new thread.
	 * A failure is logged and leaves the earlier value in place.
	 */
	public static void retrieveAdvertisingId(final Context context) {
		new Thread() {
			public void run() {
				try {
					AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
					advertisingId = adInfo.getId();
				} catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
					Log.e("FLIVE", "failed to get advertising id", e);
				}
			}
		}.start();
	}

	public static String getAdvertisingId() {
		return advertisingId;
	}

    /**
     * A ContextWrapper that is not itself an Activity, such as a theme wrapper around one, is
     * replaced by its base context, one level only. The overlay is added to action_bar_root when
     * that view exists, otherwise to the decor view. Returns true only when the view was added.
     * Adding a view that already has a parent throws IllegalStateException, so each display should
     * be paired with a hide.
     */
    public static boolean displayFullscreenView(Context context, View fullscreenView) {
        if (context instanceof ContextWrapper) {
            if(!(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
        }

        if (context instanceof Activity) {
            Window activityWindow = ((Activity) context).getWindow();

            if (activityWindow != null) {
                View decorView = activityWindow.getDecorView();
                View actionBarRootView = decorView.findViewById(R.id.action_bar_root);
                ViewGroup actionBarRootViewGroup;

                if (actionBarRootView != null) {
                    actionBarRootViewGroup = (ViewGroup) actionBarRootView;
                } else {
                    actionBarRootViewGroup = (ViewGroup) decorView;
                }

                actionBarRootViewGroup.addView(fullscreenView);
                return true;
			} else {
				Log.w("FLIVE", "Couldn't display fullscreen view to context as the activity has no window");
			}
		} else {
			Log.w("FLIVE", "Couldn't display fullscreen view to context as it's not an activity");
		}

		return false;
	}

	/**
	 * Repeats the lookup in displayFullscreenView so the view is removed from the same parent.
	 * removeView ignores a view that is not a child, and true is still returned once a window is
	 * found.
	 */
	public static boolean hideFullscreenView(Context context, View fullscreenView) {
        if (context instanceof ContextWrapper) {
            if(!(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
        }

		if (context instanceof Activity) {
			Window activityWindow = ((Activity) context).getWindow();

			if (activityWindow != null) {
				View decorView = activityWindow.getDecorView();
				View actionBarRootView = decorView.findViewById(R.id.action_bar_root);
				ViewGroup actionBarRootViewGroup;

				if (actionBarRootView != null) {
					actionBarRootViewGroup = (ViewGroup) actionBarRootView;
				} else {
					actionBarRootViewGroup = (ViewGroup) decorView;
				}

                actionBarRootViewGroup.removeView(fullscreenView);
                return true;
            } else {
                Log.w("FLIVE", "Couldn't display fullscreen view to context as the activity has no window");
            }
		} else {
			Log.w("FLIVE", "Couldn't display fullscreen view to context as it's not an activity");
		}

        return false;
    }

	/**
	 * Sets or clears FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON together with bit masks, leaving the
	 * other window flags as they were. setAttributes then applies the changed params.
	 */
	public static void setFullscreenState(Context context, boolean fullscreen) {
        if (context instanceof ContextWrapper) {
            if(!(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
        }

		if (context instanceof Activity) {
            Window activityWindow = ((Activity) context).getWindow();

			if (activityWindow != null) {
				WindowManager.LayoutParams params = activityWindow.getAttributes();
				if (fullscreen) {
					params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
					params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
				} else {
					params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
					params.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
				}

				activityWindow.setAttributes(params);

				if (fullscreen) {
					// STATUS_BAR_HIDDEN is the older name for SYSTEM_UI_FLAG_LOW_PROFILE.
					// SYSTEM_UI_FLAG_VISIBLE is 0 and clears every system UI flag on the decor
					// view.
					activityWindow.getDecorView().setSystemUiVisibility(View.STATUS_BAR_HIDDEN);
				} else {
					activityWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
				}
			} else {
				Log.w("FLIVE", "Couldn't set fullscreen mode as the activity has no window");
			}
		} else {
			Log.w("FLIVE", "Couldn't set fullscreen mode as context is not an activity");
		}
	}
}
