/*
 * Holds one place's current weather reading together with its hourly and daily forecast lists, as
 * a plain data holder filled through setters. Each scalar reading is set and read on its own, with
 * no checks or conversions: temperature, UV, visibility, wind and direction, the red, green and
 * blue values, the animation and image names, the condition text, and the sunup and sundown
 * strings. The two forecast lists have no setters. Callers fill them through the lists that
 * getHours and getDays return.
 */
package galrolor.francelive.francelive.models;

import java.util.ArrayList;

/**
 * Current weather with its hourly and daily forecasts; both lists start empty.
 */
public class FLWeather {

    private double temperature;
    private double humidity;
    private int uv;
    private double visibility;
    private int wind;
    private String direction;
    /**
     * Colour is kept as three separate ints, each with its own getter and setter; nothing here
     * limits them to a range.
     */
    private int red;
    private int green;
    private int blue;
    private String animation;
    private String image;
    private String condition;
    private String sunup;
    private String sundown;
    /**
     * Both lists are created with the object, so getHours and getDays never return null, and an
     * unfilled forecast reads as an empty list.
     */
    private ArrayList<FLForecast> hours = new ArrayList<>();
    private ArrayList<FLForecast> days = new ArrayList<>();

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    public int getUv() {
        return uv;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    public double getVisibility() {
        return visibility;
    }

    public void setVisibility(double visibility) {
        this.visibility = visibility;
    }

    public int getWind() {
        return wind;
    }

    public void setWind(int wind) {
        this.wind = wind;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public int getGreen() {
        return green;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public int getBlue() {
        return blue;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getSunup() {
        return sunup;
    }

    public void setSunup(String sunup) {
        this.sunup = sunup;
    }

    public String getSundown() {
        return sundown;
    }

    public void setSundown(String sundown) {
        this.sundown = sundown;
    }

    /**
     * Returns the field itself, so adding to the result changes this object's forecast; getDays
     * works the same way.
     */
    public ArrayList<FLForecast> getHours() {
        return hours;
    }

    public ArrayList<FLForecast> getDays() {
        return days;
    }
}
