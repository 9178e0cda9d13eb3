/*
 * Shows a horizontal row of hourly forecast tiles labelled by hour. Scrolls that reach either end
 * become page requests to the shared FLMeteoVideoView. construct works out the visible width and
 * installs the listener, and reloadDatas adds the tiles and sums their width in maxWidth; the
 * listener compares the two values to find the right end. isPushed keeps the edge arrival after a
 * page change from firing again. resetScrolling makes the listener skip one callback, both after
 * resetScroll and after a page change at the start edge.
 */
package galrolor.francelive.francelive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.custom.FLCustomHorizontalScrollView;
import galrolor.francelive.francelive.models.FLForecast;
import galrolor.francelive.francelive.models.FLWeather;
import galrolor.francelive.francelive.utils.FLUtils;

public class FLMeteoFourthView extends RelativeLayout {

    private FLMainActivity activity;

    private FLWeather weather;
    private FLMeteoVideoView meteoView;
    private LinearLayout meteoFourthLayout;
    private FLCustomHorizontalScrollView meteoFourthScrollView;

    /**
     * Pixel width of the tiles plus the spacer; it is only added to, and reloadDatas runs once,
     * from the constructor.
     */
    private int maxWidth = 0;
    private boolean twoColumns = false;
    /**
     * Visible scroll width in pixels; the right end is at the offset maxWidth minus this value.
     */
    private int widthScroll = 0;
    /**
     * Set when an edge fires a page change; the next edge arrival at either end only clears it.
     */
    private boolean isPushed = false;
    private boolean resetScrolling = false;

    /**
     * Built from XML, this leaves weather and meteoView null, so no tiles are added.
     */
    public FLMeteoFourthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (FLMainActivity) context;
        construct();
    }

    //=== CONSTRUCTORS ===
    public FLMeteoFourthView(final Context context, final FLWeather weather, FLMeteoVideoView meteoView, boolean twoColumns) {
        super(context);
        this.activity = (FLMainActivity) context;
        this.weather = weather;
        this.meteoView = meteoView;
        // Assigned before construct, which reads it to size widthScroll.
        this.twoColumns = twoColumns;
        construct();
        reloadDatas();
    }

    //=== LIFE ===
    private void construct() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_meteo_fourth, this, true);

        meteoFourthScrollView = findViewById(R.id.meteoFourthScrollView);
        meteoFourthLayout = findViewById(R.id.meteoFourthLayout);

        int widthScreen = activity.getMetrics().widthPixels;
        // The margins differ only in their final 4 dp or 6 dp term, and each term is converted to
        // pixels on its own.
        int minusValueLeft = FLUtils.getValueInDP(activity, FLUtils.screenRatio(activity, 2f, twoColumns)) + FLUtils.getValueInDP(activity, 10) + FLUtils.getValueInDP(activity, 4);
        int minusValueRight = FLUtils.getValueInDP(activity, FLUtils.screenRatio(activity, 2f, twoColumns)) + FLUtils.getValueInDP(activity, 10) + FLUtils.getValueInDP(activity, 6);
        widthScroll = widthScreen - minusValueLeft - minusValueRight;
        meteoFourthScrollView.setOnScrollListener(new FLCustomHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(FLCustomHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {

                // Skips exactly one callback after a programmatic scroll or a start-edge page
                // change, without marking interaction or testing the edges.
                if (resetScrolling) {
                    resetScrolling = false;
                    return;
                }

                // The listener dereferences meteoView, which only the four-argument constructor
                // sets.
                if (!meteoView.isInteractionUser()) {
                    meteoView.setInteractionUser(true);
                }

                // Reached the start by moving left: oldx 30 and x 0 fires scrollBefore unless the
                // last edge arrival already did.
                if (oldx > x && x == 0) {
                    if (isPushed) {
                        isPushed = false;
                    }
                    else {
                        isPushed = true;
                        // Unlike the end case, this also makes the listener skip the next
                        // callback, so the scroll that follows the page change is neither counted
                        // nor checked against the edges.
                        resetScrolling = true;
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
     * The flag is set before scrollTo so the listener can recognise the callback that scrollTo
     * produces.
     */
    public void resetScroll() {
        // Already at 0, scrollTo reports no scroll to swallow.
        resetScrolling = meteoFourthScrollView.getScrollX() != 0;
        meteoFourthScrollView.scrollTo(0, 0);
    }
    private void reloadDatas() {
        if (weather != null) {
            meteoFourthLayout.removeAllViews();

            ArrayList<FLForecast> forecasts = weather.getHours();
            if (forecasts != null && forecasts.size() > 0) {
                for (int i = 0; i < forecasts.size(); i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FLUtils.getValueInDP(activity, 60), LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The id is written as the hour without padding, so 9 gives "9:00" and 14
                    // gives "14:00".
                    String hourText = forecasts.get(i).getIdForecast() + ":00";
                    FLTimeWeatherView view = new FLTimeWeatherView(activity, hourText, forecasts.get(i));
                    view.setLayoutParams(params);
                    meteoFourthLayout.addView(view);

                    // Each tile adds its fixed 60 dp width, in pixels, to maxWidth.
                    maxWidth = maxWidth + FLUtils.getValueInDP(activity, 60);
                }
                // A 20 dp spacer ends the row and counts toward maxWidth; for example, 24 hours
                // give 24 × 60 + 20 = 1460 dp.
                LinearLayout.LayoutParams paramsEnd = new LinearLayout.LayoutParams(FLUtils.getValueInDP(activity, 20), LinearLayout.LayoutParams.WRAP_CONTENT);
                View viewEnd = new View(activity);
                viewEnd.setLayoutParams(paramsEnd);
                meteoFourthLayout.addView(viewEnd);
                maxWidth = maxWidth + FLUtils.getValueInDP(activity, 20);
            }
        }
    }
}
