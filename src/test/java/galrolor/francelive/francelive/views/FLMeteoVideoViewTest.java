/*
 * Tests the weather widget: its looping background clip chosen from the weather's animation name,
 * its background colour, and its pager, which turns a page on a timer and pauses while detached. A
 * second test checks the proportions of the day bar in FLMeteoThirdView with fixed sunrise and
 * sunset times. Both read the weather through FLWeatherDAO.weather, so the expectations follow the
 * stored data.
 */
package galrolor.francelive.francelive.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.StartApp;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.models.FLWeather;
import galrolor.francelive.francelive.sqlite.FLWeatherDAO;

@RunWith(RobolectricTestRunner.class)
public class FLMeteoVideoViewTest {


    @Test
    public void weatherRowPlaysTheClipOfItsPictoAndTurnsThroughTheFivePages() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Each raw clip is registered with ShadowMediaPlayer, with a 10000 ms duration and no
        // preparation delay; setting a data source that was never registered fails under
        // Robolectric.
        for (int clip : new int[] {R.raw.cloudy, R.raw.night, R.raw.nt_cloudy, R.raw.partlysunny, R.raw.rain, R.raw.snow, R.raw.sunny, R.raw.tstorms}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                    Uri.parse("android.resource://" + pkg + "/" + clip)), new ShadowMediaPlayer.MediaInfo(10000, 0));
        }
        MediaPlayer[] player = new MediaPlayer[1];
        // The create listener captures the MediaPlayer that the widget builds; a one-slot array is
        // used because a lambda can only write through an effectively final reference.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);

        FLMainActivity main = StartApp.start(new Intent(Intent.ACTION_MAIN));
        ListView list = StartApp.timeline(main).getListView();
        // Selects the row that StartApp.rows labels "widget: FLWidgetTypeWeather", so that row
        // gets inflated.
        list.setSelection(StartApp.rows(main).indexOf("widget: FLWidgetTypeWeather"));
        StartApp.waitFor(() -> list.findViewById(R.id.widgetMeteoView) != null && player[0] != null);
        FLWeather weather = FLWeatherDAO.weather(main);

        // The clip is the raw video named by the current picto's animation, looping.
        int clip = main.getResources().getIdentifier(weather.getAnimation(), "raw", pkg);
        ShadowMediaPlayer shadow = shadowOf(player[0]);
        // The expected source is built the same way as the registered ones; getIdentifier returns
        // 0 when no raw resource has the name, which would match no registered clip.
        assertEquals(DataSource.toDataSource(main, Uri.parse("android.resource://" + pkg + "/" + clip)), shadow.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        assertTrue(player[0].isLooping());
        // The background colour is the weather's red, green and blue values composed with
        // Color.rgb.
        assertEquals(Color.rgb(weather.getRed(), weather.getGreen(), weather.getBlue()),
                ((ColorDrawable) list.findViewById(R.id.widgetMeteoContentLayout).getBackground()).getColor());

        // The first page shows the temperature and condition; the pager then turns every 4.5 s.
        ViewPager pager = list.findViewById(R.id.meteoViewPager);
        // The cast to int truncates toward zero, so 12.7 shows "12°" and -3.6 shows "-3°".
        assertEquals((int) weather.getTemperature() + "°", ((TextView) pager.findViewById(R.id.meteoFirstTemperatureTextView)).getText().toString());
        assertEquals(weather.getCondition(), ((TextView) pager.findViewById(R.id.meteoFirstConditionTextView)).getText().toString());
        assertTrue(pager.findViewById(R.id.meteoFirstPictoImageView).getBackground() != null);
        // The class of each page's root child is gathered at every tick, because the pager keeps
        // only some pages attached at a time.
        Set<Class<?>> pages = new HashSet<>();
        for (int tick = 1; tick <= 4; tick++) {
            // Each 4.5 s of main-looper time turns exactly one page, so after tick n the current
            // item is n.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
            assertEquals(tick, pager.getCurrentItem());
            for (int i = 0; i < pager.getChildCount(); i++) {
                pages.add(((ViewGroup) pager.getChildAt(i)).getChildAt(0).getClass());
            }
            // The hours page holds one child per hour plus the spacer, so an empty hours list
            // gives a single child.
            if (tick == 1) {
                // The hours from now on are drawn as FLTimeWeatherView cells, then a spacer.
                assertEquals(weather.getHours().size() + 1, ((ViewGroup) pager.findViewById(R.id.meteoFourthLayout)).getChildCount());
            }
        }
        // Taken off the screen, the pager stops turning; put back, it turns again.
        FLMeteoVideoView meteo = list.findViewById(R.id.widgetMeteoView);
        ViewGroup parent = (ViewGroup) meteo.getParent();
        // Once detached, a further 4.5 s leaves the item at 4.
        parent.removeView(meteo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(4, pager.getCurrentItem());
        parent.addView(meteo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        // Put back, the timer turns again to item 5; the pager therefore has more than five
        // positions, while only five page classes appear.
        assertEquals(5, pager.getCurrentItem());
        assertEquals(Set.of(FLMeteoFirstView.class, FLMeteoFourthView.class, FLMeteoSecondView.class, FLMeteoThirdView.class,
                FLMeteoFifthView.class), pages);
        ViewGroup days = pager.findViewById(R.id.meteoFifthLayout);
        // One FLTimeWeatherView per day plus one extra child; with the five days asserted below,
        // that makes six children, the first being a day cell.
        assertEquals(weather.getDays().size() + 1, days.getChildCount());
        assertTrue(days.getChildAt(0) instanceof FLTimeWeatherView);
        assertEquals(5, weather.getDays().size());
    }

    @Test
    public void theDayBarSplitsTheLocalDay() throws Exception {
        FLMainActivity main = StartApp.start(new Intent(Intent.ACTION_MAIN));
        FLWeather weather = FLWeatherDAO.weather(main);
        // Sunrise at 06h00 and sunset at 18h00 give 6 h before sunrise and 12 h of daylight, so
        // the second part should be twice as wide as the first.
        weather.setSunup("06h00");
        weather.setSundown("18h00");
        TimeZone zone = TimeZone.getDefault();
        // The zone is fixed so the local day is worked out the same way on any machine, and it is
        // restored in finally so later tests keep the original zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        try {
            FLMeteoThirdView day = new FLMeteoThirdView(main, weather, false);
            // A quarter of the day before sunrise, half of it in daylight.
            int night = day.findViewById(R.id.meteoThirdFirstPartView).getLayoutParams().width;
            // The tolerance of 2 pixels absorbs rounding in the two widths.
            assertEquals(2 * night, day.findViewById(R.id.meteoThirdSecondPartView).getLayoutParams().width, 2);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
