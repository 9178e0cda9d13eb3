/*
 * Shows a page in a WebView by sending a POST to url with a body built from post. Both must be set
 * through setUrl and setPost before the fragment's activity is created, because construct reads
 * them then. Links are intercepted: mailto opens an email chooser with the recipient, subject and
 * body taken from the link, and tel opens the dialer. Plain http goes to FLUtils.webAction, and
 * anything else stays in the WebView.
 */
package galrolor.francelive.francelive.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

import org.apache.http.util.EncodingUtils;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.utils.FLUtils;

public class FLWebviewFragment extends Fragment {
    private FLMainActivity activity;

    private String url;
    private String post;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Set in onAttach so that construct, run later from onActivityCreated, can use it.
        this.activity = (FLMainActivity)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        construct();

        initNavbar();
    }

    public void initNavbar() {
        activity.setBackButtonHidden(false, true);
        activity.setRightButtonHidden(true);

        activity.getNavBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.back(true);
            }
        });
    }

    public String getUrl() { return url; }
    public void setUrl(String sUrl) { url = sUrl; }

    public String getPost() { return post; }
    public void setPost(String sPost) { post = sPost; }

    private void construct() {
        WebView webView = getView().findViewById(R.id.webView);
        // Forces software rendering for this WebView from API 11 upward, the level where
        // setLayerType exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        webView.postUrl(url, EncodingUtils.getBytes(post, "BASE64"));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the app has handled the link, so the WebView
                // does not load it; false, which https and every other scheme reach, lets the
                // WebView load the link itself.
                if (url.startsWith("mailto:")) {
                  String body = "", to = "", subject = "";
                  if (url.contains("?")) {
                      // Splits "mailto:to?query"; an address without "?" is the whole recipient.
                      String[] parts = url.replace("mailto:","").trim().split("\\?");
                      // A link ending in "?" with nothing after it splits into one piece, so to
                      // stays empty and only the chooser opens.
                      if (parts != null && parts.length > 1){
                          to = parts[0];
                          // For example, mailto:x?subject=Hi%20there&body=ok gives to x, subject
                          // "Hi there" and body "ok"; keys are matched without regard to case.
                          String[] datas = parts[1].split("\\&");
                          for (String data : datas){
                              String[] val = data.split("\\=");
                              // Pairs that do not split into exactly two pieces are skipped, such
                              // as a value that contains "=" or an empty value like subject=,
                              // which split cuts down to one piece.
                              if (val != null && val.length == 2){
                                  if (val[0].toLowerCase(Locale.FRANCE).contentEquals("subject")) {
                                      // A value that fails to decode is logged and leaves that
                                      // field empty.
                                      try {
                                          subject = URLDecoder.decode(val[1], "utf-8");
                                      } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                          e.printStackTrace();
                                      }
                                  } else if (val[0].toLowerCase(Locale.FRANCE).contentEquals("body")) {
                                      try {
                                          body = URLDecoder.decode(val[1], "utf-8");
                                      } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                          e.printStackTrace();
                                      }
                                  }
                              }
                          }
                      }
                  } else {
                      to = url.replace("mailto:","").trim();
                  }
                  Intent intent = new Intent(Intent.ACTION_SEND);
                  intent.putExtra(Intent.EXTRA_EMAIL, new String[] {to});
                  intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                  intent.putExtra(Intent.EXTRA_TEXT, body);
                  // message/rfc822 limits the chooser to apps that handle email messages.
                  intent.setType("message/rfc822");
                  startActivity(Intent.createChooser(intent, "Email"));

                    return true;
                }
                else if (url.startsWith("tel:")) {
                    // Rebuilds the URI without spaces, so tel:01 23 becomes tel:0123.
                    String nb = "tel:" + url.replace("tel:", "").replace(" ", "");
                    Intent intentbis = new Intent(
                            android.content.Intent.ACTION_DIAL,
                            Uri.parse(nb));
                    try {
                        startActivity(intentbis);
                    } catch (ActivityNotFoundException e) {
                        // No dialer on this device, e.g. a tablet: the page stays as it is.
                    }
                    return true;
                }
                else if (url.startsWith("http://")) {
                    // Plain http links are handed to FLUtils.webAction with the host activity
                    // instead of loading in this WebView.
                    FLUtils.webAction(activity, url);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });
    }
}
