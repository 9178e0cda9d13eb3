/*
 * Runs the app's main screen. onCreate binds the navbar, loader, popup, message and tutorial
 * views, then shows the timeline fragment. Article ids can arrive as launch extras, as new-intent
 * extras, or as event bus messages; each path ends in readPush, which slides an article view up
 * into the popup layout. Navbar pieces, the popup and the toast-like message view are moved with
 * view animations that store their final state in flags or layout params only when the animation
 * ends. isAnimating is shared by showMessage and setBackButtonHidden, and bus events arrive only
 * between onStart and onStop.
 */
package galrolor.francelive.francelive.activities;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;

import io.didomi.sdk.Didomi;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.custom.FLCustomViewPager;
import galrolor.francelive.francelive.databinding.AdapterTutorielBinding;
import galrolor.francelive.francelive.fragments.FLArticleFragment;
import galrolor.francelive.francelive.fragments.FLMainSearchFragment;
import galrolor.francelive.francelive.fragments.FLSettingsFragment;
import galrolor.francelive.francelive.fragments.FLTimelineFragment;
import galrolor.francelive.francelive.models.FLNews;
import galrolor.francelive.francelive.sqlite.FLArticleDAO;
import galrolor.francelive.francelive.tracker.FLTracking;
import galrolor.francelive.francelive.utils.FLAsyncTask;
import galrolor.francelive.francelive.utils.FLBusMessage;
import galrolor.francelive.francelive.utils.FLSettingsManager;
import galrolor.francelive.francelive.utils.FLUtils;
import galrolor.francelive.francelive.views.FLArticleView;
import galrolor.francelive.francelive.views.FLMessageView;
import galrolor.francelive.francelive.views.FLMeteoVideoView;
import galrolor.francelive.francelive.views.FLNewsScrollView;
import galrolor.francelive.francelive.views.FLTutorielView;
import galrolor.francelive.francelive.webservices.FLWebservices;

/**
 * historyFragment, setFragment, pushFragment, pushModalFragment and getNewsScrollMap are inherited
 * from FLActivity; here, index 0 of historyFragment is read as the timeline and the last index as
 * the top fragment.
 */
public class FLMainActivity extends FLActivity {

    private final int PICK_FROM_CAMERA = 2, PICK_FROM_FILE = 3;
    private static final String VIDEO_PATH  = "video_lancement.mp4";

    public int requestCodePermissionLocation = 12;
    /**
     * Duration in milliseconds shared by the navbar slides, popup slides, message fades and the
     * tutorial fade-out.
     */
    private int TIME_ANIMATION = 300;

    private Uri mImageCaptureUri;

    /**
     * May be null; hideTuto checks it and calls videoEnd before the tutorial starts fading.
     */
    private FLMainListener mainListener;

    // Layout
    private RelativeLayout navBackButton, navSettingsButton, addCategoryButton;
    private ImageView navBarLogo, navBarReporter;
    private TextView navRightTitleTextView;
    private ProgressBar navProgressBar;
    private LinearLayout navRightButtonsLayout;

    private RelativeLayout mainLoadLayout, mainPopupLayout, mainVideoView, mainSplashImageLayout;
    private FLMessageView mainMessageView;
    private FLCustomViewPager mainViewPager;
    private RelativeLayout mainViewPagerParent;
    private LinearLayout mainViewPagerPageControl;

    private FLMeteoVideoView currentMeteoView;

    private DisplayMetrics dm;
    /**
     * hidden, reporterHidden and rightTitleHidden describe the navbar state and change only in
     * animation end callbacks, so they lag behind a call until its 300 ms animation finishes.
     * isAnimating blocks both showMessage and setBackButtonHidden while set.
     */
    private boolean haveAdd = false, isVideoLoaded = false, isClosingDFP = false, isAnimating = false, tutoLoaded = false, hidden = false, isFavorites = false,
            reporterHidden = true, rightTitleHidden = true, isChanging = false, canStartMeteo = false, hide = false;
    /**
     * Set by podcastAction and read by startVideo once the popup has finished sliding up.
     */
    private FLNews currentNews = null;

    private RelativeLayout container;

