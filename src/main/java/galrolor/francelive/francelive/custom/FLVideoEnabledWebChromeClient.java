/*
 * The state lives in videoView and videoViewCallback, which are set together in onShowCustomView
 * and cleared together in onHideCustomView, so isVideoFullscreen is true exactly while a video
 * view is shown. Set the fullscreen callback before any video is shown, since both switches call
 * it.
 */
package galrolor.francelive.francelive.custom;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a web page's fullscreen video in the activity's video layout, hiding the page's own view
 * meanwhile, and reports each switch to the ToggledFullscreenCallback.
 */
public class FLVideoEnabledWebChromeClient extends WebChromeClient {
    private final View activityNonVideoView;
    private final ViewGroup activityVideoView;
    private View videoView;
    private CustomViewCallback videoViewCallback;
    private ToggledFullscreenCallback toggledFullscreenCallback;

    /**
     * Keeps the two views it toggles: activityNonVideoView is hidden during fullscreen and
     * activityVideoView receives the video view.
     */
    public FLVideoEnabledWebChromeClient(Activity activity, View activityNonVideoView, ViewGroup activityVideoView, View loadingView, FLVideoEnabledWebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    public boolean isVideoFullscreen() {
        return videoView != null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoViewCallback = callback;
        // INVISIBLE rather than GONE keeps the page's layout in place behind the video.
        activityNonVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);
        toggledFullscreenCallback.toggledFullscreen(true);
    }

    // Also called back by the WebView after onCustomViewHidden, hence the early return.
    @Override
    public void onHideCustomView() {
        if (videoView == null) {
            return;
        }
        activityVideoView.removeView(videoView);
        activityVideoView.setVisibility(View.INVISIBLE);
        activityNonVideoView.setVisibility(View.VISIBLE);
        // The fields are cleared before onCustomViewHidden is called, so the nested
        // onHideCustomView call finds videoView null and returns.
        CustomViewCallback callback = videoViewCallback;
        videoView = null;
        videoViewCallback = null;
        callback.onCustomViewHidden();
        toggledFullscreenCallback.toggledFullscreen(false);
    }

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }
}
