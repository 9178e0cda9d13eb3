/*
 * Plain holder for one ranked news of the top 3 widget, keyed by idNews, together with
 * FLTop3ViewHolder, whose public fields hold the views of that widget's row.
 */
package galrolor.francelive.francelive.models;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import galrolor.francelive.francelive.views.FLNewsTop3LineView;

/**
 * One entry of the top 3 widget, with the read state of its article.
 */
public class FLTop3 {

    private int idNews;
    private String title;
    /**
     * False until setRead(true) is called.
     */
    private boolean read;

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

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * View references for the top 3 widget row.
     */
    public static class FLTop3ViewHolder {
        public View widgetTopTop3View;
        public RelativeLayout widgetTop3Layout;
        public LinearLayout widgetTop3ParentLayout;
        public LinearLayout widgetTop3ContentLayout;
        /**
         * One line view per rank, top 1 to top 3.
         */
        public FLNewsTop3LineView newsTop1View;
        public FLNewsTop3LineView newsTop2View;
        public FLNewsTop3LineView newsTop3View;
    }
}
