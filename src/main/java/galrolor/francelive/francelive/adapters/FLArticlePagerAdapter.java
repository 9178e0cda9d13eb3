/*
 * Pages through a list of news items, each page an FLNewsScrollView inflated from adapter_article
 * and loaded with its item. The adapter also listens to page changes: selecting a page stops the
 * activity's video, records the position and loads ads and the top layout for that page only.
 * mapScrollView links each position to its most recently created scroll view so that selection can
 * reach it. If a page is built after its position was selected, instantiateItem loads the ads
 * itself. getItemPosition returns POSITION_NONE, so a data-set change rebuilds every page.
 */
package galrolor.francelive.francelive.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.fragments.FLTimelineFragment;
import galrolor.francelive.francelive.models.FLNews;
import galrolor.francelive.francelive.utils.FLUtils;
import galrolor.francelive.francelive.views.FLNewsScrollView;

@SuppressWarnings("unchecked")
public class FLArticlePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    private FLMainActivity activity;
    /**
     * Holds the caller's list by reference when one is given, so getCount reflects later changes
     * to it; the empty default covers a null argument.
     */
    private ArrayList<FLNews> items = new ArrayList();
    private FLPagerClickListener clickListener;
    private FLTimelineFragment fragment;
    private HashMap<Integer, FLNewsScrollView> mapScrollView = new HashMap();
    /**
     * -1 means no page has been selected yet, so no page loads ads from instantiateItem until
     * onPageSelected has run once.
     */
    private int currentPosition = -1;

    public FLArticlePagerAdapter(FLMainActivity activity, ArrayList<FLNews> newsList, FLTimelineFragment fragment) {
        this.activity = activity;
        if(newsList!=null){
            this.items = newsList;
        }
        this.fragment = fragment;
    }

    public FLPagerClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Applied only to pages instantiated after this call; pages already built keep whatever
     * listener they were given.
     */
    public void setClickListener(FLPagerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.stopVideo();
        this.currentPosition = position;
        // The map has no entry when the selected page has not been built yet; in that case the
        // currentPosition check in instantiateItem loads the page later.
        FLNewsScrollView nsv = mapScrollView.get(position);
        if (nsv != null) {
            nsv.loadAds();
            nsv.loadTopLayout();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public Object instantiateItem(ViewGroup container, int position) {

        ViewHolder mViewHolder = new ViewHolder();
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return null;
        }

        View view = inflater.inflate(R.layout.adapter_article, container, false);
        mViewHolder.adapterArticleScrollView = view.findViewById(R.id.adapterArticleScrollView);
        mViewHolder.adapterArticleScrollView.setTimelineFragment(this.fragment);

        FLNews news = items.get(position);
        // The whole list and the position are passed along with the single item being shown.
        mViewHolder.adapterArticleScrollView.loadWithNews(activity, news, position, true, false, FLUtils.FLArticleViewSource.FLArticleViewSourceTimeline, this.items);
        if (this.clickListener!=null) {
            // Wraps the adapter's listener, so the page forwards left and right clicks to it
            // unchanged.
            mViewHolder.adapterArticleScrollView.setClickListener(new FLNewsScrollView.FLClickListener() {
                @Override
                public void leftClick() {
                    clickListener.leftClick();
                }

                @Override
                public void rightClick() {
                    clickListener.rightClick();
                }
            });
        }
        // The latest view created for a position is recorded, so a page created again after it
        // was destroyed replaces the detached one.
        mapScrollView.put(position, mViewHolder.adapterArticleScrollView);
        ((ViewPager) container).addView(view, 0);
        // Covers a selected page built after onPageSelected, for example the first page once
        // currentPosition is set.
        if (position == this.currentPosition) {
            mViewHolder.adapterArticleScrollView.loadAds();
            mViewHolder.adapterArticleScrollView.loadTopLayout();
        }
        return view;

    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so the pager destroys and re-creates all pages on a
        // data-set change.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved, so the pager keeps none of these pages across state
        // restoration.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public void startUpdate(View container) {
    }


    @Override
    public void finishUpdate(View container) {
    }

    /**
     * Returns the live map, so callers see and can change the adapter's own entries.
     */
    public HashMap<Integer, FLNewsScrollView> getMapScrollView() {
        return mapScrollView;
    }

    static class ViewHolder {
        FLNewsScrollView adapterArticleScrollView;
    }


    public interface FLPagerClickListener {
        void leftClick();
        void rightClick();
    }

}
