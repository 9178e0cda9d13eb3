/*
 * Shows a splash image, opens the query library and runs a background config update, then launches
 * the main screen with any deep link found. Control runs onCreate, then ConfigUpdateTask
 * (FLArticleDAO.updateConfig off the main thread, then the listener in onPostExecute), then a
 * 2-second Handler delay, then handleDeepLink, then startMainActivity. A Firebase dynamic link
 * takes priority over the intent's own data URI. When there is no dynamic link, or resolving it
 * fails, the data URI is used instead.
 */
package galrolor.francelive.francelive.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import java.lang.ref.WeakReference;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.sqlite.FLArticleDAO;
import galrolor.francelive.francelive.sqlite.QueriesLibrary;
import galrolor.francelive.francelive.utils.FLUtils;

public class SplashscreenActivity extends AppCompatActivity {
    private static final String TAG = "SplashscreenActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen_activity);

        ImageView imageView = findViewById(R.id.tutorielBackgroundView);
        imageView.setImageResource(R.drawable.splash_image);

        FLUtils.initConstant(SplashscreenActivity.this);
        Bundle bundle = getIntent().getExtras();
        Uri deeplinkLink = getIntent().getData();

        QueriesLibrary.open(this);

        ConfigUpdateTask configUpdateTask = new ConfigUpdateTask(this);
        // The cast gives the lambda a target type for the task's own execute overload, which
        // stores the listener before starting. The listener runs from onPostExecute on the main
        // thread, and the 2000 ms delay is counted from the end of the config update.
        configUpdateTask.execute((ConfigUpdateListener) () -> new Handler().postDelayed(() -> handleDeepLink(deeplinkLink, bundle), 2000));
    }

    /**
     * The success branch and the failure listener both call startMainActivity, so the main screen
     * opens whichever way the Firebase lookup ends.
     */
    private void handleDeepLink(Uri deeplinkLink, Bundle bundle) {
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    Uri deeplink = null;
                    if (pendingDynamicLinkData != null) {
                        deeplink = pendingDynamicLinkData.getLink();
                    }
                    if (deeplink != null) {
                        startMainActivity(deeplink, bundle);
                    } else {
                        startMainActivity(deeplinkLink, bundle);
                    }
                })
                .addOnFailureListener(this, e -> startMainActivity(deeplinkLink, bundle));
    }

    /**
     * The caller's extras are kept, and only the link's last path segment is added under "uri": a
     * link ending in "/news/42" puts "42". The flags clear the current task, so back from the main
     * screen does not return here.
     */
    private void startMainActivity(Uri deeplinkLink, Bundle bundle) {
        Intent intent = new Intent(SplashscreenActivity.this, FLMainActivity.class);
        if (bundle == null) bundle = new Bundle();
        if (deeplinkLink != null) {
            bundle.putString("uri", deeplinkLink.getLastPathSegment());
        }
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private interface ConfigUpdateListener {
        void onConfigUpdated();
    }

    /**
     * The context is held weakly so a running update does not keep the activity alive; if it has
     * been collected, the update is skipped but onPostExecute still calls the listener.
     */
    private static class ConfigUpdateTask extends AsyncTask<Void, Void, Void> {
        private ConfigUpdateListener listener;
        private final WeakReference<Context> weakContext;

        public ConfigUpdateTask(Context context) {
            this.weakContext = new WeakReference<>(context);
        }

        protected void execute(ConfigUpdateListener listener) {
            this.listener = listener;
            super.execute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (this.weakContext.get() != null) {
                FLArticleDAO.updateConfig(this.weakContext.get());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (this.listener != null) {
                this.listener.onConfigUpdated();
            }
        }
    }
}
