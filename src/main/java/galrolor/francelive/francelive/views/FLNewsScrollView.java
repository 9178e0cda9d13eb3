/*
 * Turns one FLNews into a full article screen inside a reusable layout. construct binds the child
 * views once from the constructors. loadWithNews must run first: it stores the article, list
 * position, source and layout flags that every later method reads, then fills the header media
 * (loadTopLayout and loadMovieWebView), the editor line, title, date, the HTML body (loadWebView),
 * the editor message, rights text, banner and sponsored tiles. It ends by starting
 * RelatedNewsTask, whose result becomes tappable FLNewsView rows. Tapping a row either opens a
 * popup or reloads this same view in place, so every load first resets what an earlier load left
 * behind.
 */
package galrolor.francelive.francelive.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.custom.FLBookmarkView;
import galrolor.francelive.francelive.custom.FLVideoEnabledWebChromeClient;
import galrolor.francelive.francelive.custom.FLVideoEnabledWebView;
import galrolor.francelive.francelive.fragments.FLArticleFragment;
import galrolor.francelive.francelive.fragments.FLTimelineFragment;
import galrolor.francelive.francelive.imageloader.FileCache;
import galrolor.francelive.francelive.imageloader.ImageLoader;
import galrolor.francelive.francelive.models.FLEditor;
import galrolor.francelive.francelive.models.FLNews;
import galrolor.francelive.francelive.models.FLSponsorise;
import galrolor.francelive.francelive.sqlite.FLArticleDAO;
import galrolor.francelive.francelive.tracker.FLTracking;
import galrolor.francelive.francelive.utils.DigitekaUtils;
import galrolor.francelive.francelive.utils.FLUtils;
import galrolor.francelive.francelive.utils.ShareUtils;
import galrolor.francelive.francelive.webservices.FLWebservices;

/**
 * The context passed to either constructor must be an FLMainActivity, because both cast it
 * directly. The view registers itself as the click listener of every related-article row.
 */
public class FLNewsScrollView extends RelativeLayout implements View.OnClickListener {

    // flags
    private boolean favorite = false;
    /**
     * When false, the prev/next arrows are hidden, and tapping a related row reloads this view in
     * place instead of opening a popup.
     */
    private boolean fromPager = true;
    /**
     * Two-column mode hides the arrows, shows the fullscreen button, changes the header height
     * through screenRatio, and is passed on to each related row.
     */
    private boolean twoColumns = false;

    // data
    private FLNews news;
    /**
     * Index of news inside newsArray. It drives arrow visibility, the fullscreen fragment index
     * and the body web view tag. It is -1 after an in-place reload from a related row.
     */
    private int position;
    /**
     * Read only by messageAction, to choose the tracking action name.
     */
    private FLUtils.FLArticleViewSource source;
    private ArrayList<FLNews> newsArray;
    /**
     * Replaced on each load with an ad-enabled editor. The shared tile click listener reads it by
     * the index stored in each tile's tag.
     */
    private ArrayList<FLSponsorise> sponsorisesArray;
    /**
     * A new instance is created on every load and attached to the top (video) web view. The setter
     * only replaces this field.
     */
    private FLVideoEnabledWebChromeClient webChromeClient;

    // views
    RelativeLayout newsVideoLayout;
    ScrollView newsScrollView;
    RelativeLayout newsScrollViewTopLayout;
    ImageView newsScrollViewTopImageView;
    ImageView newsPodcastImageView;
    FLVideoEnabledWebView newsScrollViewTopWebView;
    CircleImageView newsScrollViewEditorImageView;
    View newsPaperSourceView;
    TextView newsScrollViewEditorTextView;
    TextView newsScrollViewTitleTextView;
    TextView newsScrollViewDateTextView;
    WebView newsScrollViewWebView;
    AppCompatButton seeFullArticleButton;
    TextView newsScrollViewDroitsTextView;
    ImageView newsScrollViewBannerImageView;
    LinearLayout newsScrollViewOtherLayout;
    LinearLayout newsScrollViewOtherContentLayout;
    TextView newsScrollViewKeywordsTextView;
    ImageButton newsScrollViewShareImageButton;
    FLBookmarkView newsScrollViewBookmarkButton;
    ImageButton newsScrollViewFullscreenImageButton;
    RelativeLayout newsTopLeftButton;
    RelativeLayout newsTopRightButton;
    LinearLayout newsScrollViewSponsorise;

    // helpers
    private FLMainActivity activity;
    /**
     * Receives the header arrow taps; while it is null the arrows do nothing.
     */
    private FLClickListener clickListener;
    /**
     * Must be set before the bookmark-remove callback in two-column mode or the fullscreen button
     * is used, since both dereference it. onClick checks it for null.
     */
    private FLTimelineFragment timelineFragment;
    private ImageLoader imageLoader;

    public void setClickListener(FLClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Throws ClassCastException if the context is not an FLMainActivity.
     */
    public FLNewsScrollView(final Context context) {
        super(context);
        activity = (FLMainActivity) context;
        construct();
    }

    public FLNewsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (FLMainActivity) context;
        construct();
    }

