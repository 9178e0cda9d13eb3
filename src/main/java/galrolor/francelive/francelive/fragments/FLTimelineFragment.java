/*
 * Rows come from NewsManager for the category at the bar's current index, which getCurrentCategory
 * reads from categories, so reloadBar must fill that list before any load. The first page replaces
 * datas and the adapter. Later pages start when the list is scrolled to its end; they are fetched
 * on a background thread and appended to datas before the adapter is notified. offset, loading and
 * canLoadMore are shared by both paths, and each result is checked against the category still
 * selected. Clicking a news row marks it read and opens FLArticleFragment over the news rows only.
 */
package galrolor.francelive.francelive.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.adapters.FLTimelineAdapter;
import galrolor.francelive.francelive.databinding.FragmentTimelineBinding;
import galrolor.francelive.francelive.models.FLCategory;
import galrolor.francelive.francelive.models.FLNews;
import galrolor.francelive.francelive.models.FLWidget;
import galrolor.francelive.francelive.sqlite.FLArticleDAO;
import galrolor.francelive.francelive.sqlite.FLWidgetDAO;
import galrolor.francelive.francelive.tracker.FLTracking;
import galrolor.francelive.francelive.utils.FLUtils;
import galrolor.francelive.francelive.utils.UserCategoriesPref;
import galrolor.francelive.francelive.views.FLCategoriesBarView;
import galrolor.francelive.francelive.webservices.FLWebservices;
import galrolor.francelive.francelive.webservices.Mapper;
import galrolor.francelive.francelive.webservices.NewsManager;

/**
 * Home screen: the category bar (stored categories, the user's keyword categories with id 0, then
 * the bookmarks with id -1) and the news of the selected one mixed with its widget rows.
 */
public class FLTimelineFragment extends ListFragment implements FLCategoriesBarView.FLBarListener {

    /**
     * Set in onAttach and passed to every DAO and webservice call.
     */
    private FLMainActivity activity;
    private FragmentTimelineBinding binding;
    /**
     * Loading row shown as a list footer while a next page is fetched.
     */
    private View footerView;

    /**
     * In the same order as the bar's entries, so the bar's current index selects from it.
     */
    private ArrayList<FLCategory> categories;
    /**
     * News and widget rows in display order; list positions index straight into it.
     */
    private ArrayList<Object> datas = new ArrayList<>();
    private FLTimelineAdapter adapter;

    /**
     * Number of news rows received for the current category, widgets excluded; it is the paging
     * offset of the next request.
     */
    private int offset = 0;
    private int currentSelected = -1;
    /**
     * loading blocks a second page request while one runs; canLoadMore becomes true only after a
     * page comes back full.
     */
    private boolean loading = false, canLoadMore = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = (FLMainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_timeline, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // construct must run before reloadDatas, which uses the binding, and reloadDatas(true)
        // builds categories before the current one is read.
        initNavbar();
        construct();
        reloadDatas(true);
    }

    public void initNavbar() {
        activity.setBackButtonHidden(true, true);
        activity.getAddCategoryButton().setVisibility(View.GONE);
    }

