/*
 * Mutable value object for one forecast entry: an id, an image string, a temperature, a humidity
 * and a flag saying whether the humidity should be shown. All fields are filled through plain
 * getters and setters after construction.
 */
package galrolor.francelive.francelive.models;

public class FLForecast {

    private int idForecast;
    private String image;
    private int temperature;
    private int humidity;
    private boolean showHumidity;

    public FLForecast () {
        this.init();
    }

    /**
     * Gives every field a non-null default, so getImage returns an empty string rather than null
     * and humidity stays hidden until setShowHumidity(true) is called.
     */
    private void init () {
        this.idForecast = 0;
        this.image = "";
        this.temperature = 0;
        this.humidity = 0;
        this.showHumidity = false;
    }

    public int getIdForecast() {
        return idForecast;
    }

    public void setIdForecast(int idForecast) {
        this.idForecast = idForecast;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public boolean isShowHumidity() {
        return showHumidity;
    }

    public void setShowHumidity(boolean showHumidity) {
        this.showHumidity = showHumidity;
    }
}