    /**
     * If the inflater service is unavailable it returns before inflating, and every view field
     * stays null.
     */
    private void construct() {
        imageLoader = new ImageLoader(this.activity);
        LayoutInflater l = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(l == null)
            return;
        l.inflate(R.layout.view_news_scrollview, this, true);

        newsVideoLayout = findViewById(R.id.newsVideoLayout);
        newsScrollView = findViewById(R.id.newsScrollView);
        newsScrollViewTopLayout = findViewById(R.id.newsScrollViewTopLayout);
        newsScrollViewTopImageView = findViewById(R.id.newsScrollViewTopImageView);
        newsPodcastImageView = findViewById(R.id.newsPodcastImageView);
        newsScrollViewTopWebView = findViewById(R.id.newsScrollViewTopWebView);
        newsScrollViewEditorImageView = findViewById(R.id.newsScrollViewEditorImageView);
        newsPaperSourceView = findViewById(R.id.newsPaperSourceView);
        newsScrollViewEditorTextView = findViewById(R.id.newsScrollViewEditorTextView);
        newsScrollViewTitleTextView = findViewById(R.id.newsScrollViewTitleTextView);
        newsScrollViewDateTextView = findViewById(R.id.newsScrollViewDateTextView);
        newsScrollViewWebView = findViewById(R.id.newsScrollViewWebView);
        seeFullArticleButton = findViewById(R.id.seeFullArticleButton);
        newsScrollViewDroitsTextView = findViewById(R.id.newsScrollViewDroitsTextView);
        newsScrollViewBannerImageView = findViewById(R.id.newsScrollViewBannerImageView);
        newsScrollViewOtherLayout = findViewById(R.id.newsScrollViewOtherLayout);
        newsScrollViewOtherContentLayout = findViewById(R.id.newsScrollViewOtherContentLayout);
        newsScrollViewKeywordsTextView = findViewById(R.id.newsScrollViewKeywordsTextView);
        newsScrollViewShareImageButton = findViewById(R.id.newsScrollViewShareImageButton);
        newsScrollViewBookmarkButton = findViewById(R.id.newsScrollViewBookmarkButton);
        newsScrollViewFullscreenImageButton = findViewById(R.id.newsScrollViewFullscreenImageButton);
        newsTopLeftButton = findViewById(R.id.newsTopLeftButton);
        newsTopRightButton = findViewById(R.id.newsTopRightButton);
        newsScrollViewSponsorise = findViewById(R.id.newsScrollViewSponsorise);
    }


