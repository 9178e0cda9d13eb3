/*
 * Hosts the weather screen. Behind it loops a video chosen from the weather's animation name; over
 * it sit a five-page pager built from the same FLWeather and a row of page dots. A Handler chain,
 * started in the constructor, advances the pager every 4.5 seconds. onPageSelected tells those
 * automatic moves apart from all others through fromAutoScroll; any other page change cancels the
 * chain and sets interactionUser, which the tick also checks before moving. loadAtState keeps
 * currentIndex and the lit dot in step with the selected page, and resets the scroll of the fourth
 * and fifth pages registered through the setters.
 */
package galrolor.francelive.francelive.views;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.adapters.FLMeteoViewPagerAdapter;
import galrolor.francelive.francelive.custom.FLCustomViewPager;
import galrolor.francelive.francelive.custom.FLTextureVideoView;
import galrolor.francelive.francelive.models.FLWeather;
import galrolor.francelive.francelive.tracker.FLTracking;
import galrolor.francelive.francelive.utils.FLUtils;

public class FLMeteoVideoView extends FrameLayout {
    private final static String TAG = FLMeteoVideoView.class.getCanonicalName();
    private FLMainActivity activity;
    private boolean twoColumns = false;
    private ArrayList<Integer> views;
    private FLWeather weather;
    /**
     * Set just before a timer move so that the resulting onPageSelected knows the change was
     * automatic; it is cleared there.
     */
    private boolean fromAutoScroll = false;
    /**
     * Once true, a pending tick neither moves the pager nor schedules the next tick.
     */
    private boolean interactionUser = false;
    private boolean fromHorizontalScroll = false;
    /**
     * The raw pager position, not reduced modulo 5, so next and previous moves are relative to the
     * real page.
     */
    private int currentIndex = 0;
    /**
     * Null while the view is detached; onAttachedToWindow relies on that to restart the timer.
     */
    private Handler handler;

    private FLCustomViewPager meteoViewPager;
    private LinearLayout meteoViewPagerPageControl;
    private FLTextureVideoView meteoTextureVideo;

    private FLMeteoFourthView fourthView;
    private FLMeteoFifthView fifthView;

