/*
 * Shows one news article full-screen inside the main activity, with a navigation bar that has a
 * centred logo and a close button. The article is either passed in ready-made or identified by an
 * id. An id is looked up in the local article store first, and only when nothing is found is it
 * fetched over the network by a background task, which saves it locally and reads it back. Once a
 * news item is held, reloadDatas hands it to the inflated scroll view. construct must inflate the
 * layout before the loading overlay or the scroll view is touched.
 */
package galrolor.francelive.francelive.views;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.fragments.FLTimelineFragment;
import galrolor.francelive.francelive.models.FLNews;
import galrolor.francelive.francelive.sqlite.FLArticleDAO;
import galrolor.francelive.francelive.utils.FLUtils;
import galrolor.francelive.francelive.webservices.FLWebservices;

public class FLArticleView extends RelativeLayout {

    private FLMainActivity activity;
    private FLTimelineFragment fragment;

    /**
     * Tells the scroll view where the article was opened from. It is passed through unchanged to
     * loadWithNews. The news-based constructor fixes it to FLArticleViewSourceALireEgalement, and
     * the id-based one takes it from its caller.
     */
    private FLUtils.FLArticleViewSource source;

    private FLNews news;
    /**
     * Id given to the id-based constructor. It drives the local lookup and, when that finds
     * nothing, the network fetch.
     */
    private int idArticle;

    private FLNewsScrollView articleScrollView;
    private RelativeLayout articleLoadLayout;