    private void construct() {
        binding = FragmentTimelineBinding.bind(getView());
        binding.timelineCategoriesBarView.setBarListener(this);
        binding.timelineSwipeRefreshLayout.setOnRefreshListener(() -> reloadDatas(false));

        footerView = getLayoutInflater().inflate(R.layout.listview_footer_loading, getListView(), false);
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) { }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires once the last row is visible: with firstVisibleItem 10, 5 visible and 15
                // in total, 10 + 5 >= 15.
                if (!loading && canLoadMore && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadNextPage();
                }
            }
        });
    }

    /**
     * Rebuilds the bar; the first time it selects the category the config marks as selected.
     */
    public void reloadBar() {
        // Checked before categories is replaced, so the saved selection is applied on the first
        // call only and later rebuilds keep the user's index.
        boolean first = categories == null;
        categories = FLArticleDAO.categories(activity);
        for (int i = 0; first && i < categories.size(); i++) {
            if (categories.get(i).isSelected()) {
                binding.timelineCategoriesBarView.initWithIndex(i);
                break;
            }
        }
        // Appended after the stored categories and before the bookmarks, which stay last.
        categories.addAll(Mapper.INSTANCE.getCategoryFrom(UserCategoriesPref.INSTANCE.loadUserCategories(activity)));

        FLCategory bookmarks = new FLCategory();
        bookmarks.setIdCategory(-1);
        bookmarks.setName(getString(R.string.favoris));
        categories.add(bookmarks);

        binding.timelineCategoriesBarView.loadCategories(activity, categories);
    }

    /**
     * Loads the first page of the selected category; withBar rebuilds the bar first.
     */
    public void reloadDatas(boolean withBar) {
        if (withBar) {
            reloadBar();
        }
        // Cleared so scrolling cannot start a next page while the first one reloads.
        canLoadMore = false;
        binding.timelineSwipeRefreshLayout.setRefreshing(true);

        // The callback compares category objects by reference, so a result is also dropped after
        // reloadBar has replaced the list.
        NewsManager.INSTANCE.getNews(activity, getCurrentCategory(), (category, news) -> {
            // A result for a category that is no longer selected is dropped.
            if (category != getCurrentCategory()) {
                return null;
            }
            binding.timelineSwipeRefreshLayout.setRefreshing(false);

            // A new list, so the adapter built below never shares rows with the previous category.
            datas = new ArrayList<>();
            offset = 0;
            addNews(news);
            // Bookmarks never page; other categories page only when this page held exactly
            // NEWS_LIMIT items.
            canLoadMore = category.getIdCategory() >= 0 && news.size() == FLUtils.NEWS_LIMIT;

            adapter = new FLTimelineAdapter(activity, R.layout.adapter_news, datas, this, false, true, category.getIdCategory() < 0);
            setListAdapter(adapter);
            handleEmptyBookmark();
            return null;
        }).shutdown();
    }

    /**
     * Appends news, then inserts the widget rows whose position falls inside the list, from the
     * first position not placed yet.
     */
    private void addNews(ArrayList<FLNews> news) {
        // lastId is the row count before the append, handed to widgetsForCategory.
        int lastId = datas.size();
        datas.addAll(news);
        // offset counts news only; the widget rows inserted below do not move it.
        offset += news.size();

        int idCategory = getCurrentCategory().getIdCategory();
        // Bookmarks get no widget rows.
        if (idCategory < 0) {
            return;
        }
        for (FLWidget widget : FLWidgetDAO.widgetsForCategory(activity, idCategory, lastId)) {
            // The adapter draws no row for news and radio widgets.
            if (widget.getPosition() < datas.size()
                    && widget.getType() != FLWidget.FLWidgetType.FLWidgetTypeNews
                    && widget.getType() != FLWidget.FLWidgetType.FLWidgetTypeRadio) {
                // Each insert shifts the later rows down by one: with 20 news, a widget at
                // position 5 pushes the news at 5 to index 6, so later widget positions count the
                // earlier widgets.
                datas.add(widget.getPosition(), widget);
            }
        }
    }

    private void loadNextPage() {
        // Set before the fetch starts, so further scroll events do not queue another page.
        loading = true;
        getListView().addFooterView(footerView, null, false);

        // Category and offset are captured now, so the request matches the state at its start even
        // if the user switches category meanwhile.
        final FLCategory category = getCurrentCategory();
        final int pageOffset = offset;
        // Results come back to the main thread, where the list and the adapter are touched.
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            ArrayList<FLNews> news = null;
            // Keyword categories (id 0) are fetched by name; the others go through the webservice,
            // are saved, then read back from the database at the same offset.
            if (category.getIdCategory() == 0) {
                news = NewsManager.INSTANCE.fetchNewsWithKeyword(activity, category.getName(), pageOffset);
            } else {
                JSONArray newsJSON = FLWebservices.getNews(activity, 0, category.getIdCategory(), null, FLUtils.NEWS_LIMIT, pageOffset);
                // A null or empty response leaves news null, which ends paging in addNextPage.
                if (newsJSON != null && newsJSON.length() > 0) {
                    FLArticleDAO.saveNews(activity, newsJSON);
                    news = FLArticleDAO.newsWithIdCategory(activity, -1, category.getIdCategory(), null, FLUtils.NEWS_LIMIT, pageOffset);
                }
            }
            final ArrayList<FLNews> page = news;
            handler.post(() -> addNextPage(category, page));
        });
        // shutdown lets the one-thread executor end after its single task.
        executor.shutdown();
    }

    private void addNextPage(FLCategory category, ArrayList<FLNews> news) {
        // The footer and the flag are reset even for a stale result, so paging is not left
        // blocked.
        loading = false;
        getListView().removeFooterView(footerView);
        if (category != getCurrentCategory()) {
            return;
        }

        // A short or missing page marks the end of the list.
        canLoadMore = news != null && news.size() == FLUtils.NEWS_LIMIT;
        if (news != null) {
            addNews(news);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void selectAction(FLCategory category) {
        // The bar is already set, so only the rows are reloaded.
        reloadDatas(false);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // position counts widget rows too, and clicks on those are ignored.
        if (!(datas.get(position) instanceof FLNews)) {
            return;
        }
        FLNews tmpNews = (FLNews) datas.get(position);
        // The read state is set on the row in memory and in the database.
        tmpNews.setRead(true);
        FLArticleDAO.readNewsWithId(activity, tmpNews.getIdNews());
        currentSelected = tmpNews.getIdNews();

        // The reader pages through the news rows only, without the widgets.
        ArrayList<FLNews> newsArray = new ArrayList<>();
        for (Object item : datas) {
            if (item instanceof FLNews) {
                newsArray.add((FLNews) item);
            }
        }

        FLArticleFragment fragment = new FLArticleFragment();
        // The index is taken in the news-only list, which differs from position once widgets sit
        // above the row.
        fragment.setIndex(newsArray.indexOf(tmpNews));
        fragment.setFragment(this);
        fragment.setNews(newsArray);
        activity.pushFragment(fragment, true);

        // Redraws the clicked row as read.
        adapter.notifyDataSetChanged();

        FLTracking.trackEvent(activity, "Article_read", String.valueOf(tmpNews.getIdNews()), tmpNews.getEditor().getName(), 0L);
    }

    /**
     * Bookmarks may have changed in the reader, so that category is loaded again; others only redraw.
     */
    public void updateAdapter() {
        if (getCurrentCategory().getIdCategory() < 0) {
            reloadDatas(false);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the row of a news read elsewhere as read.
     */
    public void reloadList(FLNews news) {
        for (Object item : datas) {
            if (item instanceof FLNews && ((FLNews) item).getIdNews() == news.getIdNews()) {
                ((FLNews) item).setRead(true);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void handleEmptyBookmark() {
        // The empty-bookmarks image shows only for the bookmarks entry with no rows; every other
        // case hides it.
        boolean empty = getCurrentCategory().getIdCategory() < 0 && datas.isEmpty();
        binding.bookmarkImageView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private FLCategory getCurrentCategory() {
        // Requires categories to be loaded and the bar index to fall within it.
        return categories.get(binding.timelineCategoriesBarView.getCurrentIndex());
    }

    public FLTimelineAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentSelected() {
        // Id of the last clicked news, or -1 before any click.
        return currentSelected;
    }
}
