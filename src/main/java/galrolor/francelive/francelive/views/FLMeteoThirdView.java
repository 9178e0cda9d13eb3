/*
 * Draws a day-length bar for one FLWeather. Sunrise, sunset and the current time arrive as "HHhmm"
 * strings and become fractions of a 24-hour day. Those fractions are scaled to a track width to
 * size two segment views and to place the hour point, the two time labels and the two sun icons by
 * their left margins. The data constructor inflates the layout and then calls reloadDatas once;
 * the attribute constructor only inflates, so nothing is positioned from that path.
 */
package galrolor.francelive.francelive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.models.FLWeather;
import galrolor.francelive.francelive.utils.FLUtils;

public class FLMeteoThirdView extends RelativeLayout {
    private FLMainActivity activity;
    /**
     * Chooses the bar width in reloadDatas: a fixed 320 dp when true, otherwise the full screen
     * width from the activity's metrics.
     */
    private boolean twoColumns = false;
    private FLWeather weather;

    private View meteoThirdFirstPartView;
    private View meteoThirdSecondPartView;
    private TextView meteoThirdSunupTextView;
    private TextView meteoThirdSundownTextView;
    private ImageView meteoThirdHourPoint;
    private ImageView meteoThirdUpImageView;
    private ImageView meteoThirdDownImageView;

