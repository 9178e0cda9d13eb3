/*
 * Shows one news card: a picture, the editor's logo and name, a relative date and a title, all
 * filled from an FLNews by reloadDatas. Images are fetched through one ImageLoader created for
 * each view in construct, with a drawable or a colour as the placeholder. The data constructor
 * inflates and fills at once; the attribute constructor only inflates, leaving reloadDatas to be
 * called later.
 */
package galrolor.francelive.francelive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.imageloader.ImageLoader;
import galrolor.francelive.francelive.models.FLNews;
import galrolor.francelive.francelive.utils.FLDateUtils;

public class FLNewsView extends RelativeLayout {
    private boolean twoColumns = false;
    private ImageView newsImageView;
    private TextView newsTitleTextView;
    private TextView newsDateTextView;
    private CircleImageView newsEditorImageView;
    private TextView newsEditorTextView;
    private FLNews news;
    private ImageLoader imageLoader;

    //============================================================
    // Constructeur
    //============================================================
    public FLNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        construct();
    }

    public FLNewsView(Context context, FLNews news, boolean twoColumns) {
        super(context);
        this.news = news;
        this.twoColumns = twoColumns;
        construct();
        reloadDatas(this.news);
    }

    private void construct() {
        // chargement des images
        imageLoader = new ImageLoader(getContext());

        // LayoutInflater
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_news, this, true);

        // initialisation des objets de la vue
        newsImageView = findViewById(R.id.newsImageView);
        LinearLayout newsParentLayout = findViewById(R.id.newsParentLayout);
        RelativeLayout newsRightLayout = findViewById(R.id.newsRightLayout);
        newsEditorImageView = findViewById(R.id.newsEditorImageView);
        newsEditorTextView = findViewById(R.id.newsEditorTextView);

        newsEditorTextView = findViewById(R.id.newsEditorTextView);
        newsDateTextView = findViewById(R.id.newsDateTextView);
        newsTitleTextView = findViewById(R.id.newsTitleTextView);
    }

    //============================================================
    // Set datas
    //============================================================
    public void reloadDatas(FLNews news) {
        this.news = news;
        if (this.news != null) {
            // The picture is made visible only for a non-empty URL; with an empty one, its
            // visibility stays as the layout or an earlier call left it.
            if (this.news.getImage().length() > 0) {
                // chargement de l'image
                newsImageView.setVisibility(VISIBLE);
                imageLoader.displayImage(this.news.getImage(), this.newsImageView, R.drawable.placeholder);
            }

            // An empty logo URL hides the logo with GONE, so it takes no room in the layout.
            if (this.news.getEditor().getLogo().length() > 0) {
                newsEditorImageView.setVisibility(VISIBLE);
                imageLoader.displayImage(this.news.getEditor().getLogo(), this.newsEditorImageView, R.color.mid_gray);
            } else {
                newsEditorImageView.setVisibility(GONE);
            }

            if (this.news.isRead()) {
                newsEditorTextView.setTextColor(getResources().getColor(R.color.white));
                newsTitleTextView.setTextColor(getResources().getColor(R.color.white));
            } else {
                newsTitleTextView.setTextColor(getResources().getColor(R.color.white));
            }

            newsEditorTextView.setText(this.news.getEditor().getName());
            // The news date is turned into relative "time ago" text by FLDateUtils.
            newsDateTextView.setText(FLDateUtils.getTimeAgoString(getContext(), this.news.getDate()));
            newsTitleTextView.setText(this.news.getTitle());
        }
    }

    //============================================================
    // News - Getter
    //============================================================
    public FLNews getNews() {
        return this.news;
    }

    //============================================================
    // News - Setter
    //============================================================
    public void setNews(FLNews news) {
        // Only stores the item; the card keeps its current text and images until reloadDatas runs.
        this.news = news;
    }
}
