/*
 * Models one news item as a Serializable bean and groups the view-holder types used for news,
 * banner and source rows. The single constructor calls init, which gives every field except
 * teaserLink a default: empty strings, zeros, the current date, a new editor, an empty category
 * list and the text type. Values change only through the setters. The nested holders are static,
 * so they keep no reference to an FLNews and are not written out with it.
 */
package galrolor.francelive.francelive.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class FLNews implements Serializable {


    /**
     * Kind of news item; new items start as FLNewsTypeText, and the other constants appear only
     * when a caller passes them to setType.
     */
    public enum FLNewsType {
        FLNewsTypeText,
        FLNewsTypePodcast,
        FLNewsTypeYouTube,
        FLNewsTypeDailymotion,
        FLNewsTypeVimeo,
        FLNewsTypeFranceLive,
        FLNewsTypeDigiteka
    }

    private int idNews;
    private String title;
    /**
     * Serializing a news item also writes editor and categories, so their classes must be
     * serializable as well or writeObject throws NotSerializableException.
     */
    private FLEditor editor;
    /**
     * Defaults to the moment init runs, so an unset date reads as the object's creation time
     * rather than as an empty value.
     */
    private Date date;
    private String content;
    private String image;
    private String image_credit;
    private String image_legend;
    /**
     * Latitude and longitude both start at 0.0, so an unset position cannot be told apart by value
     * from one that is really at 0,0.
     */
    private double latitude;
    private double longitude;
    private String link;
    private String fullArticleLink;
    private String keyword;
    private boolean premium;
    private boolean read;
    /**
     * Three independent int channels, each 0 by default; nothing here limits them to any range.
     */
    private int red;
    private int green;
    private int blue;
    /**
     * Starts as an empty list and is null only if setCategories is given null.
     */
    private ArrayList<FLCategory> categories;
    private String movieLink;
    private FLNewsType type;
    private String source;
    private boolean aLaUne;
    /**
     * Unlike the other strings, init leaves this one unset, so getTeaserLink returns null until
     * setTeaserLink is called.
     */
    private String teaserLink;

    public FLNews(){
        this.init();
    }

    /**
     * Sets every field except teaserLink, so on a fresh object every other getter returns a
     * non-null value.
     */
    private void init(){
        this.idNews = 0;
        this.title = "";
        this.editor = new FLEditor();
        this.date = new Date();
        this.content = "";
        this.image = "";
        this.image_credit = "";
        this.image_legend = "";
        this.latitude = 0;
        this.longitude = 0;
        this.link = "";
        this.fullArticleLink = "";
        this.movieLink = "";
        this.source = "";
        this.type = FLNewsType.FLNewsTypeText;
        this.keyword = "";
        this.red = 0;
        this.green = 0;
        this.blue = 0;
        this.premium = false;
        this.aLaUne = false;
        this.read = false;
        this.categories = new ArrayList<FLCategory>();
    }

    public int getIdNews() {
        return idNews;
    }

    public void setIdNews(int idNews) {
        this.idNews = idNews;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public FLEditor getEditor() {
        return editor;
    }

    public void setEditor(FLEditor editor) {
        this.editor = editor;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLink() {
        return link;
    }

    public String getFullArticleLink() {
        return fullArticleLink;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setFullArticleLink(String fullArticleLink) {
        this.fullArticleLink = fullArticleLink;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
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

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this item's
     * categories.
     */
    public ArrayList<FLCategory> getCategories() {
        return categories;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setCategories(ArrayList<FLCategory> categories) {
        this.categories = categories;
    }

    public String getMovieLink() {
        return movieLink;
    }

    public void setMovieLink(String movieLink) {
        this.movieLink = movieLink;
    }

    public FLNewsType getType() {
        return type;
    }

    public void setType(FLNewsType type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isaLaUne() {
        return aLaUne;
    }

    public void setaLaUne(boolean aLaUne) {
        this.aLaUne = aLaUne;
    }

    public String getImage_legend() {
        return image_legend;
    }

    public void setImage_legend(String image_legend) {
        this.image_legend = image_legend;
    }

    public String getImage_credit() {
        return image_credit;
    }

    public void setImage_credit(String image_credit) {
        this.image_credit = image_credit;
    }

    public String getTeaserLink() {
        return teaserLink;
    }

    public void setTeaserLink(String teaserLink) {
        this.teaserLink = teaserLink;
    }

    /**
     * Public fields with no behaviour; each stays null until the code building a news cell assigns
     * it. Being static, the holder has no link to any FLNews instance.
     */
    public static class FLNewsViewHolder {
        public RelativeLayout newsBackgroundCellView;
        public RelativeLayout newsRightLayout;
        public RelativeLayout newsResizableLayout;
        public CardView newsImageContentLayout;
        public ImageView newsImageView;
        public ImageView newsSignetImageView;
        public View newsTopView;
        public View newsTopClickableVideoView;
        public CardView newsTopVideoLayout;
        public ImageView newsTopImageView;
        public ImageView newsVideoImageView;
        public ImageView newsVideoCellImageView;
        public TextView newsTitleTextView;
        public TextView newsEditorTextView;
        public TextView newsDateTextView;
        public TextView newsKeywordsTextView;
        public ImageView newsEditorImageView;
        public LinearLayout newsContentLayout;

    }

    /**
     * Same pattern for a banner row: three view references, null until assigned.
     */
    public static class FLBannerViewHolder{
        public LinearLayout bannerContentLayout;
        public View bannerShadowView;
        public View bannerTopView;
    }

    /**
     * Same pattern for a source row, holding its parent, content, text and shadow views.
     */
    public static class FLSourceViewHolder {
        public View sourceTopView;
        public RelativeLayout widgetSourceParentLayout;
        public RelativeLayout widgetSourceContentLayout;
        public TextView widgetSourceTextView;
        public View widgetSourceShadow;
    }
}
