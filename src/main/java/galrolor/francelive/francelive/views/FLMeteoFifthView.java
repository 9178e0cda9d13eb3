/*
 * Shows a horizontal row of daily forecast tiles, each labelled with the French weekday name for
 * its day. Scrolls that reach either end of the row become page requests to the shared
 * FLMeteoVideoView. construct measures the visible scroll width and installs the scroll listener,
 * and reloadDatas builds the tiles and sums their width in maxWidth; the listener compares the two
 * values to detect the right end. resetScrolling lets resetScroll return the row to its start
 * without counting as user scrolling, and isPushed stops the edge arrival after a page change from
 * firing again.
 */
package galrolor.francelive.francelive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.custom.FLCustomHorizontalScrollView;
import galrolor.francelive.francelive.models.FLForecast;
import galrolor.francelive.francelive.models.FLWeather;
import galrolor.francelive.francelive.utils.FLUtils;

public class FLMeteoFifthView extends RelativeLayout {

    private FLMainActivity activity;

    private FLWeather weather;
    private FLMeteoVideoView meteoView;
    private LinearLayout meteoFifthLayout;
    private FLCustomHorizontalScrollView meteoFifthScrollView;

    /**
     * Total pixel width of all tiles plus the trailing spacer. It starts at 0 and is only added
     * to, which holds because reloadDatas runs once, from the constructor.
     */
    private int maxWidth = 0;
    private boolean twoColumns = false;
    /**
     * Pixel width of the visible scroll area, set in construct; together with maxWidth it gives
     * the scroll offset of the right end.
     */
    private int widthScroll = 0;
    /**
     * Set when an edge triggers a page change; the next edge arrival, at either end, only clears
     * it and does not trigger again.
     */
    private boolean isPushed = false;
    private boolean resetScrolling = false;

    /**
     * Built from XML, this leaves weather and meteoView unset, so no tiles are created.
     */
    public FLMeteoFifthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (FLMainActivity) context;
        construct();
    }

    //=== CONSTRUCTORS ===
    public FLMeteoFifthView(final Context context, final FLWeather weather, FLMeteoVideoView meteoView, boolean twoColumns) {
        super(context);
        this.activity = (FLMainActivity) context;
        this.weather = weather;
        this.meteoView = meteoView;
        // twoColumns is assigned before construct because construct uses it to compute
        // widthScroll.
        this.twoColumns = twoColumns;
        construct();
        reloadDatas();
    }

    //=== LIFE ===
    private void construct() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_meteo_fifth, this, true);

        meteoFifthScrollView = findViewById(R.id.meteoFifthScrollView);
        meteoFifthLayout = findViewById(R.id.meteoFifthLayout);

        int widthScreen = activity.getMetrics().widthPixels;
        // The two margins differ only in their last term, 4 dp against 6 dp, and each term is
        // converted to whole pixels on its own.
        int minusValueLeft = FLUtils.getValueInDP(activity, FLUtils.screenRatio(activity, 2f, twoColumns)) + FLUtils.getValueInDP(activity, 10) + FLUtils.getValueInDP(activity, 4);
        int minusValueRight = FLUtils.getValueInDP(activity, FLUtils.screenRatio(activity, 2f, twoColumns)) + FLUtils.getValueInDP(activity, 10) + FLUtils.getValueInDP(activity, 6);
        // For example, a 1080 px wide screen with margins of 120 and 126 px gives a widthScroll of
        // 834.
        widthScroll = widthScreen - minusValueLeft - minusValueRight;
        meteoFifthScrollView.setOnScrollListener(new FLCustomHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(FLCustomHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {

                // Skips the one callback caused by resetScroll, so a programmatic return to the
                // start neither marks user interaction nor triggers a page change.
                if (resetScrolling) {
                    resetScrolling = false;
                    return;
                }

                // The listener dereferences meteoView, so it relies on the four-argument
                // constructor having set it.
                if (!meteoView.isInteractionUser()) {
                    meteoView.setInteractionUser(true);
                }

                // Moving left and landing exactly on 0 means the start was reached. For example,
                // oldx 40 and x 0 calls scrollBefore unless the previous edge arrival already
                // fired.
                if (oldx > x && x == 0) {
                    if (isPushed) {
                        isPushed = false;
                    }
                    else {
                        isPushed = true;
                        meteoView.scrollBefore();
                    }
                }
                else if (oldx < x && x + widthScroll == maxWidth) {
                    if (isPushed) {
                        isPushed = false;
                    }
                    else {
                        isPushed = true;
                        meteoView.scrollAfter();
                    }
                }
            }
        });
    }
    /**
     * Public way to put the row back at its start; the flag is set before scrollTo so the listener
     * can recognise the callback that follows.
     */
    public void resetScroll() {
        // Already at 0, scrollTo reports no scroll to swallow.
        resetScrolling = meteoFifthScrollView.getScrollX() != 0;
        meteoFifthScrollView.scrollTo(0, 0);
    }
    private void reloadDatas() {
        if (weather != null) {
            // The pattern EEEE with the French locale gives the full weekday name, such as
            // "lundi".
            SimpleDateFormat formatterDay = new SimpleDateFormat("EEEE", Locale.FRANCE);
            // Clears existing children before adding tiles; with no days the row stays empty and
            // maxWidth stays 0.
            meteoFifthLayout.removeAllViews();
            ArrayList<FLForecast> forecasts = weather.getDays();
            if (forecasts != null && forecasts.size() > 0) {
                for (int i = 0; i < forecasts.size(); i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FLUtils.getValueInDP(activity, 60), LinearLayout.LayoutParams.WRAP_CONTENT);
                    // getIdForecast is treated as a day offset from now: 0 gives today's name and
                    // 1 gives tomorrow's.
                    String dayText = formatterDay.format(new Date(System.currentTimeMillis() + forecasts.get(i).getIdForecast() * 24 * 60 * 60 * 1000));
                    FLTimeWeatherView view = new FLTimeWeatherView(activity, dayText, forecasts.get(i));
                    view.setLayoutParams(params);
                    meteoFifthLayout.addView(view);

                    // Each tile adds its fixed 60 dp width, converted to pixels, to maxWidth.
                    maxWidth = maxWidth + FLUtils.getValueInDP(activity, 60);
                }
                // A 20 dp empty view ends the row, and its width also counts toward maxWidth so
                // the end test includes it; for example, 5 days give 5 × 60 + 20 = 320 dp.
                LinearLayout.LayoutParams paramsEnd = new LinearLayout.LayoutParams(FLUtils.getValueInDP(activity, 20), LinearLayout.LayoutParams.WRAP_CONTENT);
                View viewEnd = new View(activity);
                viewEnd.setLayoutParams(paramsEnd);
                meteoFifthLayout.addView(viewEnd);
                maxWidth = maxWidth + FLUtils.getValueInDP(activity, 20);
            }
        }
    }
}