    public FLArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (FLMainActivity) context;
        construct();
        initNavbar();
    }

    public FLArticleView(Context context) {
        super(context);
        activity = (FLMainActivity) context;
        construct();
        initNavbar();
    }

    /**
     * Used when the news item is already in memory, so no lookup or loading overlay is needed.
     * fragment is assigned before construct so that construct can pass it to the scroll view.
     */
    public FLArticleView(Context context, FLNews n, FLTimelineFragment fragment) {
        super(context);
        activity = (FLMainActivity) context;
        news = n;
        this.fragment = fragment;
        source = FLUtils.FLArticleViewSource.FLArticleViewSourceALireEgalement;
        construct();
        initNavbar();
        reloadDatas();
    }

    public FLArticleView(Context context, int idArticle, FLTimelineFragment fragment, FLUtils.FLArticleViewSource source) {
        super(context);
        activity = (FLMainActivity) context;
        this.idArticle = idArticle;
        this.fragment = fragment;
        this.source = source;
        construct();

        // Reads the article from the local store first. When at least one row comes back, the
        // first is shown at once and no network call is made.
        ArrayList<FLNews> arrayOfNews = FLArticleDAO.newsWithIdCategory(context, idArticle, 0, "", 1, 0);

        if (arrayOfNews != null && arrayOfNews.size() > 0)
        {
            news = arrayOfNews.get(0);

            reloadDatas();
        }
        else
        {
            // show the loading layout while the article is fetched
            articleLoadLayout.setVisibility(VISIBLE);

            // Runs on the UI thread after the fetch, which is why the overlay and the views can be
            // touched here. Whatever the result, the overlay is hidden before the list is
            // examined.
            new LoadNewsTask(getContext()).execute(idArticle, new LoadNewsListener() {
                @Override
                public void onNewsReceived(ArrayList<FLNews> newsList) {

                    articleLoadLayout.setVisibility(GONE);

                    if (newsList != null && newsList.size() > 0)
                    {
                        news = newsList.get(0);

                        reloadDatas();
                    }
                    else
                    {
                        // With no article to show, the view would stay empty. So an error message
                        // is shown, and OK both dismisses it and calls activity.back(true).
                        new AlertDialog.Builder(context)
                                .setMessage(getResources().getString(R.string.erreur))
                                .setNeutralButton(android.R.string.ok,
                                        (dialog, which) -> {
                                            dialog.cancel();
                                            activity.back(true);
                                        })
                                .show();
                    }
                }
            });
        }

        // Called last here, after the local lookup and any start of the fetch. The navbar views
        // come from the layout that construct has already inflated.
        initNavbar();
    }

    /**
     * Fetches one article off the UI thread and returns it as a list of FLNews, or null. It is
     * static and reaches the context only through a weak reference, so it holds no strong link to
     * the view or activity while it runs.
     */
    private static class LoadNewsTask extends AsyncTask<Integer, Void, ArrayList<FLNews>> {

        /**
         * Does not keep the context alive. If it has been collected by the time doInBackground
         * runs, the task returns null instead of fetching.
         */
        private final WeakReference<Context> weakContext;
        private LoadNewsListener listener;

        public LoadNewsTask(Context context) {
            this.weakContext = new WeakReference<>(context);
        }

        /**
         * Stores the callback before starting the task, so onPostExecute finds it set. The int is
         * boxed into the Integer varargs that doInBackground reads. As with any AsyncTask, an
         * instance can be started only once.
         */
        protected void execute(int articleNumber, LoadNewsListener listener) {
            this.listener = listener;
            this.execute(articleNumber);
        }

        /**
         * Fetches the article JSON, writes it to the local store, then reads it back through the
         * same DAO query family as the constructor. The result therefore has the same FLNews shape
         * as a cache hit.
         */
        @Override
        protected ArrayList<FLNews> doInBackground(Integer... integers) {

            if (integers != null && integers.length > 0
                    && weakContext.get() != null) {

                int articleNumber = integers[0];

                try {
                    JSONObject article = FLWebservices.getArticle(weakContext.get(), articleNumber);

                    if (article != null) {
                        FLArticleDAO.saveArticle(weakContext.get(), article);


                        return FLArticleDAO.newsWithIdCategory(weakContext.get(), articleNumber, -1, null, 20, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reached when no id was passed, the context is gone, the web service returned null,
            // or any exception was thrown. The listener then receives null and shows the error
            // dialog.
            return null;
        }

        /**
         * Runs on the UI thread with the value doInBackground returned, and forwards it unchanged,
         * null included.
         */
        @Override
        protected void onPostExecute(ArrayList<FLNews> result) {
            if (listener != null) {
                listener.onNewsReceived(result);
            }
        }
    }

    /**
     * Inflates view_article into this view and keeps the scroll view and loading overlay. The
     * overlay starts hidden, and only the id-based path shows it. fragment is null here for the
     * two layout constructors.
     */
    private void construct() {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_article, this, true);

        articleScrollView = findViewById(R.id.articleScrollView);
        articleScrollView.setTimelineFragment(fragment);

        articleLoadLayout = findViewById(R.id.articleLoadLayout);
        articleLoadLayout.setVisibility(GONE);
    }

    /**
     * Requires news to be non-null and construct to have run. It loads the article content, then
     * ads, then the top layout, in that order.
     */
    private void reloadDatas() {


            articleScrollView.loadWithNews(activity, news, -1, false, false, source, null);
            articleScrollView.loadAds();
            articleScrollView.loadTopLayout();
    }

    /**
     * Sets up the bar for a standalone article: only the logo and close button stay visible. Close
     * asks the activity to dismiss this view through showPopupVertically(false, this).
     */
    private void initNavbar() {

        RelativeLayout navBackButton = findViewById(R.id.navBackButton);
        RelativeLayout navCloseButton = findViewById(R.id.navCloseButton);

        ImageView navBarLogo = findViewById(R.id.navBarLogo);

        ImageView navBarReporter = findViewById(R.id.navBarReporter);

        LinearLayout navRightButtonsLayout = findViewById(R.id.navRightButtonsLayout);
        TextView navRightTitleTextView = findViewById(R.id.navRightTitleTextView);
        RelativeLayout navAddCategoryButton = findViewById(R.id.navAddCategoryButton);

        navBackButton.setVisibility(GONE);
        navBarLogo.setVisibility(VISIBLE);
        navBarReporter.setVisibility(GONE);
        navRightButtonsLayout.setVisibility(GONE);
        navRightTitleTextView.setVisibility(GONE);
        navAddCategoryButton.setVisibility(GONE);

        navCloseButton.setVisibility(VISIBLE);
        navCloseButton.setOnClickListener(view -> activity.showPopupVertically(false, this));

        // Adds CENTER_IN_PARENT to the logo's existing layout params, changing them in place
        // rather than replacing them.
        RelativeLayout.LayoutParams navBarLogoParams = (LayoutParams) navBarLogo.getLayoutParams();
        navBarLogoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    /**
     * Callback from LoadNewsTask to the id-based constructor. It receives the fetched list, or
     * null on any failure.
     */
    private interface LoadNewsListener {
        void onNewsReceived(ArrayList<FLNews> newsList);
    }
}
