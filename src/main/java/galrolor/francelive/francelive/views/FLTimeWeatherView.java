/*
 * Tile showing the weather for one time slot: a title, an optional humidity value, an icon and a
 * temperature. The title-and-forecast constructor inflates the layout and fills it at once. The
 * attribute-set constructor only inflates, leaving the title and forecast unset until they are
 * given.
 */
package galrolor.francelive.francelive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.models.FLForecast;
import galrolor.francelive.francelive.utils.FLUtils;

public class FLTimeWeatherView extends FrameLayout {

    //Var
    private FLMainActivity activity;
    private FLForecast forecast;
    private String title;

    private TextView timeWeatherTitleTextView;
    private TextView timeWeatherHumidityTextView;
    private TextView timeWeatherTemperatureTextView;
    private ImageView timeWeatherPictoImageView;

    public FLTimeWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (FLMainActivity) context;
        construct();
    }

    public FLTimeWeatherView(Context context, String title, FLForecast forecast) {
        super(context);
        this.activity = (FLMainActivity) context;
        this.forecast = forecast;
        this.title = title;
        construct();
        reloadData();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_time_weather, this, true);
        timeWeatherTitleTextView = findViewById(R.id.timeWeatherTitleTextView);
        timeWeatherHumidityTextView = findViewById(R.id.timeWeatherHumidityTextView);
        timeWeatherTemperatureTextView = findViewById(R.id.timeWeatherTemperatureTextView);
        timeWeatherPictoImageView = findViewById(R.id.timeWeatherPictoImageView);
    }

    public void reloadData() {
        // Capitalises the first letter and lowercases the rest, so "MATIN" becomes "Matin"; title
        // must be non-null and at least one character long.
        timeWeatherTitleTextView.setText(title.substring(0,1).toUpperCase() + title.substring(1).toLowerCase());
        // Humidity text is set only when it is positive and flagged for display; otherwise the
        // view keeps its layout text.
        if (forecast.getHumidity() > 0 && forecast.isShowHumidity()) {
            timeWeatherHumidityTextView.setText(String.valueOf(forecast.getHumidity()));
        }
        // The forecast image name becomes a drawable name by dropping ".png", so "cloud.png" is
        // looked up as the drawable "cloud".
        timeWeatherPictoImageView.setBackgroundResource(FLUtils.getDrawableResourceByName(activity, forecast.getImage().replace(".png","")));
        // The degree sign is appended to the value as it is, so 12 shows as "12°".
        timeWeatherTemperatureTextView.setText(forecast.getTemperature() + "°");
    }

}
