/*
 * Lists search results inside FLMainSearchFragment and opens a tapped result in an article pager.
 * The parent sets news and mainFragment before the fragment is attached. After the activity is
 * created, it adjusts the parent's navbar and fills the list. A tap marks the item as read in
 * memory and through FLArticleDAO, then pushes an FLArticleFragment over a copy of the results
 * opened at the tapped item. It then swaps the parent's buttons and, 700 ms later, refreshes this
 * list and the timeline fragment found in the activity's history. Last, it sends two tracking
 * calls.
 */
package galrolor.francelive.francelive.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;

import java.util.ArrayList;
import java.util.HashMap;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.adapters.FLTimelineAdapter;
import galrolor.francelive.francelive.models.FLNews;
import galrolor.francelive.francelive.sqlite.FLArticleDAO;
import galrolor.francelive.francelive.tracker.FLTracking;

public class FLSearchResultFragment extends ListFragment {

    private FLMainActivity activity;

    private ArrayList<Object> datas;
    private FLTimelineAdapter adapter;

    private FLMainSearchFragment mainFragment;

    ArrayList<FLNews> news;

    private FLNews readedNews;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        // The cast requires an FLMainActivity host, whose history is scanned in
        // getTimelineFragment.
        this.activity = (FLMainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initNavbar();
        construct();
        reloadDatas();
    }

    public void initNavbar() {
        // isAnimating is only set once a start callback runs on a later frame, so the back-button
        // call right after this one is not blocked by it.
        mainFragment.hideCloseButton(false);
        mainFragment.hideBackButton(true);
        // The parent's initNavbar only ever shows the add-category button, so returning here
        // restores it when the keyword is still not a category.
        mainFragment.initNavbar();
    }
    
    private void construct() {

    }
    
    private void reloadDatas() {

        // A null or empty list clears the adapter; datas then stays null, which onListItemClick
        // checks.
        if (news == null || news.size() <= 0) {
            setListAdapter(null);
        } else {
            datas = new ArrayList<Object>();
            // datas is a separate Object list filled with the same news items, and it backs the
            // adapter.
            datas.addAll(news);

            adapter = new FLTimelineAdapter(activity, R.layout.adapter_news, datas, this, false, false, false);
            setListAdapter(adapter);
        }
    }

    @Override
    public void onListItemClick(final ListView l, View v, final int position, long id) {
        super.onListItemClick(l, v, position, id);

        if (datas == null || datas.size() == 0) {
            return;
        }
        
        Object object = datas.get(position);
        
        if (object instanceof FLNews) {
            final FLNews tmpNews = (FLNews) object;
            // The in-memory flag lets the row repaint as read in the delayed refresh; the DAO call
            // records it by id.
            tmpNews.setRead(true);
            
            FLArticleDAO.readNewsWithId(activity, tmpNews.getIdNews());

            readedNews = tmpNews;

            if (news == null || news.size() == 0) { return; }
            
            // Matches by id and takes the first match; when no id matches, the pager opens at 0.
            int index = 0;
            for (int i = 0; i < news.size(); i++) {
                if (news.get(i).getIdNews() == tmpNews.getIdNews()) {
                    index = i;
                    break;
                }
            }

            ArrayList<FLNews> tmpNewsArray = new ArrayList<>();
            // Shallow copy: the pager gets its own list, but the FLNews objects are shared.
            tmpNewsArray.addAll(news);

            FLArticleFragment fragment = new FLArticleFragment();
            fragment.setIndex(index);
            // May be null when the activity's history holds no FLTimelineFragment.
            fragment.setFragment(getTimelineFragment());
            fragment.setNews(tmpNewsArray);

            mainFragment.pushFragment(fragment, true);

            // While the article is shown, close hides, back appears and the add-category button
            // disappears.
            mainFragment.hideCloseButton(true);
            mainFragment.hideBackButton(false);
            mainFragment.hideAddCategoryButton();

            // The no-argument Handler posts to the current thread's looper; the 700 ms delay
            // outlasts the 300 ms button animations.
            new Handler().postDelayed(() -> {
                if (adapter != null) { adapter.notifyDataSetChanged(); }

                FLTimelineFragment timelineFragment = getTimelineFragment();

                // readedNews holds the last tapped item, so after quick repeated taps only the
                // latest one is reloaded in the timeline.
                if (timelineFragment != null && readedNews != null) {
                    timelineFragment.reloadList(readedNews);
                }
            }, 700L);

            //TRACK
            FLTracking.trackEvent(activity, "Article_read", String.valueOf(tmpNews.getIdNews()), tmpNews.getEditor().getName(), 0L);

            // getEditor() and getDate() must be non-null here; the date is sent as milliseconds
            // since the epoch from Date.getTime().
            HashMap<String, String> details = new HashMap<String, String>() {{
                put("template", "article");
                put("thematique_francelive", tmpNews.getKeyword());
                put("ville_francelive", "");
                put("marque", tmpNews.getEditor().getName());
                put("id_contenu", String.valueOf(tmpNews.getIdNews()));
                put("signature_auteur", tmpNews.getEditor().getName());
                put("d:date_publication_minutes", String.valueOf(tmpNews.getDate().getTime()));
            }};

            FLTracking.trackViewATInternet(tmpNews.getTitle(), details);
        }
    }

    public ArrayList<FLNews> getNews() {
        return news;
    }

    public void setNews(ArrayList<FLNews> news) {
        this.news = news;
    }
    
    private FLTimelineFragment getTimelineFragment() {
        FLTimelineFragment timelineFragment = null;

        // Scans the activity's history from first to last and returns the first timeline fragment
        // found, or null.
        if (activity.getHistoryFragment() != null && activity.getHistoryFragment().size() > 0) {
            for (Fragment fragment : activity.getHistoryFragment()) {
                if (fragment instanceof FLTimelineFragment) {
                    timelineFragment = (FLTimelineFragment) fragment;
                    break;
                }
            }
        }

        return timelineFragment;
    }

    // GETTERS & SETTERS

    public FLMainSearchFragment getMainFragment() {
        return mainFragment;
    }

    public void setMainFragment(FLMainSearchFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

}