    //============================================================
    // Constructeur
    //============================================================
    public FLMeteoThirdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an FLMainActivity; any other context makes this cast throw
        // ClassCastException.
        activity = (FLMainActivity) context;
        construct();
    }

    public FLMeteoThirdView(Context context, FLWeather weather, boolean twoColumns) {
        super(context);
        activity = (FLMainActivity) context;
        this.weather = weather;
        this.twoColumns = twoColumns;
        construct();
        reloadDatas();
    }

    private void construct() {
        // LayoutInflater
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_meteo_third, this, true);

        // initialisation des objets de la vue
        meteoThirdFirstPartView = findViewById(R.id.meteoThirdFirstPartView);
        meteoThirdSecondPartView = findViewById(R.id.meteoThirdSecondPartView);

        // initialisation des objets de la vue
        meteoThirdSunupTextView = findViewById(R.id.meteoThirdSunupTextView);
        meteoThirdSundownTextView = findViewById(R.id.meteoThirdSundownTextView);
        meteoThirdHourPoint = findViewById(R.id.meteoThirdHourPoint);
        meteoThirdUpImageView = findViewById(R.id.meteoThirdUpImageView);
        meteoThirdDownImageView = findViewById(R.id.meteoThirdDownImageView);
    }

    //============================================================
    // Set datas
    //============================================================
    private void reloadDatas() {
        // With no weather, the layout keeps whatever widths and margins the XML gave it.
        if (weather != null) {
            // Pattern "HH'h'mm" reads times such as "07h45". Parsed without a date, each value is
            // milliseconds from 1 Jan 1970 in UTC, so it is the time of day itself.
            SimpleDateFormat format = new SimpleDateFormat("HH'h'mm");
            // "24h00" parses to 86,400,000 ms, the end of the scale every percentage below is
            // taken against.
            String strMidnight = getDateFormatted("24h00");
            // getDateFormatted pads a one-digit hour, so "7h45" becomes "07h45" and fits the
            // two-digit hour of the pattern.
            String strSunup = getDateFormatted(weather.getSunup());
            String strSundown = getDateFormatted(weather.getSundown());
            String strNow = getDateFormatted(format.format(new Date()));
            // Now is formatted in local time above; every value is parsed back in UTC.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // A null here means the source string did not split into exactly two parts on "h", and
            // the whole layout step is skipped.
            if (strSunup != null && strSundown != null) {
                Date dateMidnight = null;
                try {
                    dateMidnight = format.parse(strMidnight);
                } catch (Exception e) {
                }

                Date dateSunup = null;
                try {
                    dateSunup = format.parse(strSunup);
                } catch (Exception e) {
                }

                Date dateSundown = null;
                try {
                    dateSundown = format.parse(strSundown);
                } catch (Exception e) {
                }

                Date dateNow = null;
                try {
                    dateNow = format.parse(strNow);
                } catch (Exception e) {
                }

                if (dateSundown != null && dateSunup != null) {
                    long longMidnight = dateMidnight.getTime();
                    long longSunUp = dateSunup.getTime();
                    long longSunDown = dateSundown.getTime();
                    long longNow = dateNow.getTime();

                    // Worked example: "07h00" parses to 25,200,000 ms, and 25,200,000 / 86,400,000
                    // is about 0.29. "21h00" gives 0.875, and a current time of 12h00 gives 0.5.
                    float percentSunup = (float)longSunUp / (float)longMidnight;
                    float percentSundown = (float)longSunDown / (float)longMidnight;
                    float percentNow = (float)longNow / (float)longMidnight;

                    int widthView = 0;
                    if (twoColumns) {
                        // deux colonnes
                        widthView = FLUtils.getValueInDP(activity, 320);
                    } else {
                        // une colonne
                        widthView = activity.getMetrics().widthPixels;
                    }
                    // Both deductions are subtracted from the bar width so the fractions map onto
                    // the drawable track only.
                    widthView = widthView - FLUtils.getValueInDP(activity, 4) - FLUtils.getValueInDP(activity, 20);
                    widthView = widthView - (FLUtils.getValueInDP(activity, 6) + FLUtils.getValueInDP(activity, 20));

                    // On a 930 px track: the first part is (int)(0.2917 * 930) = 271 and sundown
                    // sits at (int)(0.875 * 930) = 813. The second part is 813 - 271 = 542 wide,
                    // so it spans sunrise to sunset and the two segments end exactly at the sunset
                    // position.
                    int widthFirstPart = (int)(percentSunup * widthView);
                    int widthSecondPart = (int)(percentSundown * widthView) - widthFirstPart;
                    // At noon on that track the point's margin is 465 px minus 6 dp, so it is
                    // drawn slightly left of the raw time position.
                    int marginHourPoint = (int)(percentNow * widthView) - FLUtils.getValueInDP(activity, 6);

                    RelativeLayout.LayoutParams paramsMeteo = (RelativeLayout.LayoutParams)meteoThirdHourPoint.getLayoutParams();
                    paramsMeteo.leftMargin = marginHourPoint;
                    // Changing the params alone does not move the view; requestLayout makes the
                    // new margin take effect.
                    meteoThirdHourPoint.requestLayout();

                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)meteoThirdFirstPartView.getLayoutParams();
                    params1.width = widthFirstPart;

                    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)meteoThirdSecondPartView.getLayoutParams();
                    params2.width = widthSecondPart;

                    meteoThirdFirstPartView.requestLayout();
                    meteoThirdSecondPartView.requestLayout();


                    meteoThirdSunupTextView.setText(weather.getSunup());
                    meteoThirdSundownTextView.setText(weather.getSundown());

                    RelativeLayout.LayoutParams paramsSunup = (RelativeLayout.LayoutParams)meteoThirdSunupTextView.getLayoutParams();
                    // The sunrise label starts 30 dp left of the sunrise boundary. The sunset
                    // label below uses widthFirstPart + widthSecondPart, which is the sunset
                    // position.
                    paramsSunup.leftMargin = widthFirstPart - FLUtils.getValueInDP(activity, 30);

                    RelativeLayout.LayoutParams paramsSundown = (RelativeLayout.LayoutParams)meteoThirdSundownTextView.getLayoutParams();
                    paramsSundown.leftMargin = widthFirstPart + widthSecondPart - FLUtils.getValueInDP(activity, 30);

                    RelativeLayout.LayoutParams paramsUp = (RelativeLayout.LayoutParams)meteoThirdUpImageView.getLayoutParams();
                    // The icons sit 33 dp left of the same two boundaries as the labels, 3 dp
                    // further left than the text.
                    paramsUp.leftMargin = widthFirstPart - FLUtils.getValueInDP(activity, 33);

                    RelativeLayout.LayoutParams paramsDown = (RelativeLayout.LayoutParams)meteoThirdDownImageView.getLayoutParams();
                    paramsDown.leftMargin = widthFirstPart + widthSecondPart - FLUtils.getValueInDP(activity, 33);
                    meteoThirdUpImageView.requestLayout();
                    meteoThirdDownImageView.requestLayout();
                }
            }
        }
    }

    //============================================================
    // Format la date
    //============================================================
    private String getDateFormatted(String dateString) {
        // Returns the input unchanged when splitting on "h" yields exactly two parts, adding a
        // leading zero to a one-digit hour. Other shapes, such as "0745" or "7h", return null, and
        // that null makes reloadDatas skip the layout.
        String dateFormatted = null;
        String[] args = dateString.split("h");
        if (args != null && args.length == 2) {
            dateFormatted = dateString;
            if (args[0].length() == 1) {
                dateFormatted = "0" + args[0] + "h" + args[1];
            }
        }
        return dateFormatted;
    }
}