    /**
     * Can be called again on the same instance (onClick does this), so each visibility and
     * listener that only some articles set is reset here first. The activity argument replaces the
     * one taken from the constructor. A null news leaves only the reset state.
     */
    public void loadWithNews(FLMainActivity activity, FLNews news, int position, boolean fromPager, boolean twoColumns, FLUtils.FLArticleViewSource source, ArrayList<FLNews> newsArray) {
        this.activity = activity;
        this.news = news;
        this.position = position;
        this.fromPager = fromPager;
        this.source = source;
        this.newsArray = newsArray;
        this.twoColumns = twoColumns;

        // Restores the header parts that loadTopLayout or the top web view callbacks may have
        // hidden, drops the previous article's sponsored tiles and scrolls back to the top.
        newsScrollViewTopLayout.setVisibility(VISIBLE);
        newsScrollViewTopWebView.setVisibility(VISIBLE);
        newsScrollViewTopImageView.setVisibility(VISIBLE);
        newsPodcastImageView.setVisibility(VISIBLE);
        newsScrollViewSponsorise.removeAllViews();
        newsScrollViewSponsorise.setVisibility(GONE);
        newsScrollView.scrollTo(0,0);

        if(news != null) {
            // loadTopLayout runs later and sets arrow visibility again from newsArray, position
            // and twoColumns, so the final state of the arrows is decided there.
            if(!fromPager || twoColumns) {
                newsTopLeftButton.setVisibility(GONE);
                newsTopRightButton.setVisibility(GONE);
            }
            newsScrollViewShareImageButton.setVisibility(VISIBLE);

            newsScrollViewFullscreenImageButton.setVisibility(twoColumns ? View.VISIBLE : View.GONE);
            newsScrollViewBookmarkButton.setArticle(news);

            // In two-column mode the timeline sits beside the article, so removing a bookmark
            // refreshes its adapter at once.
            if(twoColumns)
                newsScrollViewBookmarkButton.setOnClickRemove(() -> {
                    timelineFragment.updateAdapter();
                    return null;
                });

            // Opens the whole list as a pager fragment that starts at this article's index and
            // shares the same timeline fragment.
            newsScrollViewFullscreenImageButton.setOnClickListener(view -> {
                FLArticleFragment fragment = new FLArticleFragment();
                fragment.setIndex(position);
                fragment.setFragment(timelineFragment);
                fragment.setNews(newsArray);
                activity.pushFragment(fragment, true);
            });

            // Sends two share tracking events, then hands the article to ShareUtils.
            newsScrollViewShareImageButton.setOnClickListener(view -> {
                FLTracking.trackEvent(activity, "partage",String.valueOf(news.getIdNews()), news.getEditor().getName(), 0);
                FLTracking.trackEventAtInternet("click.partage", "article", String.valueOf(news.getIdNews()));
                ShareUtils.share(getContext(), news);

            });

            // This is set before loadTopLayout, which can make the right arrow visible again.
            newsTopRightButton.setVisibility(View.GONE);

            seeFullArticleButton.setOnClickListener(view -> messageAction(true));

            // Clears the listener left by a previous article, so an article without a keyword
            // keeps no stale action.
            newsScrollViewKeywordsTextView.setOnClickListener(null);

            // A null or empty keyword hides the tag. Otherwise it is shown with a leading '#' and
            // opens the keyword view.
            if (news.getKeyword() != null && news.getKeyword().length() > 0) {
                newsScrollViewKeywordsTextView.setVisibility(VISIBLE);
                newsScrollViewKeywordsTextView.setText("#" + news.getKeyword());
                newsScrollViewKeywordsTextView.setOnClickListener(view -> activity.keywordAction(news));

            } else {
                newsScrollViewKeywordsTextView.setVisibility(GONE);
            }

            // Built with the scroll view, the activity's main video view and the top web view. The
            // empty onProgressChanged override drops progress updates.
            webChromeClient = new FLVideoEnabledWebChromeClient(activity, newsScrollView, activity.getMainVideoView(), null, newsScrollViewTopWebView) {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                }
            };
            webChromeClient.setOnToggledFullscreen(new FLVideoEnabledWebChromeClient.ToggledFullscreenCallback() {
                @Override
                public void toggledFullscreen(boolean fullscreen) {
                    // Entering fullscreen ORs in FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON and dims
                    // the system bars. Leaving clears both bits with AND-NOT and makes the bars
                    // visible again. Window attributes must be written back with setAttributes for
                    // the change to apply.
                    if (fullscreen) {
                        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        activity.getWindow().setAttributes(attrs);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            @SuppressLint("InlinedApi") int newUiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE;
                            activity.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
                        }
                    } else {
                        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        activity.getWindow().setAttributes(attrs);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            @SuppressLint("InlinedApi")
                            int newUiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
                            activity.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
                        }
                    }
                }
            });
            newsScrollViewTopWebView.setWebChromeClient(webChromeClient);
            // The body web view gets a client that answers every JavaScript alert without showing
            // a dialog.
            newsScrollViewWebView.setWebChromeClient(new MyWebChromeClient());

            FLEditor editor = news.getEditor();
            // loadTopLayout reads news, position and newsArray, so it must run after the fields
            // above are assigned.
            loadTopLayout();

            imageLoader.displayImage(editor.getLogo(), newsScrollViewEditorImageView, R.drawable.editor_placeholder);
            newsScrollViewEditorTextView.setText(editor.getName());
            newsPaperSourceView.setOnClickListener(view -> messageAction(false));

            newsScrollViewTitleTextView.setText(news.getTitle());

            // Builds "Le dd MMMM yyyy À HH:mm" with French month names and a 24-hour clock, using
            // two formatters on the same date.
            String dateString = "Le ";
            dateString += new SimpleDateFormat("dd MMMM yyyy", Locale.FRANCE).format(news.getDate());
            dateString += " À ";
            dateString += new SimpleDateFormat("HH:mm", Locale.FRANCE).format(news.getDate());

            newsScrollViewDateTextView.setText(dateString);
            // Gives the body web view a tag unique to the list position, for example
            // "webview_tag_3", or "webview_tag_-1" after an in-place reload.
            newsScrollViewWebView.setTag("webview_tag_"+position);
            loadWebView();

            // A non-empty editor message turns on the message button, the rights line and the ad
            // section. With no message, the button is hidden and the banner and sponsored tiles
            // are not touched.
            if (editor.getMessage().length() > 0) {
                seeFullArticleButton.setVisibility(VISIBLE);
                seeFullArticleButton.setText(editor.getMessage());

                String pubDroit = editor.getName();
                String pubMsg = activity.getResources().getString(R.string.droits_reserves) + " " + pubDroit;
                SpannableStringBuilder str = new SpannableStringBuilder(pubMsg);
                // Underlines the text and colours it white from the first occurrence of the editor
                // name to the end of the string. If the name also appears inside the rights
                // prefix, that earlier match is used. An empty name matches at 0 and styles the
                // whole string.
                str.setSpan(new UnderlineSpan(), pubMsg.indexOf(pubDroit), pubMsg.length(), 0);
                str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), pubMsg.indexOf(pubDroit), pubMsg.length(), 0);
                newsScrollViewDroitsTextView.setText(str);
                newsScrollViewDroitsTextView.setOnClickListener(view -> messageAction(false));

                // The banner fills the screen width and keeps its aspect ratio. Both banner sizes
                // are cast to int before the math, so for a 320x50 banner on a 1080 px screen the
                // height is 50*1080/320 = 168, with the fraction dropped.
                if(editor.isPubActive()) {
                    if (editor.getBanner().length() > 0) {
                        newsScrollViewBannerImageView.setVisibility(VISIBLE);
                        int newWidth = activity.getMetrics().widthPixels;
                        int newHeight = (int) editor.getBannerHeight() * newWidth / (int) editor.getBannerWidth();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(newWidth, newHeight);
                        newsScrollViewBannerImageView.setLayoutParams(params);
                        newsScrollViewBannerImageView.requestLayout();
                        imageLoader.displayImage(editor.getBanner(), newsScrollViewBannerImageView, 0);
                    } else {
                        newsScrollViewBannerImageView.setVisibility(GONE);
                    }
                    // Load random sponsored items for this article
                    sponsorisesArray = FLArticleDAO.randomSponsorisesWithId(activity, news.getIdNews(), FLUtils.isTablet(activity) ? 3 : 2);

                    if(sponsorisesArray != null && sponsorisesArray.size() > 0) {
                        newsScrollViewSponsorise.setVisibility(VISIBLE);

                        // One listener serves every tile. The tile's tag is its index, which is
                        // bounds-checked against the current array, and a null or empty link is
                        // ignored.
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int idx = (int) view.getTag();

                                if(idx >= 0 && idx < sponsorisesArray.size()) {
                                    FLSponsorise sponsorise = sponsorisesArray.get(idx);
                                    if(sponsorise!=null) {
                                        String link = sponsorise.getLink();

                                        if(link != null && link.length() > 0){
                                            FLUtils.webAction(activity, link);
                                        }
                                    }
                                }
                            }
                        };

                        // Width 0 with weight 1 splits the row equally, at a fixed height of 242
                        // dp. Outer edges get 18 dp and inner edges 3 dp, so with two tiles the
                        // margins are 18/3 and 3/18, and a single tile gets 18 on both sides.
                        for (int i = 0; i< sponsorisesArray.size(); i++) {
                            FLSponsoriseButton sponsoriseButton = new FLSponsoriseButton(activity, imageLoader);
                            sponsoriseButton.setTag(i);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, FLUtils.getValueInDP(activity, 242));
                            params.weight = 1;
                            params.setMargins(FLUtils.getValueInDP(activity,i==0 ? 18 :3), 0, FLUtils.getValueInDP(activity,i==sponsorisesArray.size()-1 ? 18 :3), 0);
                            sponsoriseButton.setLayoutParams(params);
                            sponsoriseButton.loadDatas(news, sponsorisesArray.get(i));
                            sponsoriseButton.setOnClickListener(onClickListener);
                            newsScrollViewSponsorise.addView(sponsoriseButton);
                        }
                    }
                } else {
                    newsScrollViewBannerImageView.setVisibility(GONE);
                }
            } else {
                seeFullArticleButton.setVisibility(GONE);
            }

            // Runs last and asynchronously. The related rows appear after the rest of the article
            // is filled.
            constructOther();
        }
    }
    /**
     * Returning true tells the WebView the alert has been handled, so it shows no alert dialog.
     * The class is static, so it holds no reference to this view.
     */
    public static class MyWebChromeClient extends WebChromeClient{
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return true;
        }

    }

    /**
     * Wraps the article HTML in a full document whose CSS comes from app colours and the user's
     * text-size preference. It routes every link tap out of the WebView and loads the result under
     * an https base.
     */
    public void loadWebView() {
        DisplayMetrics metrics = activity.getMetrics();
        // Uses the shorter screen side so images still fit after rotation, minus 18 dp on each
        // side. For example, with 1080x1920 px and 18 dp = 54 px, images are capped at 972 px.
        int width = Math.min(metrics.widthPixels, metrics.heightPixels) - FLUtils.getValueInDP(activity, 18)*2;
        newsScrollViewWebView.clearCache(true);

        // Get text size adjust percentage
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Percentage given to -webkit-text-size-adjust. It is 100 when the preference was never
        // set, and a stored 120 makes text 120%.
        int textScale = sharedPreferences.getInt("text_size", 100);

        // Create RGB string for the legend color
        int blueColor = activity.getResources().getColor(R.color.legend);
        String rgbString = "rgb(@r, @g, @b)";
        // Splits the ARGB int into its red, green and blue bytes and drops alpha, so 0xFF3366CC
        // becomes "rgb(51, 102, 204)". The same pattern is repeated below for the text and
        // background colours.
        rgbString = rgbString.replace("@r", String.valueOf((blueColor >> 16) & 0xFF));
        rgbString = rgbString.replace("@g", String.valueOf((blueColor >> 8) & 0xFF));
        rgbString = rgbString.replace("@b", String.valueOf((blueColor >> 0) & 0xFF));

        String content = "<html>";
        content += "<meta charset=\"utf-8\">";
        // Turns off the long-press callout and text selection for every element, and paints links
        // in the legend colour.
        content += "<style>*{-webkit-touch-callout:none;-webkit-user-select:none;} a{color:" + rgbString;
        content += "}img{max-width:";
        content += String.valueOf(width);
        // Styles quotes with a coloured left border and bold text. The :before rule draws an
        // opening curly quote, written as the CSS escape \201C (the Java source doubles the
        // backslash).
        content += "px}blockquote{margin:24 0 24;padding:0 0 0 10;position:relative;border-left:2px solid " + rgbString;
        content += ";font-weight:bold;font-size:18px;color:" + rgbString;
        content += ";}";
        content += "blockquote:before{content:\"\\201C\";color:" + rgbString;
        content += ";position:absolute;left:-3;top:0;font-size:22px;line-height:16px;background:white;height:20px;}";


        // override twitter lib style css
        content += "blockquote.twitter-tweet,blockquote.instagram-media{margin:0;padding:0;position:inherit;width:auto;border-left:none;font-weight:normal;font-size:16px;color:#000}";
        content += "blockquote.twitter-tweet:before,blockquote.instagram-media:before{content:\"\";color:inherit;font-size:inherit;position:inherit;left:0;top:0;line-height:inherit;background:rgba(255,255,255,0);height:auto;}";

        content += "</style>";
        // Loads the Twitter widget script so embedded tweet blockquotes can be rendered. This
        // needs the JavaScript setting enabled below.
        content += "<script src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>";

        int whiteColor = activity.getResources().getColor(R.color.white);

        rgbString = "rgb(@r, @g, @b)";
        rgbString = rgbString.replace("@r", String.valueOf((whiteColor >> 16) & 0xFF));
        rgbString = rgbString.replace("@g", String.valueOf((whiteColor >> 8) & 0xFF));
        rgbString = rgbString.replace("@b", String.valueOf((whiteColor >> 0) & 0xFF));

        // The body style attribute is spread over several concatenations: text colour, then
        // background, font, margin and text-size adjust. It is closed by the %\"> fragment.
        content += "<body style=\"color:" + rgbString;

        int backgroundColor = activity.getResources().getColor(R.color.background);

        rgbString = "rgb(@r, @g, @b)";
        rgbString = rgbString.replace("@r", String.valueOf((backgroundColor >> 16) & 0xFF));
        rgbString = rgbString.replace("@g", String.valueOf((backgroundColor >> 8) & 0xFF));
        rgbString = rgbString.replace("@b", String.valueOf((backgroundColor >> 0) & 0xFF));

        content += ";background-color:" + rgbString + ";font-family:Poppins;font-size:16px;margin:0px;-webkit-text-size-adjust:";
        content += String.valueOf(textScale);
        content += "%\">";
        // Adds https: only to sources written exactly as a double quote followed by
        // //platform.instagram.com. Single-quoted or other forms are left unchanged.
        content += news.getContent().replace("\"" + "//platform.instagram.com", "\"" + "https://platform.instagram.com");
        content += "</body></html>";

        // Every navigation is handed to FLUtils.webAction together with the article and returns
        // true, so the body WebView never leaves the generated page. The other callbacks are
        // empty.
        newsScrollViewWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                FLUtils.webAction(activity, url, news);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });
        newsScrollViewWebView.getSettings().setDomStorageEnabled(true);
        newsScrollViewWebView.getSettings().setJavaScriptEnabled(true);
        newsScrollViewWebView.loadDataWithBaseURL("https://twitter.com", content, "text/html", "UTF-8", null);
    }

    /**
     * Decides what the header shows (image, embedded video, podcast icon), sets the arrow buttons,
     * and sizes the header. The header is hidden when there is neither an image nor a media link.
     */
    public void loadTopLayout() {
        boolean visible = false;
        newsPodcastImageView.setVisibility(GONE);
        // Arrows appear only with a list in single-column mode. Left is hidden at index 0 and
        // right at the last index, so in a list of five, position 0 shows only right and position
        // 4 only left. A one-item list shows neither.
        if(newsArray != null && !twoColumns) {
            newsTopLeftButton.setVisibility(position == 0 ? GONE : VISIBLE);
            newsTopRightButton.setVisibility(position == newsArray.size()-1 ? GONE : VISIBLE);
            newsTopLeftButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener !=null) {
                        clickListener.leftClick();
                    }
                }
            });
            newsTopRightButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener !=null) {
                        clickListener.rightClick();
                    }
                }
            });
        } else {
            newsTopLeftButton.setVisibility(GONE);
            newsTopRightButton.setVisibility(GONE);
        }

        activity.getMetrics();
        // Reads only the dimensions of the cached header image (inJustDecodeBounds decodes no
        // pixels). A portrait image raises the ratio passed to screenRatio from 200 to 300; an
        // uncached image keeps 200.
        FileCache f = new FileCache(activity);
        File file = f.getFile(news.getImage());

        int ratio = 200;

        if (file.exists() && file != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Returns null, sizes are in the options variable
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int width = options.outWidth;
            int height = options.outHeight;

            if(height > width) {
                ratio = 300;
            }
        }
        // An empty image URL hides the image. Otherwise it loads with a placeholder and opens the
        // zoom popup when tapped.
        if(news.getImage().length() > 0) {

            newsScrollViewTopImageView.setVisibility(VISIBLE);
            imageLoader.displayImage(news.getImage(), newsScrollViewTopImageView, R.drawable.placeholder);
            newsScrollViewTopImageView.setOnClickListener(v -> pictureAction());


            visible = true;
        } else {
            newsScrollViewTopImageView.setVisibility(GONE);
        }
        // A non-empty link on a non-text article counts as media. It shows the podcast icon and
        // removes the image tap. YouTube, Dailymotion and Vimeo load the embedded player, podcast
        // and FranceLive types make the icon start playback, and other types such as Digiteka get
        // neither action here.
        if(news.getLink().length() > 0 && news.getType()!= FLNews.FLNewsType.FLNewsTypeText && activity instanceof FLMainActivity) {
            newsPodcastImageView.setVisibility(VISIBLE);
            newsScrollViewTopImageView.setOnClickListener(null);
            if(news.getType() == FLNews.FLNewsType.FLNewsTypeYouTube ||
                    news.getType()== FLNews.FLNewsType.FLNewsTypeDailymotion || news.getType()== FLNews.FLNewsType.FLNewsTypeVimeo) {
                // embedded movie
                newsScrollViewTopWebView.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
                loadMovieWebView();
            } else if(news.getType() == FLNews.FLNewsType.FLNewsTypePodcast || news.getType() == FLNews.FLNewsType.FLNewsTypeFranceLive) {
                // podcast

                newsPodcastImageView.setOnClickListener(view -> activity.podcastAction(news));
            }
            visible = true;
        } else {
            newsScrollViewTopWebView.setVisibility(GONE);
        }
        // The header's layout params are cast to LinearLayout.LayoutParams, so its parent must be
        // a LinearLayout. The height is the screenRatio result converted from dp.
        if(!visible) {
            newsScrollViewTopLayout.setVisibility(GONE);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) newsScrollViewTopLayout.getLayoutParams();
            int paramsHeight = FLUtils.getValueInDP(activity ,FLUtils.screenRatio(activity, ratio, twoColumns));
            params.height =  paramsHeight;
            newsScrollViewTopLayout.requestLayout();
        }
    }

    private static void enableWebContentsDebugging()
    {
        WebView.setWebContentsDebuggingEnabled(true);
    }
    
    /**
     * Builds a black page holding one full-size iframe for the article's video type and loads it
     * in the top web view. onPageFinished then decides whether the player or the still image is
     * shown.
     */
    private void loadMovieWebView() {
        String url = "<html><style>*{-webkit-touch-callout:none;-webkit-user-select:none;}</style><body style=\"background-color:black;font-family:HelveticaNeue;font-size:17px;margin:0px;\">";

        newsScrollViewTopWebView.getSettings().setAllowFileAccess(true);
        newsScrollViewTopWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        newsScrollViewTopWebView.getSettings().setBuiltInZoomControls(true);
        newsScrollViewTopWebView.getSettings().setJavaScriptEnabled(true);

        // Turns a /v/ link into an /embed/ one, for example youtube.com/v/abc into
        // youtube.com/embed/abc. htmlEncode escapes quotes so the URL cannot close the src
        // attribute.
        if(news.getType() == FLNews.FLNewsType.FLNewsTypeYouTube)
            url += "<iframe width=\"100%\" height=\"100%\" src='" + TextUtils.htmlEncode(news.getMovieLink().replace("/v/", "/embed/")) + "' frameborder='0' allowfullscreen></iframe>";
        else if(news.getType() == FLNews.FLNewsType.FLNewsTypeDailymotion)
            url += "<iframe frameborder=\"0\" width=\"100%\" height=\"100%\" src=\"" + TextUtils.htmlEncode(news.getMovieLink() + "?syndication=176574") + "\"></iframe>";
        else if(news.getType() == FLNews.FLNewsType.FLNewsTypeVimeo){
            // Takes the text after the first '=' when there is one, so "...?id=123" gives "123".
            // Otherwise it takes the last path segment, so ".../video/456" gives "456"; split
            // drops trailing empty strings, so ".../456/" also gives "456".
            String vimeoId = "";
            String[] array = news.getMovieLink().split("=");
            if(array != null && array.length > 1){
                vimeoId = array[1];
            } else {
                array = news.getMovieLink().split("/");
                vimeoId =  array[array.length -1];
            }
            url += "<iframe frameborder=\"0\" width=\"100%\" height=\"100%\" src=\"http://player.vimeo.com/video/" + TextUtils.htmlEncode(vimeoId) + "\" allowFullScreen></iframe>";
        } else if (news.getType() == FLNews.FLNewsType.FLNewsTypeDigiteka) {
            // Rebuilds the same page header, then fills a template iframe whose ${iframeSrc}
            // placeholder becomes the HTML-encoded URL from DigitekaUtils.trasformUrl.
            url = "<html><style>*{-webkit-touch-callout:none;-webkit-user-select:none;}</style><body style=\"background-color:black;font-family:HelveticaNeue;font-size:17px;margin:0px;\">";
            String content = "<iframe style=\"position:absolute;top:0;left:0;width:100%;height:100%;\"\n" +
                    "        frameborder=\"0\"\n" +
                    "        scrolling=\"no\"\n" +
                    "        marginwidth=\"0\"\n" +
                    "        marginheight=\"0\"\n" +
                    "        allowfullscreen=\"true\"\n" +
                    "        allow=\"autoplay\"\n" +
                    "        hspace=\"0\"\n" +
                    "        vspace=\"0\"\n" +
                    "        src=\"${iframeSrc}\"\n" +
                    "></iframe>";

            content = content.replace("${iframeSrc}",TextUtils.htmlEncode(DigitekaUtils.INSTANCE.trasformUrl(getContext(),news.getMovieLink())));
            url = url + content;
        }

        url += "</body></html>";
        String baseUrl = news.getMovieLink();
        if (baseUrl != null) {
            String lowerBaseUrl = baseUrl.toLowerCase(Locale.ROOT);
            if (!lowerBaseUrl.startsWith("http://") && !lowerBaseUrl.startsWith("https://"))
                baseUrl = null;
        }
        newsScrollViewTopWebView.loadDataWithBaseURL(baseUrl, url, "text/html", "UTF-8", null);
        // When loading finishes under an http(s) URL, the player replaces the image and podcast
        // icon. Any other URL, as with a null base, brings the image and icon back and hides the
        // player.
        newsScrollViewTopWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                if(url.startsWith("http://") || url.startsWith("https://"))
                {
                    newsScrollViewTopImageView.setVisibility(GONE);
                    newsPodcastImageView.setVisibility(GONE);
                    newsScrollViewTopWebView.setVisibility(VISIBLE);

                } else{
                    newsScrollViewTopImageView.setVisibility(VISIBLE);
                    newsPodcastImageView.setVisibility(VISIBLE);
                    newsScrollViewTopWebView.setVisibility(GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            // Returning true cancels every navigation request the top web view reports, so it
            // stays on the generated player page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });

    }

    /**
     * Button taps (isButton true) open the editor's message URL when it is non-empty, otherwise
     * the article link, and pass the article along. Taps on the source or rights line always open
     * the article link without it. Then two tracking events are sent.
     */
    private void messageAction(boolean isButton) {
        FLEditor editor = news.getEditor();
        String link = "";
        if(isButton && editor.getMessageUrl().length() > 0) {
            link = editor.getMessageUrl();
        } else {
            link = news.getLink();
        }
        if(!isButton)
            FLUtils.webAction(activity, link);
        else
            FLUtils.webAction(activity, link, news);

        String action = "";

        // Five sources map to tracking action names. Any other source, or a null one, sends an
        // empty action.
        if(source == FLUtils.FLArticleViewSource.FLArticleViewSourceTimeline)
            action = "Article_Externe";
        else if(source == FLUtils.FLArticleViewSource.FLArticleViewSourceKeyword)
            action = "keywords_externe";
        else if(source == FLUtils.FLArticleViewSource.FLArticleViewSourceTop3)
            action = "top3_externe";
        else if(source == FLUtils.FLArticleViewSource.FLArticleViewSourcePush)
            action = "push_externe";
        else if(source == FLUtils.FLArticleViewSource.FLArticleViewSourceALireEgalement)
            action = "alireegalement_externe";

        FLTracking.trackEvent(activity, action, link, editor.getName(), 0);
        FLTracking.trackEventAtInternet(action, news.getIdNews(), editor.getName(), link);
    }

    /**
     * Removes the previous rows and starts a new task. The listener runs on the UI thread from
     * onPostExecute and hides the section when the result is null or empty.
     */
    private void constructOther() {
        newsScrollViewOtherLayout.removeAllViews();

        new RelatedNewsTask(this.getContext()).execute(news, new RelatedNewsListener(){
            @Override
            public void onRelatedNewsFound ( ArrayList < FLNews > newArray){
                if (newArray == null || newArray.size() == 0) {
                    newsScrollViewOtherContentLayout.setVisibility(View.GONE);
                    return;
                }

                newsScrollViewOtherContentLayout.setVisibility(VISIBLE);

                for (FLNews aNewsArray : newArray) {
                    FLNewsView newsView = new FLNewsView(activity, aNewsArray, twoColumns);
                    newsView.setOnClickListener(FLNewsScrollView.this);
                    newsScrollViewOtherLayout.addView(newsView);
                }
            }
        });
    }

    /**
     * Only related-article rows are handled. The tapped article is marked read in memory and in
     * the database, and its row and the timeline entry are refreshed. The local news hides the
     * field, so FLNewsScrollView.this.news is the displayed article.
     */
    @Override
    public void onClick ( View v){
        if (v instanceof FLNewsView) {
            FLNewsView view = (FLNewsView) v;
            FLNews news = view.getNews();
            news.setRead(true);
            FLArticleDAO.readNewsWithId(activity, news.getIdNews());
            view.reloadDatas(news);
            if (timelineFragment != null && timelineFragment.getAdapter() != null)
                timelineFragment.reloadList(news);

            // From a pager, the tapped article opens as a full-screen popup. Otherwise tracking
            // uses the displayed article first, then the view reloads in place with position -1,
            // no pager, single column and the keyword source.
            if (fromPager) {
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                FLArticleView articleView = new FLArticleView(activity, news, timelineFragment);
                articleView.setLayoutParams(param);
                activity.showPopupVertically(true, articleView);
            } else {
                FLTracking.trackEvent(activity, "alireegalement_read", String.valueOf(FLNewsScrollView.this.news.getIdNews()), FLNewsScrollView.this.news.getEditor().getName(), 0);
                loadWithNews(activity, news, -1, false, false, FLUtils.FLArticleViewSource.FLArticleViewSourceKeyword, newsArray);
            }
        }
    }

    /**
     * Tracks the photo view and opens a full-screen zoom popup of the header image.
     */
    private void pictureAction () {
        FLTracking.trackView(activity, "news_details_photo");
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FLZoomView zoomView = new FLZoomView(activity, news);
        zoomView.setLayoutParams(param);
        activity.showPopupVertically(true, zoomView);
    }

    /**
     * Static, and holds the context only weakly, so a finished screen does not keep the context
     * alive. A new task is created per call, because an AsyncTask instance can execute only once.
     */
    private static class RelatedNewsTask extends AsyncTask<FLNews, Void, ArrayList<FLNews>> {
        private final WeakReference<Context> weakContext;
        private RelatedNewsListener listener;

        public RelatedNewsTask(Context context) {
            weakContext = new WeakReference<>(context);
        }

        /**
         * Stores the listener before starting, so onPostExecute can find it.
         */
        protected void execute(FLNews currentNews, RelatedNewsListener listener) {
            this.listener = listener;
            super.execute(currentNews);
        }

        @Override
        protected ArrayList<FLNews> doInBackground(FLNews... news) {
            Context context = weakContext.get();
            // Returns null when the context is gone or no article was passed; the listener then
            // hides the section.
            if (context == null) return null;

            if (news == null || news.length <= 0) return null;
            ArrayList<FLNews> relatedNews = null;
            FLNews aNews = news[0];

            // Get news from webservice
            JSONArray jsonArray = FLWebservices.getNews(weakContext.get(), 0, 0, aNews.getKeyword(), 4, 0);
            if (jsonArray != null) {
                FLArticleDAO.saveNews(weakContext.get(), jsonArray);
            }

            // Related news
            ArrayList<FLNews> array = FLArticleDAO.newsWithIdCategory(weakContext.get(), -1, 0, aNews.getKeyword(), 4, 0);
            if (array != null && array.size() > 0) {
                relatedNews = new ArrayList<>();
                for (FLNews mnews : array)
                    if (mnews.getIdNews() != aNews.getIdNews())
                        relatedNews.add(mnews);

                if (relatedNews.size() == 4)
                    relatedNews.remove(relatedNews.size() - 1);
            }

            // Random news
            if (relatedNews == null || relatedNews.size() == 0) {
                relatedNews = FLArticleDAO.randomNewsWithoutId(weakContext.get(), aNews.getIdNews(), aNews.getKeyword(), 3);
            }

            return relatedNews;
        }

        @Override
        protected void onPostExecute(ArrayList<FLNews> newsList) {
            if (listener != null) {
                listener.onRelatedNewsFound(newsList);
            }
        }
    }

    private interface RelatedNewsListener{
        void onRelatedNewsFound(ArrayList<FLNews> newsList);
    }

    /**
     * Implemented by the host to move to the previous or next article when a header arrow is
     * tapped.
     */
    public interface FLClickListener {
        void leftClick();
	void rightClick();
    }

    public FLTimelineFragment getTimelineFragment() {
        return timelineFragment;
    }

    public void setTimelineFragment(FLTimelineFragment timelineFragment) {
        this.timelineFragment = timelineFragment;
    }

    public FLVideoEnabledWebView getNewsScrollViewTopWebView() {
        return newsScrollViewTopWebView;
    }

    public void setNewsScrollViewTopWebView(FLVideoEnabledWebView newsScrollViewTopWebView) {
        this.newsScrollViewTopWebView = newsScrollViewTopWebView;
    }

    public FLVideoEnabledWebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    /**
     * Only replaces the field; the top web view keeps the client attached in loadWithNews.
     */
    public void setWebChromeClient(FLVideoEnabledWebChromeClient webChromeClient) {
        this.webChromeClient = webChromeClient;
    }

    /**
     * Switches the body web view to a software-rendered layer.
     */
    public void refreshLayerTypeWebView() {
        if(newsScrollViewWebView != null) {
            newsScrollViewWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Does nothing before an article is loaded. Digiteka articles get their player page built
     * here, and the method ends by sending the article view tracking.
     */
    public void loadAds() {
        Log.e("FLIVE","loadAds");
        if (news == null) return;
        if (news.getType() == FLNews.FLNewsType.FLNewsTypeDigiteka) {
            loadMovieWebView();
        }

        Log.d("FLIVE","load taboola feeds for " + this.news.getTitle());

        Log.d("FLIVE","load taboola feeds for " + this.news.getLink());

        String linkToLoad = "";
        if(!news.getLink().isEmpty()) {
            linkToLoad = news.getLink();
        } else {
            linkToLoad= news.getTeaserLink();
        }

        trackArticle();
    }

    /**
     * Sends a page view with article metadata. The city is the app name with " Live" removed, so
     * "Lyon Live" gives "Lyon". The editor name fills both brand and author, and the publication
     * value is the date in epoch milliseconds.
     */
    public void trackArticle() {
        if (news == null) return;
        String appName = getContext().getString(R.string.app_name).replace(" Live","");
        Map<String,String> params = new HashMap<String,String>() {{
            put("template","article");
            put("thematique_francelive",news.getKeyword());
            put("ville_francelive",appName);
            put("marque",news.getEditor().getName());
            put("id_contenu",String.valueOf(news.getIdNews()));
            put("signature_auteur",news.getEditor().getName());
            put("d:date_publication_minutes",String.valueOf(news.getDate().getTime()));

        }};

        FLTracking.trackViewATInternet(news.getTitle(), params);
    }

}
