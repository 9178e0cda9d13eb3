/*
 * Wraps the app's HTTP calls to two backend base URLs and turns their replies into org.json
 * objects. Endpoint methods build the URL or form body, add an HTTP Basic header from stored
 * credentials when needed, and pass everything to getCall or postCall on the shared OkHttp client.
 * Each endpoint method catches its own errors and returns null; config loading instead falls back
 * to a bundled asset. Push registration runs on a throwaway background thread. Two Apache
 * HttpClient helpers build a fresh client for every request.
 */
package galrolor.francelive.francelive.webservices;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galrolor.francelive.francelive.BuildConfig;
import galrolor.francelive.francelive.models.FLWidget;
import galrolor.francelive.francelive.utils.FLSettingsManager;
import galrolor.francelive.francelive.utils.FLUtils;

 public class FLWebservices {
    

    /**
     * The old base URL serves the query-string endpoints below, and the new base URL serves the
     * path-style article endpoint; both come from BuildConfig, so they are set at build time.
     */
    public static final String kURLBase = BuildConfig.OLD_BASE_URL;
    public static final String kURLBaseNewAPI = BuildConfig.NEW_BASE_URL;
    public static final String TAG = "WS";
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 8.0; Pixel 2 Build/OPD3.170816.012) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.45 Mobile Safari/537.36";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Service suffixes that end in "=" expect their first value appended directly, and the other
     * parameters follow with "&".
     */
    public static final String kServiceGetConfig = "getconfig?app=";
    public static final String kServiceGetNews = "getnews?app=";
    public static final String kServiceGetNewsNewAPI = "articles/";
    public static final String kServicePush = "push-registration?app=";
    public static final String kServiceReads = "reads";

    public static final String kServiceEdit = "usermodify";
    public static final String kServicePassword = "pwdmodify?pwd=";
    public static final String kServiceFavoriteAdd = "favoriteadd?author=";
    public static final String kServiceFavoriteDel = "favoriteremove?author=";
    public static final String kServiceInscription = "usercreate?app=";
    public static final String kServiceLogin = "login?app=";
    public static final String kServiceLiveReport = "articleadd";
    /**
     * The long URL to shorten is appended directly after the final "longUrl=".
     */
    public static final String kServiceBitLy = "https://api.bit.ly/shorten?version=2.0.1&format=json&login=example-login&apiKey=YOUR_BITLY_API_KEY&longUrl=";

    /**
     * One client is shared by getCall and postCall, so every request made through them gets the
     * 10-second connect, read and write timeouts and passes through the Stetho network
     * interceptor.
     */
    public static OkHttpClient client = new OkHttpClient().newBuilder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .addNetworkInterceptor(new StethoInterceptor())
        .build();

    /**
     * Returns the config JSON, or the bundled config.json when the request or parsing throws;
     * last_update is sent as given so the server can decide what to return.
     */
    static public JSONObject getConfigWithLastUpdate(Context context, long last_update) {
        JSONObject json = null ;

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        

        try {
            String url = kURLBase + kServiceGetConfig + FLUtils.idApp;
            url = url + "&last_update=" + last_update;
            // max_widget sends the ordinal of FLWidgetTypeSource, so reordering that enum changes
            // the value the server receives.
            url = url + "&max_widget=" + FLWidget.FLWidgetType.FLWidgetTypeSource.ordinal() ;
            url = url + "&max_position=" + 99 ;
            System.out.println("url getconfig " + url);

            // The header is requested only when an email is stored; getAuthorizationString still
            // yields "" if the password is missing, and getCall then sends no Authorization
            // header.
            boolean connecting = sharedPref.getString("email", "").length() > 0;
            String auth = "" ;
            if (connecting) {
                auth = getAuthorizationString(context);
            }

            String response = getCall(url, auth);
            // An empty reply leaves json null without using the fallback; only exceptions such as
            // network failure or malformed JSON reach the asset branch.
            if (response.length() > 0) {
                json = new JSONObject(response);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in getConfigWithLastUpdate() : " + e.getMessage());
            try {
                // The asset is read through getAssetJsonData, which returns null when the file
                // can't be opened.
                String jsonString = getAssetJsonData(context, "config.json");
                json = new JSONObject(jsonString);
            } catch (JSONException e2) {
                Log.e(TAG, "Error in getConfigWithLastUpdate() : " + e.getMessage());
            }
        }
        return json;
    }

    static public JSONObject getArticle(Context context, int id) {
        JSONObject json = null ;
        try {
            // The new API takes the article id as a path segment, for example id 42 gives
            // NEW_BASE_URL + "articles/42".
            String url = kURLBaseNewAPI + kServiceGetNewsNewAPI + id;
            // A null authorization means no Authorization header, so this call is always
            // anonymous.
            String response = getCall(url, null);
            if (response != null && response.length() > 0) {
                json = new JSONObject(response);
            }
        } catch (Exception e) {
            Log.v(TAG, "Error in getArticle() : " + e.getMessage());
        }
        return json;
    }

    static public JSONArray getNews(Context context, int articleId, int categoryId, String keyword, int limit, int offset) {
        JSONArray json = null ;
        try {
            String url = kURLBase + kServiceGetNews + FLUtils.idApp;

            // Only one filter is sent, checked in order id, category, keyword. For example,
            // articleId 0, categoryId 5 and keyword "a b" give "&category=5", and the keyword is
            // dropped.
            if (articleId > 0) {
                url = url + "&id=" + String.valueOf(articleId);
            } else if (categoryId > 0) {
                url = url + "&category=" + String.valueOf(categoryId);
            } else if (keyword != null && keyword.length() > 0) {
                // Only the keyword is URL-encoded, because the id and category are plain integers.
                url = url + "&keyword=" + URLEncoder.encode(keyword, "UTF-8");
            }
            url = url + "&limit=" + String.valueOf(limit);
            url = url + "&offset=" + String.valueOf(offset);

            // authenticate only for the unfiltered news list (no id, category or keyword)
            boolean connecting = articleId == 0 && categoryId == 0 && (keyword == null || keyword.length() == 0);
            String auth = "" ;
            if (connecting) {
                auth = getAuthorizationString(context);
            }

            System.out.println("url getNews : " + url);
            String response = getCall(url, auth);
            if (response != null && response.length() > 0) {
                json = new JSONArray(response);
            }
        } catch (Exception e) {
            Log.v(TAG, "Error in getNews() : " + e.getMessage());
        }
        return json;
    }

    /**
     * Sends the read data as key=value pairs joined with "&" in the POST body, identifying the
     * device by its ANDROID_ID, and returns the parsed reply or null.
     */
    static public JSONObject sendReadings(Context context, String reads) {
        JSONObject json = null ;
        try {

            String url = kURLBase + kServiceReads ;

            String content = "app=" + FLUtils.idApp;
            content = content + "&identifier=" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            content = content + "&reads=" + reads;

            // Authorization is always requested here; if no credentials are stored it is "" and
            // postCall omits the header.
            String authorization = getAuthorizationString(context);
            String response = postCall(url, content, authorization);
            if (response != null && response.length() > 0) {
                json = new JSONObject(response);
            }
        } catch (Exception e) {
            Log.v(TAG, "Error in sendReadings() : " + e.getMessage());
        }

        return json;
    }

    static public boolean registerToPushNotificationWithToken(Context context, String deviceTokenPush) {
        // Each call starts its own HandlerThread so the network request runs off the caller's
        // thread; the thread quits once the request has run.
        HandlerThread handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        handler.post(() -> {
            try {
                PackageInfo pinfo = null;
                try {
                    pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // versionName falls back to "0" when the package lookup fails.
                String versionName = (pinfo != null ? pinfo.versionName : "0");

                System.out.println("[registerToPushNotificationWithToken] Connection...");

                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                // Adds the manufacturer to the model name only when it isn't already there, so
                // "Google" plus "Pixel 2" gives "Google Pixel 2" and "Google Pixel" stays the
                // same.
                if (!model.startsWith(manufacturer)) {
                    model = manufacturer + " " + model;
                }

                String url = kURLBase + kServicePush + FLUtils.idApp ;
                String udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                url += "&registration_id=" + deviceTokenPush;
                url += "&udid=" + udid;
                url += "&os=" + Build.VERSION.CODENAME;
                url += "&app_id=" + FLUtils.idApp;
                // Status reflects the user's push setting, so the same call both registers and
                // marks a device as "uninstalled".
                String deviceStatus = (FLSettingsManager.pushNotification(context) ? "active" : "uninstalled");
                url += "&status=" + deviceStatus;
                url += "&appversion=" + packageInfo.versionName;
                // The model is URL-encoded because it can contain spaces; the token, udid and
                // version strings are appended as they are.
                url += "&devicemodel=" + URLEncoder.encode(model, "utf-8");

                url += "&deviceversion=" + android.os.Build.VERSION.RELEASE;

                url += "&android=1";

                System.out.println("url register " + url);

                String response = getCall(url, null);

                if (response == null || response.length() <= 0) {
                    System.out.println("[registerWithDeviceToken] Getting Response failed : ");
                }

            } catch (Exception e) {
                System.out.println("[registerWithDeviceToken] Exception = " + e.getLocalizedMessage());
            }

        });
        // quitSafely still runs messages already queued, so the posted registration runs before
        // the looper stops and this line does not cancel it.
        handlerThread.quitSafely();
        // The request has not run yet when this returns, so the result is always false whatever
        // the server answers.
        return false;
     
    }

    /**
     * Builds "Basic " followed by the Base64 of "email:password" from stored preferences, with
     * NO_WRAP keeping the value on one header line. It returns "" when either value is empty, and
     * callers treat that as no authentication.
     */
    static public String getAuthorizationString(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String login = sharedPref.getString("email", "");
        String md5password = sharedPref.getString("FranceLivePassword", "");

        if (login == null || login.length()==0 || md5password == null || md5password.length()==0) {
            return "";
        }
        
        String auth = login + ":" + md5password;
        return "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
    }

    // returns what the server returns

    public static String getCall(String url, String authorization) throws IOException {
        // Every request asks for JSON with an Accept header. The body is returned whatever the
        // HTTP status, since execute only throws on transport failure, and try-with-resources
        // closes the response after it has been read.
        Request request = new Request.Builder()
            .addHeader("Accept", "application/json")
            .url(url)
            .build();
        // The Authorization header is added by rebuilding the request, and only when the value is
        // non-empty, so null and "" both mean an anonymous request.
        if (authorization != null && authorization.length() > 0) {
            request = request.newBuilder().addHeader("Authorization", authorization).build();
        }

        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    /**
     * Sends the given string as the POST body with the JSON media type, adds Authorization under
     * the same non-empty rule as getCall, and returns the raw reply body.
     */
    public static String postCall(String url, String json, String authorization) throws IOException {
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
          .url(url)
          .post(body)
          .build();
        if (authorization != null && authorization.length() > 0) {
            request = request.newBuilder().addHeader("Authorization", authorization).build();
        }

      try (Response response = client.newCall(request).execute()) {
          return response.body().string();
      }
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8; it returns
     * null on any IOException.
     */
    static public String getAssetJsonData(Context context, String filename) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        Log.e("data", json);
        return json;
    }

    /**
     * Each call builds its own DefaultHttpClient; the 10-second timeouts are attached to the
     * request through setParams rather than to the client.
     */
    public static HttpResponse callHttpWithPostBody(String url, String jsonBody, String authorization) throws UnsupportedEncodingException, IOException, ClientProtocolException {
        try {
            HttpClient client = new DefaultHttpClient();

            BasicHttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 10 * 1000); // Timeout Limit
            HttpConnectionParams.setSoTimeout(httpParameters, 10 * 1000);

            HttpPost post = new HttpPost(url);

            post.setHeader("User-Agent", USER_AGENT);

            post.setParams(httpParameters);
            
            // The body is encoded as UTF-8 and labelled form-urlencoded by the Content-Type header
            // added below.
            StringEntity stringEntity = new StringEntity(jsonBody, "UTF-8");
            post.setEntity(stringEntity);
            
            if (authorization != null && authorization.length() > 0) {
                post.setHeader("Authorization", authorization);
            }

            post.addHeader("Content-Type", "application/x-www-form-urlencoded");

            // The response is returned unbuffered and the client is not shut down, so the caller
            // reads the entity stream directly.
            return client.execute(post);
            
        } catch (Exception e) {
            // Any failure, including the declared IOException types, is caught here and printed,
            // so callers see null instead of an exception.
            System.out.println(e.getMessage());
        }
        return null;
    }

    /**
     * Unlike the POST helper, errors from execute propagate to the caller.
     */
    public static HttpResponse callHttp(String url, String authorization) throws UnsupportedEncodingException, IOException, ClientProtocolException {
        HttpGet httpget = new HttpGet(url);

        if (authorization != null && authorization.length() > 0) {
            httpget.setHeader("Authorization", authorization);
        }

        BasicHttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, 10 * 1000); // Timeout Limit
        HttpConnectionParams.setSoTimeout(httpParameters, 10 * 1000);
        
        // A new client is created for each call with 10-second connection and socket timeouts; the
        // body is buffered so the client's connections can be shut down before the response is returned.
        HttpClient httpclient = new DefaultHttpClient(httpParameters);
        httpget.setHeader("User-Agent", USER_AGENT);
        HttpResponse response = httpclient.execute(httpget);
        // Some responses carry no entity, so buffering only happens when one is present.
        if (response.getEntity() != null) {
            response.setEntity(new BufferedHttpEntity(response.getEntity()));
        }
        httpclient.getConnectionManager().shutdown();
        return response;
    }

    

}