    //============================================================
    // Constructeur
    //============================================================
    public FLMeteoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an FLMainActivity, or this cast throws ClassCastException.
        activity = (FLMainActivity) context;
        construct();
        // The timer starts at construction, before loadWeather has filled the pager.
        nextWeatherView();
    }

    private void construct() {
        // LayoutInflater
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_meteo_video, this, true);

        // initialisation des objets de la vue
        meteoViewPager = findViewById(R.id.meteoViewPager);
        meteoViewPagerPageControl = findViewById(R.id.meteoViewPagerPageControl);
        meteoTextureVideo = findViewById(R.id.meteoTextureVideo);
    }


    //============================================================
    // Delegate
    //============================================================
    public void loadWeather(FLWeather weather, boolean isTwoColumns) {
        this.twoColumns = isTwoColumns;
        this.weather = weather;

        if (this.weather != null) {
            // Lancer la vidéo
            if (activity.isCanStartMeteo()) {
                // If the activity is not ready, the start is retried once after 300 ms, and that
                // delayed call plays without checking again.
                startVideo();
            } else {
                new Handler().postDelayed(this::startVideo, 300);
            }

            // Construire la liste de vue
            views = new ArrayList<Integer>();
            // Five entries, one per page; their count also sets how many dots constructPageControl
            // creates.
            views.add(0);
            views.add(1);
            views.add(2);
            views.add(3);
            views.add(4);

            // Remplir le dataViewPeger
            FLMeteoViewPagerAdapter viewPagerAdapter = new FLMeteoViewPagerAdapter(activity, views, weather, this, this.twoColumns);
            viewPagerAdapter.viewPager = meteoViewPager;
            meteoViewPager.setAdapter(viewPagerAdapter);
            meteoViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Set on every page selection; this class only clears it through
                    // setFromHorizontalScroll.
                    fromHorizontalScroll = true;
                    if (fromAutoScroll) {
                        fromAutoScroll = false;
                    } else {
                        // A swipe, or a move from scrollBefore or scrollAfter, cancels the pending
                        // tick so the pager stops advancing on its own.
                        if (handler != null)
                            handler.removeCallbacksAndMessages(null);
                        interactionUser = true;
                    }
                    loadAtState(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Tracker la vue
            FLTracking.trackView(activity, "meteo");

            // Construire le viewPagerControl
            constructPageControl();

            // Runs after constructPageControl so the dots exist; loadAtState skips the dot update
            // when the row is empty.
            loadAtState(0);
        }
    }

    //============================================================
    // Start video
    //============================================================
    private void startVideo() {
        // Registers this view on the activity before playback, whether it is called directly or
        // through the 300 ms retry.
        activity.setCurrentMeteoView(this);

        // Unknown animation names fall back to the partly sunny clip.
        int id = R.raw.partlysunny;
        if (weather.getAnimation().contentEquals("cloudy")) {
            id = R.raw.cloudy;
        } else if (weather.getAnimation().contentEquals("night")) {
            id = R.raw.night;
        } else if (weather.getAnimation().contentEquals("nt_cloudy")) {
            id = R.raw.nt_cloudy;
        } else if (weather.getAnimation().contentEquals("partlysunny")) {
            id = R.raw.partlysunny;
        } else if (weather.getAnimation().contentEquals("rain")) {
            id = R.raw.rain;
        } else if (weather.getAnimation().contentEquals("snow")) {
            id = R.raw.snow;
        } else if (weather.getAnimation().contentEquals("sunny")) {
            id = R.raw.sunny;
        } else if (weather.getAnimation().contentEquals("tstorms")) {
            id = R.raw.tstorms;
        }

        // Builds an android.resource URI from the package name and the raw resource id, so the
        // clip is read from the app's own resources.
        Uri srcViewPath = Uri.parse("android.resource://" + activity.getPackageName() + "/" + id);
        // Stopping first lets a later loadWeather swap the clip on the same view.
        meteoTextureVideo.stop();
        meteoTextureVideo.setScaleType(FLTextureVideoView.ScaleType.CENTER_CROP);
        meteoTextureVideo.setDataSource(activity, srcViewPath);
        meteoTextureVideo.setLooping(true);

        meteoTextureVideo.play();
    }

    //============================================================
    // Lance la vue suivante d'un délai
    //============================================================
    private void nextWeatherView() {
        // Each tick schedules the next one on a new Handler held in the field, so only the latest
        // is removed by onPageSelected or on detach.
        handler = new Handler();
        handler.postDelayed(() -> {
            if (!interactionUser) {
                fromAutoScroll = true;
                // Uses the raw index plus one, so the timer keeps moving forward; loadAtState maps
                // the position onto the five dots.
                meteoViewPager.setCurrentItem(currentIndex + 1, true);

                nextWeatherView();
            }
        }, 4500);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Back on the screen after a detach, the timer starts again.
        if (handler == null) {
            nextWeatherView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending tick, and the null lets onAttachedToWindow start a fresh chain.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    //============================================================
    // Construire le pageControl
    // * page_control_off
    // * page_control_on
    //============================================================
    private void constructPageControl() {
        // supprimer le contenu de la view
        meteoViewPagerPageControl.removeAllViews();

        // créer les layout params, ils seront réutilisé
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // créer autant d'image que de vues dans la liste
        for (int i = 0; i < views.size(); i++) {
            // création de la simple image
            ImageView imageView = new ImageView(activity);
            // Décalage de la deuxiène et autres par rapport à la première, ces images se suivent
            int leftMargin = 0;
            // Only the dots after the first get a 10 dp gap, so the row starts flush at its left
            // edge.
            if (i != 0)
                leftMargin = FLUtils.getValueInDP(activity, 10);
            // Each dot is given its own copy of these params, so each keeps its own margin.
            params.setMargins(leftMargin, 0, 0, 0);
            // set background
            imageView.setBackgroundResource(R.drawable.page_control_off);
            // set layout params, ça permet de décaler à gauche l'image
            imageView.setLayoutParams(new LinearLayout.LayoutParams(params));
            // ajouter l'image dans la view
            meteoViewPagerPageControl.addView(imageView);
        }
    }

    //============================================================
    // scrollBefore
    //============================================================
    public void scrollBefore() {
        // Clearing the flag makes the resulting onPageSelected count this as a user move, which
        // cancels the timer and sets interactionUser.
        fromAutoScroll = false;
        // Never moves below page 0.
        if (currentIndex > 0) {
            meteoViewPager.setCurrentItem(currentIndex - 1, true);
        }
    }

    //============================================================
    // scrollAfter
    //============================================================
    public void scrollAfter() {
        fromAutoScroll = false;
        // Same effect on the timer as scrollBefore, without a bound check here.
        meteoViewPager.setCurrentItem(currentIndex + 1, true);
    }

    //============================================================
    // resetAutoScroll
    //============================================================
    public void resetAutoScroll() {
        // Only resets the flags; no tick is posted. Auto-advance resumes when nextWeatherView runs
        // again, at construction or on reattach after a detach.
        interactionUser = false;
        fromAutoScroll = false;
    }

    //============================================================
    // ViewPager + PageControl@State
    //============================================================
    public void loadAtState(int state) {
        currentIndex = state;
        // Example: position 7 gives state 2, which lights the third dot and resets neither of the
        // last two pages.
        state = state % 5;

        // Pages 3 and 4 reset their scroll only if a view was registered through setFourthView or
        // setFifthView.
        if (state == 3 && fourthView != null) {
            fourthView.resetScroll();
        }

        if (state == 4 && fifthView != null) {
            fifthView.resetScroll();
        }

        if (meteoViewPagerPageControl.getChildCount() > 0) {
            // Every dot is first set off, then only the one matching state is set on, so exactly
            // one dot is lit for a state from 0 to 4.
            for (int i = 0 ; i <= meteoViewPagerPageControl.getChildCount() - 1 ; i++) {
                if (meteoViewPagerPageControl.getChildAt(i) instanceof ImageView) {
                    ImageView imageView = (ImageView) meteoViewPagerPageControl.getChildAt(i);
                    imageView.setBackgroundResource(R.drawable.page_control_off);
                    if (i == state) {
                        imageView.setBackgroundResource(R.drawable.page_control_on);
                    }
                }
            }
        }
    }

    //============================================================
    // isInteractionUser
    //============================================================
    public boolean isInteractionUser() {
        return interactionUser;
    }

    //============================================================
    // setInteractionUser
    //============================================================
    public void setInteractionUser(boolean interactionUser) {
        this.interactionUser = interactionUser;
    }

    //============================================================
    // stopMediaPlayer
    //============================================================
    public void stopMediaPlayer() {
        // Delegates to the texture view so the activity can stop playback from outside.
        meteoTextureVideo.stopPlayer();
    }

    //============================================================
    // fourthView - Getter
    //============================================================
    public FLMeteoFourthView getFourthView() {
        return fourthView;
    }

    //============================================================
    // fourthView - Setter
    //============================================================
    public void setFourthView(FLMeteoFourthView fourthView) {
        this.fourthView = fourthView;
    }

    //============================================================
    // fifthView - Getter
    //============================================================
    public FLMeteoFifthView getFifthView() {
        return fifthView;
    }

    //============================================================
    // fifthView - Setter
    //============================================================
    public void setFifthView(FLMeteoFifthView fifthView) {
        this.fifthView = fifthView;
    }

    //============================================================
    // fromHorizontalScroll - Getter
    //============================================================
    public boolean isFromHorizontalScroll() {
        return fromHorizontalScroll;
    }

    //============================================================
    // fromHorizontalScroll - Setter
    //============================================================
    public void setFromHorizontalScroll(boolean fromHorizontalScroll) {
        this.fromHorizontalScroll = fromHorizontalScroll;
    }
}
