/*
 * Shows wind, visibility and UV readings from the weather given to the two-argument constructor.
 * Any reading of zero or below is written as "-", and the unit that goes with it is hidden, along
 * with the direction in the wind case.
 */
package galrolor.francelive.francelive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.models.FLWeather;

public class FLMeteoSecondView extends RelativeLayout {

    private FLMainActivity activity;

    private FLWeather weather;
    private TextView meteoSecondWindTextView;
    private TextView meteoSecondVisibilityTextView;
    private TextView meteoSecondUvTextView;
    private TextView meteoSecondDirectionTextView;
    private TextView meteoSecondWindUnitTextView;
    private TextView meteoSecondVisibilityUnitTextView;

    //=== CONSTRUCTORS ===
    public FLMeteoSecondView(Context context, AttributeSet attrs) {
        // Built from XML, this leaves weather null, so the inflated texts stay as they are.
        super(context, attrs);
        this.activity = (FLMainActivity) context;
        construct();
    }

    public FLMeteoSecondView(final Context context, final FLWeather weather) {
        super(context);
        this.activity = (FLMainActivity) context;
        this.weather = weather;
        construct();
        reloadDatas();
    }

    //=== LIFE ===
    private void construct() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_meteo_second, this, true);

        meteoSecondWindTextView = findViewById(R.id.meteoSecondWindTextView);
        meteoSecondVisibilityTextView = findViewById(R.id.meteoSecondVisibilityTextView);
        meteoSecondUvTextView = findViewById(R.id.meteoSecondUvTextView);
        meteoSecondDirectionTextView = findViewById(R.id.meteoSecondDirectionTextView);
        meteoSecondWindUnitTextView = findViewById(R.id.meteoSecondWindUnitTextView);
        meteoSecondVisibilityUnitTextView = findViewById(R.id.meteoSecondVisibilityUnitTextView);
    }
    private void reloadDatas() {
        if (weather != null) {
            // Direction text is set before the wind test and is hidden again below when the wind
            // is not above zero.
            meteoSecondDirectionTextView.setText(weather.getDirection());

            // Both branches set every wind view's visibility explicitly, so the result does not
            // depend on earlier state.
            if (weather.getWind() > 0) {
                meteoSecondDirectionTextView.setVisibility(VISIBLE);
                meteoSecondWindUnitTextView.setVisibility(VISIBLE);
                meteoSecondWindTextView.setText(String.valueOf(weather.getWind()));
            }
            else {
                meteoSecondWindTextView.setText("-");
                meteoSecondDirectionTextView.setVisibility(GONE);
                meteoSecondWindUnitTextView.setVisibility(GONE);
            }

            if (weather.getVisibility() > 0) {
                meteoSecondVisibilityUnitTextView.setVisibility(VISIBLE);
                // Formatted to one decimal in the default locale, rounding half up, and any dot is
                // then turned into a comma, so 12.34 shows "12,3" whatever the locale's decimal
                // sign.
                meteoSecondVisibilityTextView.setText(String.format("%.1f", weather.getVisibility()).replace(".", ","));
            }
            else {
                meteoSecondVisibilityUnitTextView.setVisibility(GONE);
                meteoSecondVisibilityTextView.setText("-");
            }

            // UV has no unit view to toggle, so only its text changes between the two cases.
            if (weather.getUv() > 0) {
                meteoSecondUvTextView.setText(String.valueOf(weather.getUv()));
            }
            else {
                meteoSecondUvTextView.setText("-");
            }
        }
    }
}
