/*
 * Describes one widget by its type and an integer position, and nests the view-holder types for
 * weather and traffic widgets. The type field stays null until setType is called, while position
 * starts at 0.
 */
package galrolor.francelive.francelive.models;

import android.view.View;
import android.widget.RelativeLayout;

import galrolor.francelive.francelive.views.FLMeteoVideoView;

public class FLWidget {

    public enum FLWidgetType {
        FLWidgetTypeNews,
        FLWidgetTypeWeather,
        FLWidgetTypeTrafic,
        FLWidgetTypeTop3,
        FLWidgetTypeRadio,
        FLWidgetTypeSource
    }

    private FLWidgetType type;
    private int position = 0;

    public FLWidgetType getType() {
        return type;
    }

    public void setType(FLWidgetType type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Public view references for a weather widget, including its FLMeteoVideoView; all of them
     * stay null until assigned.
     */
    public static class FLWeatherViewHolder {
        public View widgetMeteoTopView;
        public FLMeteoVideoView widgetMeteoView;
        public RelativeLayout widgetMeteoContentLayout;
    }

    /**
     * Traffic widget holder with the same null-until-assigned fields.
     */
    public static class FLTrafficViewHolder {
        public View widgetTrafficTopView;
        public RelativeLayout widgetTrafficContentLayout;
        public View widgetTrafficClickableView;
        public RelativeLayout widgetTrafficMapParent;

    }
}
