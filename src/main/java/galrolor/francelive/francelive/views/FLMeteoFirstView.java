/*
 * Shows the current weather as an icon, a whole-degree temperature and a condition text, filled
 * once from the weather given to the two-argument constructor; the XML constructor leaves the
 * inflated views as they are.
 */
package galrolor.francelive.francelive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.models.FLWeather;
import galrolor.francelive.francelive.utils.FLUtils;

public class FLMeteoFirstView extends RelativeLayout {

    private FLMainActivity activity;

    private FLWeather weather;
    private ImageView meteoFirstPictoImageView;
    private TextView meteoFirstTemperatureTextView;
    private TextView meteoFirstConditionTextView;

    public FLMeteoFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (FLMainActivity) context;
        construct();
    }

    //=== CONSTRUCTORS ===
    public FLMeteoFirstView(final Context context, final FLWeather weather) {
        super(context);
        this.activity = (FLMainActivity) context;
        this.weather = weather;
        construct();
        reloadDatas();
    }

    //=== LIFE ===
    private void construct() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_meteo_first, this, true);

        meteoFirstPictoImageView = findViewById(R.id.meteoFirstPictoImageView);
        meteoFirstTemperatureTextView = findViewById(R.id.meteoFirstTemperatureTextView);
        meteoFirstConditionTextView = findViewById(R.id.meteoFirstConditionTextView);
    }
    private void reloadDatas() {
        if (weather != null) {
            // The image name loses its ".png" suffix and is then resolved to a drawable by name,
            // so "sun.png" becomes "sun"; the drawable is set as the background, not as the image
            // content.
            meteoFirstPictoImageView.setBackgroundResource(FLUtils.getDrawableResourceByName(activity, weather.getImage().replace(".png", "")));
            // If the temperature is fractional, the int cast truncates toward zero, so 21.7 shows
            // "21°" and -0.5 shows "0°".
            meteoFirstTemperatureTextView.setText(String.valueOf((int) weather.getTemperature()) + "\u00B0");
            meteoFirstConditionTextView.setText(weather.getCondition());
        }
    }
}
