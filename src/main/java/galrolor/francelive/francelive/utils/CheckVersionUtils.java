/*
 * Fetches the published version of this app from a remote version service on a background task
 * and, when it is newer than the build's VERSION_NAME, calls a listener on the main thread.
 * getCurrentVersion fetches and parses the JSON on the worker thread, and onPostExecute compares
 * up to three dot-separated numeric parts. The listener is not called when the versions match,
 * when the service returns nothing usable, or when the comparison throws.
 */
package galrolor.francelive.francelive.utils;

import android.os.AsyncTask;

import org.json.JSONObject;

import galrolor.francelive.francelive.BuildConfig;
import galrolor.francelive.francelive.webservices.FLWebservices;

public class CheckVersionUtils {
    private static final String APP_VERSION_URL = "https://androidquery.appspot.com/api/market?app=";

    /**
     * Returns "" for an empty response, a missing "version" key, the literal text "null", or any
     * exception (which is printed). Callers therefore test for length 0 rather than null.
     */
    private static String getCurrentVersion() {
        String result = "";

        try {
            String content = FLWebservices.getCall(APP_VERSION_URL + BuildConfig.APPLICATION_ID, null);

            if (content != null && content.length() > 0) {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.has("version")) {
                    String value = jsonObject.getString("version");
                    if (!"null".equals(value)) {
                        result = value;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
    
    /**
     * Each call starts a new task. The listener may be null, in which case the comparison still
     * runs but nobody is told.
     */
    public static void checkVersion(final FLCheckVersionListener listener) {
        new GetCurrentVersionTask().execute(listener);
    }

    public interface FLCheckVersionListener {
        void updateAvailable();
    }

    private static class GetCurrentVersionTask extends AsyncTask<Void, Void, String> {
        private FLCheckVersionListener listener;

        /**
         * This execute overload stores the listener before starting, since AsyncTask's own execute
         * only passes Void params.
         */
        protected void execute(FLCheckVersionListener listener) {
            this.listener = listener;
            super.execute();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                return getCurrentVersion();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Compares major, then minor, then patch as integers, so "2.10" beats "2.9" where text
            // order would not. When the earlier parts are equal and the remote version has an
            // extra part the app lacks, it counts as newer. For example, remote "1.2.1" against
            // app "1.2" sets newVersion, while remote "1.2" against app "1.2.1" does not. A
            // non-numeric part throws NumberFormatException, which is caught below.
            if (result.length() > 0) {
                try {
                    String[] newVersionSplit = result.split("\\.");
                    String[] appVersionSplit = BuildConfig.VERSION_NAME.split("\\.");

                    boolean newVersion = false;

                if (newVersionSplit.length > 0 && appVersionSplit.length > 0) {
                    int newVersionMainValue = Integer.parseInt(newVersionSplit[0]);
                    int appVersionMainValue = Integer.parseInt(appVersionSplit[0]);

                    if (newVersionMainValue > appVersionMainValue) {
                        newVersion = true;
                    } else if (newVersionMainValue == appVersionMainValue) {
                        // Example: remote "3.1" against app "3" takes the else branch further down
                        // and reports an update.
                        if (newVersionSplit.length > 1) {
                            if (appVersionSplit.length > 1) {
                                int newVersionSecondValue = Integer.parseInt(newVersionSplit[1]);
                                int appVersionSecondValue = Integer.parseInt(appVersionSplit[1]);

                                if (newVersionSecondValue > appVersionSecondValue) {
                                    newVersion = true;
                                } else if (newVersionSecondValue == appVersionSecondValue) {
                                    if (newVersionSplit.length > 2) {
                                        if (appVersionSplit.length > 2) {
                                            int newVersionThirdValue = Integer.parseInt(newVersionSplit[2]);
                                            int appVersionThirdValue = Integer.parseInt(appVersionSplit[2]);

                                            if (newVersionThirdValue > appVersionThirdValue) {
                                                newVersion = true;
                                            }
                                        } else {
                                            newVersion = true;
                                        }
                                    }
                                }
                            } else {
                                newVersion = true;
                            }
                        }
                    }
                }

                    if (newVersion) {
                        if (listener != null) {
                            listener.updateAvailable();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
