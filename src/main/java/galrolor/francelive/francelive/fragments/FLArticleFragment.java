/*
 * Shows a horizontal pager of news articles that opens at a chosen position. The caller hands in
 * the list, the start index and a timeline fragment through the setters before the fragment is
 * attached. Once the activity exists, the host's navbar is set up for an article view, and
 * construct builds the adapter from those stored values. The adapter also serves as the pager's
 * page-change listener. Its left and right click callbacks move the pager one page.
 */
package galrolor.francelive.francelive.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.adapters.FLArticlePagerAdapter;
import galrolor.francelive.francelive.custom.FLCustomViewPager;
import galrolor.francelive.francelive.models.FLNews;

public class FLArticleFragment extends Fragment {

    private FLMainActivity activity;
    private FLCustomViewPager articlePager;
    private FLArticlePagerAdapter adapter;

    private int index;

    private ArrayList<FLNews> news;

    private FLTimelineFragment fragment;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        // The cast throws ClassCastException when the host is any other activity; initNavbar and
        // the adapter depend on FLMainActivity's navbar methods.
        this.activity = (FLMainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params declared on the XML root are dropped and the view
        // is not attached here.
        return inflater.inflate(R.layout.fragment_article, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated runs after onCreateView, so getView() in construct returns the
        // inflated layout.
        initNavbar();
        construct();
    }

    //Navbar

    public void initNavbar() {
        activity.setBackButtonHidden(false ,true);
        activity.setRightTitle("");
        activity.setRightButtonHidden(true);
        activity.getNavBackButton().setOnClickListener(v -> activity.back(true));
        activity.getAddCategoryButton().setVisibility(View.GONE);
    }


    //Construction

    private void construct() {

        articlePager = getView().findViewById(R.id.articlePager);
        // news and fragment must already be set through the setters, otherwise the adapter is
        // built with null.
        adapter = new FLArticlePagerAdapter(activity, news, fragment);
        adapter.viewPager = articlePager;
        articlePager.setAdapter(adapter);
        // The adapter is registered as the listener before setCurrentItem, so a jump to a non-zero
        // index reaches it.
        articlePager.setOnPageChangeListener(adapter);
        articlePager.setCurrentItem(index);

        // The pager already sits on page 0, and moving to the current page reports no change, so
        // for index 0 the adapter is told about the selection directly; for index 3 the listener
        // fires on its own.
        if (index == 0) {
            adapter.onPageSelected(index);
        }

        adapter.setClickListener(new FLArticlePagerAdapter.FLPagerClickListener() {
            @Override
            public void leftClick() {
                // Goes one page back from the current one with a smooth scroll; rightClick mirrors
                // it forward.
                articlePager.setCurrentItem(articlePager.getCurrentItem() - 1, true);
            }

            @Override
            public void rightClick() {
                articlePager.setCurrentItem(articlePager.getCurrentItem() + 1, true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("FLIVE", "onResume ArticleFragment");
    }

    // GETTERS & SETTERS

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ArrayList<FLNews> getNews() {
        return news;
    }

    /**
     * The list is stored as given; FLSearchResultFragment passes in its own copy of the results.
     */
    public void setNews(ArrayList<FLNews> news) {
        this.news = news;
    }

    public FLTimelineFragment getFragment() {
        return fragment;
    }

    public void setFragment(FLTimelineFragment fragment) {
        this.fragment = fragment;
    }

    public FLArticlePagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(FLArticlePagerAdapter adapter) {
        this.adapter = adapter;
    }
}