    public FLMainListener getMainListener() {
        return mainListener;
    }

    public void setMainListener(FLMainListener mainListener) {
        this.mainListener = mainListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.light_background));
        }

        // readPush and onResume later read historyFragment, and readPush casts its first entry to
        // FLTimelineFragment.
        setFragment(new FLTimelineFragment(), false);
        construct();

        // With picto 0 and empty text the isAnimating guard is skipped. The time of 0 makes the
        // scale instant, and the end callback then runs the hide pass, which makes the view GONE.
        showMessage(true, 0, "", 0);
        FLTracking.trackView(this, "demarrage");

        // Push
        Bundle b = getIntent().getExtras();
        // Bundle key order is not fixed, so when both "uri" and "id" are present the key seen last
        // sets idArticle. A later "action" key also replaces the "article" action that a "uri" key
        // set.
        if(b != null) {
            String action = "";
            int idArticle = 0;
            for (String key : b.keySet()) {

                if(key.contentEquals("uri"))
                {
                    String uri = b.getString("uri");
                    // The article id is the last dash-separated segment of the uri. For example,
                    // "some-title-1234" splits into three parts and gives id 1234; a segment that
                    // is not a number opens nothing.
                    String[] items = uri.split("-");
                    if(items != null && items.length > 0) {
                        try {
                            idArticle = Integer.parseInt(items[items.length - 1]);
                            action = "article";
                        } catch (Exception e) {
                            // A failed parse leaves idArticle and action as they were, so a bad
                            // uri alone opens nothing.
                            Log.d("FLMainActivity", "Error onCreate : " + e.getMessage());
                        }
                    }
                }
                else if(key.contentEquals("action"))
                    action = b.getString(key);
                else if(key.contentEquals("id")) {
                    try {
                        idArticle = Integer.parseInt(b.getString(key));
                    } catch (Exception e) {
                        Log.d("FLMainActivity", "Error onCreate : " + e.getMessage());
                    }
                }
            }

            // PushReadTask first downloads and stores the article on a background thread, then
            // calls readPush on the main thread. An id of 0 or below is ignored.
            if(action.contentEquals("article") && idArticle > 0) {
                new PushReadTask(this).execute(idArticle);
            }
        }

        Didomi.getInstance().setupUI(this);

        FLUtils.screenRatio(this, 0, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so onBusEventReceived runs only
        // while the activity is started. EventBus refuses a second registration of the same
        // subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /*
        Animations
     */

    public void hideView(final ViewGroup view, boolean animated) {
        if (animated) {
            AlphaAnimation anim = new AlphaAnimation(1, 0);
            anim.setDuration(TIME_ANIMATION);
            view.startAnimation(anim);

            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) { }

                @Override
                public void onAnimationRepeat(Animation arg0) { }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    view.setVisibility(View.GONE);
                    view.removeAllViews();

                    canStartMeteo = true;
                }
            });
        } else {
            view.setVisibility(View.GONE);
            view.removeAllViews();
        }
    }

    /**
     * Needs to run after setContentView, since every field here comes from findViewById on that
     * layout.
     */
    private void construct() {
        // Navbar
        initNavbar();

        // Loader
        mainLoadLayout = findViewById(R.id.mainLoadLayout);

        // Pop up
        mainPopupLayout = findViewById(R.id.mainPopupLayout);

        // Message view
        mainMessageView = findViewById(R.id.mainMessageView);

        // Video view
        mainVideoView = findViewById(R.id.mainVideoView);

        // Tuto view
        mainViewPager = findViewById(R.id.mainViewPager);
        mainViewPagerParent = findViewById(R.id.mainViewPagerParent);
        mainViewPagerPageControl = findViewById(R.id.mainViewPagerPageControl);
        // The four tutorial pages and their dots, shown on the first start only
        // boolForKey answers true for a key never saved, so the flag says the tutorial is still to show.
        if (FLSettingsManager.boolForKey(this, "showTuto")) {
            // The flag is cleared before the pages are shown, so the tutorial appears once even if
            // the app is closed midway through it.
            FLSettingsManager.setBool(this, false, "showTuto");
            mainViewPagerParent.setVisibility(View.VISIBLE);
            mainViewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() { return 4; }

                @Override
                public boolean isViewFromObject(View view, Object object) { return view == object; }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // Inflating with attach set to true already adds the page to the container.
                    // Its root is returned as the page key, which matches the identity check in
                    // isViewFromObject.
                    FLTutorielView page = AdapterTutorielBinding.inflate(getLayoutInflater(), container, true).getRoot();
                    page.loadWithIndex(position);
                    return page;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
            });
            // One dot per page, matching getCount of 4; the first starts selected because the
            // pager opens on page 0.
            for (int i = 0; i < 4; i++) {
                ImageView dot = new ImageView(this);
                dot.setBackgroundResource(i == 0 ? R.drawable.page_control_on : R.drawable.page_control_off);
                mainViewPagerPageControl.addView(dot);
            }
            mainViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Expects exactly four dot children, as added above, so a changed page count
                    // must change both loops.
                    for (int i = 0; i < 4; i++)
                        mainViewPagerPageControl.getChildAt(i).setBackgroundResource(i == position ? R.drawable.page_control_on : R.drawable.page_control_off);
                }
            });
        }

        // Splash image
        mainSplashImageLayout = findViewById(R.id.mainSplashImageLayout);
    }

    public void updateLoader(boolean show) {
        mainLoadLayout.setVisibility((show) ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener hears videoEnd first; canStartMeteo becomes true only when the animated fade
     * ends.
     */
    public void hideTuto() {
        if (mainListener != null)
            mainListener.videoEnd();

        hideView(mainViewPagerParent, true);
    }

    public interface FLMainListener {
        void videoEnd();
    }

    /*
        Navbar
     */

    private void initNavbar() {
        navBackButton = findViewById(R.id.navBackButton);
        navBarLogo = findViewById(R.id.navBarLogo);
        navBarReporter = findViewById(R.id.navBarReporter);
        navSettingsButton = findViewById(R.id.navSettingsButton);
        addCategoryButton = findViewById(R.id.navAddCategoryButton);
        navProgressBar = findViewById(R.id.navProgressBar);
        navRightButtonsLayout = findViewById(R.id.navRightButtonsLayout);
        navRightTitleTextView = findViewById(R.id.navRightTitleTextView);

        // Of the bound navbar views, only the settings button gets a click handler here. The
        // others are exposed through getters or moved by the animation methods.
        navSettingsButton.setOnClickListener(view -> settingsAction());
    }

    private void settingsAction() {
        pushFragment(new FLSettingsFragment(), true);
    }

    private void selectFavoritesAction() {
        isFavorites = !isFavorites;
        showMessage(true, (isFavorites) ? R.drawable.fav_on : R.drawable.fav_off, getResources().getString(((isFavorites) ? R.string.favoris : R.string.actualites)), TIME_ANIMATION);

        Fragment currentFragment = historyFragment.get(0);
        if(currentFragment instanceof FLTimelineFragment) {
            ((FLTimelineFragment)currentFragment).reloadDatas(true);
        }
    }

    public void setRightTitle(String title) {
        navRightTitleTextView.setText(title);
    }

    /**
     * Hiding while shown slides the title right by 80 dp and fades it out. Showing while hidden
     * slides it left and fades it in. Showing while already shown sets ignore, which replays only
     * the fade-in without a slide. Hiding while already hidden does nothing.
     */
    public void setRightButtonHidden(final boolean bool) {
        boolean ignore = false;
        if(rightTitleHidden == bool && !bool)
            ignore = true;
        if(rightTitleHidden != bool || ignore) {
            int pixelInt = FLUtils.getValueInDP(FLMainActivity.this, (bool) ? 80 : -80);

            TranslateAnimation anim1 = new TranslateAnimation(0, pixelInt, 0, 0);
            anim1.setFillEnabled(true);
            anim1.setDuration(TIME_ANIMATION);

            AlphaAnimation anim2 = new AlphaAnimation(0, 1);
            anim2.setDuration(TIME_ANIMATION);

            AlphaAnimation anim3 = new AlphaAnimation(1, 0);
            anim3.setDuration(TIME_ANIMATION);

            // Kept invisible until onAnimationStart makes it visible, so the title does not flash
            // at its old spot before the animation runs.
            navRightTitleTextView.setVisibility(View.INVISIBLE);

            AnimationSet set = new AnimationSet(false);
            if(!ignore) {
                set.addAnimation(anim1);
            }
            set.addAnimation((bool) ? anim3 : anim2);

            navRightTitleTextView.startAnimation(set);

            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    navRightTitleTextView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) { }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)navRightTitleTextView.getLayoutParams();
                    // The translate does not keep its end position, so the final place is fixed
                    // through the margin: -140 dp off-screen when hidden, 0 when shown.
                    layoutParams.rightMargin = FLUtils.getValueInDP(FLMainActivity.this, (bool) ? -140 : 0);
                    navRightTitleTextView.requestLayout();

                    rightTitleHidden = bool;
                }
            });
        }
    }

    /**
     * bool hides the back button and bool2 hides the reporter image. The whole call is dropped
     * while isAnimating is true, including while a showMessage is running.
     */
    public void setBackButtonHidden(final boolean bool, final boolean bool2) {
        if(isAnimating)
            return;

        // Bouton retour
        int pixelInt = FLUtils.getValueInDP(FLMainActivity.this, (bool) ? -44 : 44);
        int pixelInt2 = FLUtils.getValueInDP(FLMainActivity.this, (bool) ? -111 : 111);
        // Shift for the logo between centred and left-aligned. For example, with a width of 1080
        // px, 405 for 135 dp and 24 for 8 dp, this is (1080 - 405) / 2 - 24 = 337 - 24 = 313 px.
        // It is negated when hiding, so the logo moves left.
        int pixelInt3 = ((dm.widthPixels - FLUtils.getValueInDP(FLMainActivity.this, 135)) / 2) - FLUtils.getValueInDP(FLMainActivity.this, 8);
        pixelInt3 = bool ? -pixelInt3 : pixelInt3;

        // Back and right buttons move only when the hidden state actually changes. hidden itself
        // is updated only in the end callback of the back-button slide.
        if(hidden != bool) {

            navBackButton.setVisibility(View.INVISIBLE);
            TranslateAnimation anim1 = new TranslateAnimation(0, pixelInt, 0, 0);
            anim1.setFillEnabled(true);
            anim1.setDuration(TIME_ANIMATION);
            navBackButton.startAnimation(anim1);

            anim1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    navBackButton.setVisibility(View.VISIBLE);
                    isAnimating = true;
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    isAnimating = false;
                    hidden = bool;

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)navBackButton.getLayoutParams();
                    layoutParams.leftMargin = FLUtils.getValueInDP(FLMainActivity.this, (bool) ? -44 : 0);
                    navBackButton.requestLayout();
                }
            });

            // Boutons droit
            navRightButtonsLayout.setVisibility(View.INVISIBLE);
            anim1 = new TranslateAnimation(0, pixelInt2, 0, 0);
            anim1.setFillEnabled(true);
            anim1.setDuration(TIME_ANIMATION);
            navRightButtonsLayout.startAnimation(anim1);

            anim1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    navRightButtonsLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)navRightButtonsLayout.getLayoutParams();
                    // Margins make the slide permanent after the translation ends: the right
                    // buttons sit at 0 when the back button is hidden and at -111 dp when it is
                    // shown.
                    layoutParams.rightMargin = FLUtils.getValueInDP(FLMainActivity.this, (bool) ? 0 : -111);
                    navRightButtonsLayout.requestLayout();
                }
            });
        }

        // Animation logo et reporter
        AlphaAnimation anim2 = new AlphaAnimation(0, 1);
        anim2.setDuration(TIME_ANIMATION);

        AlphaAnimation anim3 = new AlphaAnimation(1, 0);
        anim3.setDuration(TIME_ANIMATION);

        TranslateAnimation anim1 = new TranslateAnimation(0, pixelInt3, 0, 0);
        anim1.setFillEnabled(true);
        anim1.setDuration(TIME_ANIMATION);

        // One set drives the logo. It holds the translate if the back-button state changes, plus a
        // fade-in when the reporter is being hidden or a fade-out when it is being shown. The
        // reporter gets the opposite fade, so the two swap places.
        AnimationSet set = new AnimationSet(true);

        boolean animated = false;

        if(hidden != bool) {
            animated = true;
            set.addAnimation(anim1);
        }

        if(reporterHidden != bool2) {
            animated = true;
            set.addAnimation((bool2) ? anim2 : anim3);

            if(bool2)
                navBarReporter.startAnimation(anim3);
            else
                navBarReporter.startAnimation(anim2);
        }

        // If neither state changes, no animation is started and neither image is made invisible.
        if(animated) {
            navBarLogo.setVisibility(View.INVISIBLE);
            navBarReporter.setVisibility(View.INVISIBLE);
            navBarLogo.startAnimation(set);

            final int finalN = pixelInt3;
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    if(reporterHidden != bool2) {
                        if(!bool2)
                            navBarReporter.setVisibility(View.VISIBLE);
                        else
                            navBarLogo.setVisibility(View.VISIBLE);
                    }

                    if(hidden != bool)
                        navBarLogo.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    if(hidden != bool) {
                        // When the back button comes back, the logo is re-centred through
                        // CENTER_IN_PARENT. When it is hidden, the centring rule is cleared and
                        // the logo is pinned 8 dp from the left.
                        if (!bool) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navBarLogo.getLayoutParams();
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
                        } else {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navBarLogo.getLayoutParams();
                            layoutParams.leftMargin = (bool) ? FLUtils.getValueInDP(FLMainActivity.this, 8) : finalN + FLUtils.getValueInDP(FLMainActivity.this, 8);
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                        }

                        navBarLogo.requestLayout();
                    }

                    // Whichever image faded out becomes GONE, and reporterHidden records the new
                    // state only now.
                    if(reporterHidden != bool2) {
                        if(bool2) {
                            navBarReporter.setVisibility(View.GONE);
                        } else{
                            navBarLogo.setVisibility(View.GONE);
                        }
                        reporterHidden = bool2;
                    }
                }
            });
        }
    }

    public RelativeLayout getNavBackButton() { return navBackButton; }
    public TextView getNavRightTitleTextView() { return navRightTitleTextView; }
    public RelativeLayout getAddCategoryButton() { return addCategoryButton; }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 230 with overlay permission granted opens the tracking debug tool.
        if (Build.VERSION.SDK_INT>=23 && requestCode == 230 && Settings.canDrawOverlays(this)) {
            FLTracking.createDebug(this);
        }

        if (historyFragment != null && historyFragment.size() > 0) {
            switch (requestCode) {
                // 1992 is the player request started by startVideo. The early return skips the
                // temp-file cleanup below for this code.
                case 1992: {
                    if(haveAdd)
                        onActivityFinished();
                    else
                        hideView(mainPopupLayout, false);

                    return;
                }
            }
        }

        if(requestCode == 999) {
            // Returning from request 999 deletes the temp file FLUtils keeps, if it exists.
            File currentFile = FLUtils.getTmpFile();
            if(currentFile.exists())
                currentFile.delete();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Send reading
        new SendReadingsTask(this).startTask();
        stopVideo();
    }


    public void showPopupVertically(final boolean isShowing, final View view) {
        showPopupVertically(isShowing, view, false);
    }

    /**
     * Showing adds the view to the popup layout and slides it from the bottom of the screen to 0.
     * Hiding slides from 0 down by the screen height, then removes every child. For example, with
     * a height of 1920 px, showing runs y from 1920 to 0. When startVideo is true the player opens
     * after the slide ends, in either direction.
     */
    public void showPopupVertically(final boolean isShowing, final View view, final boolean startVideo) {

        final int fromValue = (isShowing) ? dm.heightPixels : 0;
        final int toValue = (isShowing) ? 0 : dm.heightPixels;

        mainPopupLayout.setVisibility(View.INVISIBLE);
        TranslateAnimation anim = new TranslateAnimation(0, 0, fromValue, toValue);

        anim.setFillEnabled(true);
        anim.setDuration(TIME_ANIMATION);

        if(isShowing)
        {
            mainPopupLayout.addView(view);
            mainPopupLayout.setVisibility(View.VISIBLE);
        }

        mainPopupLayout.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationStart(Animation paramAnonymousAnimation) {
                if(view!=null)
                    view.setVisibility(View.VISIBLE);
            }

            public void onAnimationEnd(Animation paramAnonymousAnimation)
            {
                if(!isShowing) {
                    mainPopupLayout.setVisibility(View.GONE);
                    mainPopupLayout.removeAllViews();
                }

                if(startVideo)
                    startVideo();
            }

            public void onAnimationRepeat(Animation paramAnonymousAnimation) {}
        });
    }

    /**
     * Two passes: the show pass scales from 4x to 1x and fades alpha from 0.75 to 1, then its end
     * callback calls the hide pass, which scales back to 4x and fades to 0. The scale lasts time
     * ms and the fade lasts TIME_ANIMATION. With time 300, the message zooms in for 300 ms, waits
     * 500 ms, then zooms out. Only calls with a picto and non-empty text are guarded by
     * isAnimating, and text must not be null.
     */
    public void showMessage(boolean show, final int picto, final String text, final long time) {
        if(picto!=0 && text.length() > 0) {
            if (isAnimating)
                return;
            isAnimating = true;
        }

        if (show)
            mainMessageView.loadWithPictoAndText(picto, text);

        float value1 = show ? 4 : 1;
        float value2 = show ? 1 : 4;
        float value3 = show ? .75f : 1f;
        float value4 = show ? 1 : 0f;

        float px = 0.5f;
        float py = 0.5f;

        ScaleAnimation anim1 = new ScaleAnimation(value1, value2, value1, value2, Animation.RELATIVE_TO_SELF, px, Animation.RELATIVE_TO_SELF, py);
        anim1.setFillAfter(true);
        anim1.setDuration(time);

        AlphaAnimation anim2 = new AlphaAnimation(value3, value4);
        anim2.setDuration(TIME_ANIMATION);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(anim1);
        set.addAnimation(anim2);

        // The 500 ms offset is what keeps the message readable between the two passes; a time of 0
        // hides it at once.
        if(!show && time > 0)
            set.setStartOffset(500);

        mainMessageView.startAnimation(set);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mainMessageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared before the hide pass re-enters, so the guard sets isAnimating again and
                // it stays busy until the second pass ends.
                isAnimating = false;

                if (show)
                    showMessage(false, picto, text, time);
                else
                    mainMessageView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public RelativeLayout getMainPopupLayout() {
        return mainPopupLayout;
    }

    public void setMainPopupLayout(RelativeLayout mainPopupLayout) {
        this.mainPopupLayout = mainPopupLayout;
    }

    public boolean isFavorites() {
        return isFavorites;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle b = intent.getExtras();
        if (b != null) {
            String action = "";
            int idArticle = 0;

            for (String key : b.keySet()) {
                if (key.contentEquals("action")) {
                    action = b.getString(key);
                }
                else if(key.contentEquals("id")) {
                    try {
                        idArticle = Integer.parseInt(b.getString(key));
                    } catch (Exception e) {
                        Log.d("FLMainActivity", "Error onNewIntent : " + e.getMessage());
                    }
                }
            }

            if(action.contentEquals("article") && idArticle > 0) {
                readPush(idArticle);
            }
        }
    }

    /**
     * Marks the article read, tracks the push, and slides a full-size FLArticleView up into the
     * popup. The first history fragment is passed as its timeline, or null when history is empty.
     */
    private void readPush(int idArticle) {

        if (idArticle > 0) {
            FLArticleDAO.readNewsWithId(this, idArticle);

            FLTracking.trackEvent(FLMainActivity.this, "push_read", String.valueOf(idArticle), "", 0);

            FLTimelineFragment currentFragment = (historyFragment != null && historyFragment.size() > 0) ? (FLTimelineFragment)historyFragment.get(0) : null;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            FLArticleView articleView = new FLArticleView(this, idArticle, currentFragment, FLUtils.FLArticleViewSource.FLArticleViewSourcePush);
            articleView.setLayoutParams(params);

            showPopupVertically(true, articleView);
        }
    }

    /**
     * Called from onPause and onDestroy. It acts only when the news scroll map and its top web
     * view exist, stopping the load before reloading.
     */
    public void stopVideo() {
        FLNewsScrollView view = this.getNewsScrollMap();
        if(view != null && view.getNewsScrollViewTopWebView() != null) {
            view.getNewsScrollViewTopWebView().stopLoading();
            view.getNewsScrollViewTopWebView().loadUrl("");
            view.getNewsScrollViewTopWebView().reload();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        stopVideo();
    }

    /**
     * Only a weak reference to the activity is held, so a finished activity can be collected while
     * the download runs. onPostExecute then does nothing if it is gone.
     */
    private static class PushReadTask extends AsyncTask<Integer, Void, Void> {

        private int idArticle;

        private final WeakReference<Context> weakContext;

        public PushReadTask(Context context) {
            this.weakContext = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Integer... params) {

            if(params != null && params.length > 0 && weakContext.get() != null) {

                // Stored in a field so onPostExecute, which runs after doInBackground, can pass
                // the same id to readPush.
                idArticle = params[0];
                JSONObject article = FLWebservices.getArticle(weakContext.get(), idArticle);

                // Only a non-empty response is saved; readPush still runs afterwards either way.
                if(article != null && article.length() > 0) {
                    FLArticleDAO.saveArticle(weakContext.get(), article);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The cast relies on the task being created only with this activity as its context.
            FLMainActivity activity = (FLMainActivity)weakContext.get();
            if(activity != null)
                activity.readPush(idArticle);
        }

    }

    private static class SendReadingsTask extends FLAsyncTask {

        private final WeakReference<Context> weakContext;

        public SendReadingsTask(Context context) {
            this.weakContext = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                FLArticleDAO.sendReadings(weakContext.get());
            }
            catch (Exception e) { }

            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from a share clears the one-shot flag and skips the refresh once.
        if (FLUtils.fromShare) {
            FLUtils.fromShare = false;
            return;
        }

        if(historyFragment != null && historyFragment.size() > 0) {
            Fragment currentFragment = this.historyFragment.get(this.historyFragment.size() - 1);
            FLNewsScrollView view = this.getNewsScrollMap();
            // The article adapter is refreshed only when an article fragment is on top and the
            // news scroll map still has its top web view.
            if (currentFragment instanceof FLArticleFragment && view != null && view.getNewsScrollViewTopWebView() != null) {
                FLArticleFragment articleFragment = (FLArticleFragment)currentFragment;
                if(articleFragment.getAdapter() != null) {
                    articleFragment.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    public RelativeLayout getMainVideoView() {
        return mainVideoView;
    }

    public void setMainVideoView(RelativeLayout mainVideoView) {
        this.mainVideoView = mainVideoView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Re-reads the display size, so later popup heights and logo shifts use the new
        // orientation.
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    public DisplayMetrics getMetrics() {
        // Filled lazily in case this is called before onCreate has set dm.
        if(dm == null) {
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        return dm;
    }

    public void setMetrics(DisplayMetrics dm) {
        this.dm = dm;
    }

    public ProgressBar getNavProgressBar() {
        return navProgressBar;
    }

    public void setNavProgressBar(ProgressBar navProgressBar) {
        this.navProgressBar = navProgressBar;
    }

    public PendingIntent getPendingIntent() {
        Intent i = new Intent(this, FLMainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 , i, 0);

        return pendingIntent;
    }

    public NotificationManager getNotificationManager() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        return notificationManager;
    }

    /**
     * Each call flips the flag and returns the value it had before. Starting from false, the first
     * call returns false and leaves it true; the next returns true and leaves it false.
     */
    public boolean isChanging() {
        isChanging = !isChanging;
        return !isChanging;
    }

    public void setChanging(boolean changing) {
        isChanging = changing;
    }

    public boolean isCanStartMeteo() {
        return canStartMeteo;
    }

    public void setCanStartMeteo(boolean canStartMeteo) {
        this.canStartMeteo = canStartMeteo;
    }

    public FLMeteoVideoView getCurrentMeteoView() {
        return currentMeteoView;
    }

    public void setCurrentMeteoView(FLMeteoVideoView currentMeteoView) {
        this.currentMeteoView = currentMeteoView;
    }

    /**
     * The empty black container covers the screen as it slides up. startVideo runs when that slide
     * ends, using the news stored here.
     */
    public void podcastAction(FLNews news) {
        currentNews = news;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        container = new RelativeLayout(this);
        container.setBackgroundColor(Color.BLACK);
        container.setLayoutParams(params);

        showPopupVertically(true, container, true);
    }

    private void startVideo() {

        if(currentNews == null)
            return;

        String link = currentNews.getMovieLink();
        if(currentNews.getType() == FLNews.FLNewsType.FLNewsTypeFranceLive) {
            // For this news type the link is pipe-separated and only the first part is played; for
            // example "a|b" plays "a". An empty link opens nothing.
            String[] tmp = currentNews.getMovieLink().split("\\|");
            if(tmp != null && tmp.length > 0)
                link = tmp[0];
        }

        if(link.length() > 0) {
            Intent intent = FLPlayerActivity.prepare(this, link);
            // Request code 1992 is handled in onActivityResult. The zero transitions remove the
            // activity switch animation so the black popup stays in view.
            startActivityForResult(intent, 1992);
            overridePendingTransition(0, 0);
        }
    }

    public void onActivityFinished() {
        // Only sets the flag read through isHide.
        hide = true;
    }

    /**
     * Tracks the keyword, then queries up to FLUtils.NEWS_LIMIT stored news for it. The search
     * fragment is pushed only when at least one result exists.
     */
    public void keywordAction(FLNews currentNews) {

        FLTracking.trackEvent(this, "keywords", String.valueOf(currentNews.getIdNews()), currentNews.getKeyword(), 0);
        HashMap<String, String> parameters = new HashMap<String, String>() {{put("template", "tag");}};
        FLTracking.trackViewATInternet(currentNews.getKeyword(), parameters);

        ArrayList<FLNews> array = FLArticleDAO.newsWithIdCategory(this, -1, -1, currentNews.getKeyword(), FLUtils.NEWS_LIMIT, 0);

        if(array != null && array.size() > 0) {
            FLMainSearchFragment mainSearchFragment = new FLMainSearchFragment();
            mainSearchFragment.setNews(currentNews);
            mainSearchFragment.setNewsArray(array);

            pushModalFragment(mainSearchFragment, true);
        }

    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public RelativeLayout getMainSplashImageLayout() {
        return mainSplashImageLayout;
    }

    public void setMainSplashImageLayout(RelativeLayout mainSplashImageLayout) {
        this.mainSplashImageLayout = mainSplashImageLayout;
    }

    @Subscribe
    public void onBusEventReceived(FLBusMessage message) {

        if (message != null && message.getType() == 1) {

            final RemoteMessage.Notification notification = (RemoteMessage.Notification) message.getObject();

            runOnUiThread(() -> {

                // A message carrying an article id opens that article. An id that fails to parse
                // is only logged, without a dialog. A message with no id shows the notification's
                // title and body instead.
                if (message.getIdArticle() != null && message.getIdArticle().length() > 0) {
                    try {
                        readPush(Integer.parseInt(message.getIdArticle()));
                    } catch (Exception e) {
                        Log.d("FLMainActivity", "Error onBusEventReceived : " + e.getMessage());
                    }
                }
                else {
                    showNotificationMessage(notification);
                }
            });
        }
    }

    /**
     * A null notification shows nothing. The OK button has an empty handler, since the dialog
     * button already dismisses it.
     */
    private void showNotificationMessage(final RemoteMessage.Notification message) {

        if(message == null)
            return;

        final AlertDialog dialog = new AlertDialog.Builder(this).create();

        dialog.setTitle(message.getTitle());
        dialog.setMessage(message.getBody());

        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(android.R.string.ok),
                (dialog1, which) -> { });

        dialog.show();
    }

}
