/*
 * Plain Serializable holder for one editor: an id, display texts and URLs, the banner size and two
 * flags, each read or written through its accessor. FLTimelineFragment reads the name through an
 * article's getEditor() for its tracking event.
 */
package galrolor.francelive.francelive.models;

import java.io.Serializable;

/**
 * News editor; the texts start empty, so callers can test their length.
 */
public class FLEditor implements Serializable {

    /**
     * 0 until setIdEditor is called.
     */
    private int idEditor;
    private String name = "";
    private String logo = "";
    private String message = "";
    private String messageUrl = "";
    private String banner = "";
    private String bannerUrl = "";
    /**
     * Banner size held as doubles, both 0 until set.
     */
    private double bannerWidth;
    private double bannerHeight;
    /**
     * False until setPubActive is called.
     */
    private boolean pubActive;
    /**
     * Written only through setFavorite.
     */
    private boolean favorite;

    public int getIdEditor() {
        return idEditor;
    }

    public void setIdEditor(int idEditor) {
        this.idEditor = idEditor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public double getBannerWidth() {
        return bannerWidth;
    }

    public void setBannerWidth(double bannerWidth) {
        this.bannerWidth = bannerWidth;
    }

    public double getBannerHeight() {
        return bannerHeight;
    }

    public void setBannerHeight(double bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public boolean isPubActive() {
        return pubActive;
    }

    public void setPubActive(boolean pubActive) {
        this.pubActive = pubActive;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
