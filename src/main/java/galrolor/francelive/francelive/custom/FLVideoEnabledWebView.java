package galrolor.francelive.francelive.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView whose iframe videos go fullscreen through FLVideoEnabledWebChromeClient.
 */
public class FLVideoEnabledWebView extends WebView {

    /**
     * Only the inflation constructor is defined, so this view is created from a layout.
     */
    public FLVideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
