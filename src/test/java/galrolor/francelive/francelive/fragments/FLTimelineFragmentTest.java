/*
 * Robolectric tests that launch the main activity through StartApp and drive the home timeline the
 * way a user would: tapping labels in the category bar, scrolling, pulling to refresh, opening
 * rows in the reader and tapping widget rows. Expected rows come from Backend.articles(), filtered
 * by category or keyword and formatted as the "news: " strings that StartApp.rows reports, so each
 * assertion compares what the list shows with what the backend holds. Actions that load data later
 * are followed by StartApp.waitFor on a condition such as a new adapter instance or a longer
 * history, before any assertion runs.
 */
package galrolor.francelive.francelive.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static galrolor.francelive.francelive.StartApp.rows;
import static galrolor.francelive.francelive.StartApp.timeline;
import static galrolor.francelive.francelive.StartApp.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import francelive.backend.Backend;
import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.StartApp;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.adapters.FLTimelineAdapter;
import galrolor.francelive.francelive.custom.FLCustomViewPager;
import galrolor.francelive.francelive.models.FLNews;
import galrolor.francelive.francelive.models.FLTop3;
import galrolor.francelive.francelive.models.FLWidget;
import galrolor.francelive.francelive.sqlite.FLArticleDAO;
import galrolor.francelive.francelive.utils.UserCategoriesPref;
import galrolor.francelive.francelive.views.FLArticleView;
import galrolor.francelive.francelive.views.FLCategoriesBarView;

/**
 * The home timeline as the user drives it from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FLTimelineFragmentTest {


    /**
     * Launches FLMainActivity with the launcher intent; each test starts from this state.
     */
    private static FLMainActivity start() throws Exception {
        return StartApp.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** The news of a timeline page (FLTimelineFragment.NEWS_LIMIT). */
    private static final int PAGE = 20;

    /** The backend's titles of a category, as the timeline lists them. */
    private static List<String> titles(int category) {
        // Keeps the backend's order, so the result can be compared index by index with the
        // timeline rows; a category with no articles gives an empty list.
        return Backend.articles().stream().filter(a -> a.category() == category).map(a -> "news: " + a.title()).collect(Collectors.toList());
    }

    /** The first page of those titles. */
    private static List<String> firstPage(List<String> titles) {
        // Math.min keeps subList in range when a category has fewer than PAGE articles, e.g. 7
        // titles give subList(0, 7) instead of throwing.
        return titles.subList(0, Math.min(PAGE, titles.size()));
    }

    private static List<String> newsRows(FLMainActivity main) {
        // Drops widget rows and any other row not starting with "news: ", so the order of the news
        // can be compared with titles() even though widgets sit between them.
        return rows(main).stream().filter(r -> r.startsWith("news: ")).collect(Collectors.toList());
    }

    /** Taps the bar's label at index, where the user sees it, and waits for the new list. */
    private static void tapCategory(FLMainActivity main, int index) throws Exception {
        // The adapter is captured before the tap because the wait below detects the end of loading
        // by the fragment installing a different adapter instance.
        FLTimelineAdapter before = timeline(main).getAdapter();
        View label = ((ViewGroup) main.findViewById(R.id.categoriesBarContentLayout)).getChildAt(index);
        // The label's centre is in the content coordinates of the scrolled bar; subtracting the
        // scroll offset turns it into the x the touch view receives, e.g. a label at left 300 and
        // width 100 with scrollX 120 is tapped at x 230.
        float x = label.getLeft() + label.getWidth() / 2f - main.<HorizontalScrollView>findViewById(R.id.categoriesBarScrollView).getScrollX();
        // The tap is dispatched to categoriesTouchView, not to the label, so the label is found
        // through that view's own handling of x.
        View touch = main.findViewById(R.id.categoriesTouchView);
        long now = SystemClock.uptimeMillis();
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The up event comes 50 ms after the down at the same point, so the pair reads as a short
        // tap rather than a drag.
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
        waitFor(() -> timeline(main).getAdapter() != before);
    }

    /** Taps the timeline's first row, the way the list view reports a click, and returns the reader. */
    private static FLArticleFragment openFirstRow(FLMainActivity main) throws Exception {
        ListView list = timeline(main).getListView();
        // performItemClick reaches the list's item click listener with a freshly built view for
        // position 0 and id 0.
        list.performItemClick(timeline(main).getAdapter().getView(0, null, list), 0, 0);
        // Waits until the reader is the second history entry and its adapter has built the page at
        // index 0; callers read that page directly, so returning earlier could hand them a null
        // view.
        waitFor(() -> main.getHistoryFragment().size() == 2 && ((FLArticleFragment) main.getHistoryFragment().get(1)).getAdapter() != null
                && ((FLArticleFragment) main.getHistoryFragment().get(1)).getAdapter().getMapScrollView().get(0) != null);
        return (FLArticleFragment) main.getHistoryFragment().get(1);
    }

    /**
     * Works for a reader page or the popup layout alike, since findViewById searches all
     * descendants.
     */
    private static String title(View view) {
        return ((TextView) view.findViewById(R.id.newsScrollViewTitleTextView)).getText().toString();
    }

    @Test
    public void startShowsTheSelectedCategoryWithItsWidgetRows() throws Exception {
        FLMainActivity main = start();

        // The bar lists the backend's four categories in upper case, then the bookmarks entry; at
        // start the first label is selected and backend category 1 fills the list.
        assertEquals(List.of("À LA UNE", "MARSEILLE", "SPORT", "CULTURE", "FAVORIS"), StartApp.categoryNames(main));
        assertEquals(firstPage(titles(1)), newsRows(main));
        // Widgets sit at fixed positions of the full row list: weather at row 2, top 3 at row 5
        // and traffic at row 9.
        assertEquals("widget: " + FLWidget.FLWidgetType.FLWidgetTypeWeather, rows(main).get(2));
        assertEquals("widget: " + FLWidget.FLWidgetType.FLWidgetTypeTop3, rows(main).get(5));
        assertEquals("widget: " + FLWidget.FLWidgetType.FLWidgetTypeTrafic, rows(main).get(9));
    }

    @Test
    public void theBarTakesARotationBeforeItsCategoriesAndAnEmptyList() throws Exception {
        FLMainActivity main = start();

        // The device rotates before a bar has any categories.
        new FLCategoriesBarView(main, null).dispatchConfigurationChanged(main.getResources().getConfiguration());
        // The shown bar is given no categories.
        FLCategoriesBarView bar = main.findViewById(R.id.timelineCategoriesBarView);
        bar.loadCategories(main, new ArrayList<>());

        // With no label to select, the current index stays at 0 instead of failing on the empty
        // list.
        assertEquals(0, bar.getCurrentIndex());
    }

    @Test
    public void tappingACategoryShowsItsNews() throws Exception {
        FLMainActivity main = start();

        // Index 2 is the third label, SPORT, whose news comes from backend category 3: label index
        // and category id differ by one here.
        tapCategory(main, 2);

        assertEquals(firstPage(titles(3)), newsRows(main));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        FLMainActivity main = start();
        ListView list = timeline(main).getListView();

        // The user scrolls to the last row: the list lays out again and reports the scroll to its listener.
        list.setSelection(list.getCount() - 1);
        // Exact specs reuse the list's present width and height, so the pass only repositions rows
        // and keeps the list's size.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // While the next page loads a single footer is shown, and it is the last item of the
        // wrapped adapter, so getCount() - 1 finds it.
        assertEquals(1, list.getFooterViewsCount());
        assertEquals(R.id.listFooter, list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).getId());

        // The footer goes away once the page arrives; the second page is then expected to bring
        // every remaining title of category 1.
        waitFor(() -> list.getFooterViewsCount() == 0);
        assertEquals(titles(1), newsRows(main));
    }

    @Test
    public void aKeywordCategoryListsItsNewsAndTheBookmarksCategoryListsTheBookmarks() throws Exception {
        // The keyword category is added before launch so the bar is built with it from the start.
        UserCategoriesPref.INSTANCE.addUserCategory(RuntimeEnvironment.getApplication(), "Calanques");
        // Consumed as when the search screen that adds it closes.
        UserCategoriesPref.INSTANCE.loadUserCategoryHasChanged(RuntimeEnvironment.getApplication());
        FLMainActivity main = start();
        // The keyword takes index 4, just before FAVORIS, and its label is upper-cased.
        assertEquals("CALANQUES", StartApp.categoryNames(main).get(4));

        tapCategory(main, 4);
        // A keyword category is matched on the article's keyword, not on its category id.
        List<String> calanques = Backend.articles().stream().filter(a -> a.keyword().equals("Calanques")).map(a -> "news: " + a.title()).collect(Collectors.toList());
        assertEquals(firstPage(calanques), newsRows(main));

        // Bookmark the first one in the reader, come back and open the bookmarks.
        FLArticleFragment reader = openFirstRow(main);
        // The bookmark button of the reader's page 0 marks the first Calanques news.
        reader.getAdapter().getMapScrollView().get(0).findViewById(R.id.newsScrollViewBookmarkButton).performClick();
        main.findViewById(R.id.navBackButton).performClick();
        // Index 5 is now FAVORIS, pushed right by the added category; the bookmarks list is
        // expected to have no widget rows, so rows() itself must equal the single bookmarked
        // title.
        tapCategory(main, 5);
        assertEquals(List.of(calanques.get(0)), rows(main));
    }

    @Test
    public void pullingToRefreshShowsTheLatestNews() throws Exception {
        FLMainActivity main = start();
        // Inserted at index 0 of the backend list with the current time in seconds, so it is the
        // newest news and the refreshed first row can be checked against it.
        Backend.Article latest = new Backend.Article(1000, 1, 101, "OM", "Dernière minute sur le Vieux-Port", System.currentTimeMillis() / 1000L);
        Backend.articles().add(0, latest);
        try {
            FLTimelineAdapter before = timeline(main).getAdapter();
            // Robolectric never reports the end of the spinner animation, which is where a pull
            // calls the listener, so the test calls the listener the pull ends in.
            SwipeRefreshLayout swipe = main.findViewById(R.id.timelineSwipeRefreshLayout);
            // mListener is read by reflection because SwipeRefreshLayout offers no getter for it.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
            waitFor(() -> timeline(main).getAdapter() != before);

            assertEquals("news: " + latest.title(), rows(main).get(0));
        } finally {
            // Removed in finally so later tests in the same process do not find an extra article
            // in Backend.articles(), even when an assertion fails.
            Backend.articles().remove(latest);
        }
    }

    @Test
    public void aTappedNewsOpensInTheReaderWhichPagesToTheNextOne() throws Exception {
        FLMainActivity main = start();

        FLArticleFragment reader = openFirstRow(main);
        // The reader opens on the tapped row, the first news of category 1.
        assertEquals(titles(1).get(0), "news: " + title(reader.getAdapter().getMapScrollView().get(0)));

        FLCustomViewPager pager = reader.getView().findViewById(R.id.articlePager);
        // The page's top-right button moves the pager on; the change is awaited before the pager
        // is checked.
        reader.getAdapter().getMapScrollView().get(0).findViewById(R.id.newsTopRightButton).performClick();
        waitFor(() -> pager.getCurrentItem() == 1);

        assertEquals(1, pager.getCurrentItem());
        // Page 1 shows the category's second title, so the reader pages in the same order as the
        // timeline.
        assertEquals(titles(1).get(1), "news: " + title(reader.getAdapter().getMapScrollView().get(1)));
    }

    @Test
    public void aReaderPageCreatedAgainIsTheOneTheReaderWorksOn() throws Exception {
        FLMainActivity main = start();
        FLArticleFragment reader = openFirstRow(main);

        // A pause redraws the reader's pages: each one is destroyed and created again.
        ReflectionHelpers.<ActivityController<?>>getField(shadowOf(main), "controller").pause().resume();
        // Idling the main looper for a second lets the posted work that rebuilds the pages run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The page the adapter keeps at index 0 must be the one now attached to the window, not a
        // view from before the pause.
        assertTrue(reader.getAdapter().getMapScrollView().get(0).isAttachedToWindow());
    }

    @Test
    public void aRecycledRowShowsNoThumbnailForANewsWithoutImage() throws Exception {
        FLMainActivity main = start();
        FLTimelineAdapter adapter = timeline(main).getAdapter();
        // Keeps positions of news that are not "à la une"; the instanceof check leaves widget rows
        // out.
        List<Integer> compact = IntStream.range(0, adapter.getCount()).filter(i -> adapter.getItem(i) instanceof FLNews
                && !((FLNews) adapter.getItem(i)).isaLaUne()).boxed().collect(Collectors.toList());
        // A fresh row for the first such news shows its thumbnail.
        View row = adapter.getView(compact.get(0), null, timeline(main).getListView());
        assertEquals(View.VISIBLE, row.findViewById(R.id.newsImageContentLayout).getVisibility());

        ((FLNews) adapter.getItem(compact.get(1))).setImage("");
        row = adapter.getView(compact.get(1), row, timeline(main).getListView());
        assertEquals(View.GONE, row.findViewById(R.id.newsImageContentLayout).getVisibility());
    }

    @Test
    public void theTrafficRowOfARecreatedActivityBelongsToIt() throws Exception {
        FLMainActivity main = start();
        // Row 9 is the traffic widget; it is built once under the first activity before that
        // activity is recreated.
        timeline(main).getAdapter().getView(9, null, timeline(main).getListView());

        // recreate() on the same controller destroys the activity and returns the new instance.
        FLMainActivity again = ReflectionHelpers.<ActivityController<FLMainActivity>>getField(shadowOf(main), "controller").recreate().get();
        FLTimelineFragment fresh = (FLTimelineFragment) again.getHistoryFragment().get(0);
        // The new fragment fills its adapter later, so the test waits for a non-empty adapter
        // before asking for row 9.
        waitFor(() -> fresh.getAdapter() != null && !fresh.getAdapter().isEmpty());

        // The traffic row built now must use the new activity as its context, not the destroyed
        // first one.
        assertSame(again, fresh.getAdapter().getView(9, null, fresh.getListView()).getContext());
    }

    @Test
    public void aTop3LineOpensItsArticleInAPopup() throws Exception {
        FLMainActivity main = start();
        // The expected title comes from the stored top 3 list; its first entry is the one behind
        // newsTop1View.
        FLTop3 first = FLArticleDAO.top3(main).get(0);

        ListView list = timeline(main).getListView();
        // Row 5 is the top 3 widget.
        timeline(main).getAdapter().getView(5, null, list).findViewById(R.id.newsTop1View).performClick();
        // Waits both for a popup child and for a non-empty title, since the article view can be
        // added before its text is filled.
        waitFor(() -> main.getMainPopupLayout().getChildCount() > 0 && title(main.getMainPopupLayout()).length() > 0);

        assertTrue(main.getMainPopupLayout().getChildAt(0) instanceof FLArticleView);
        assertEquals(first.getTitle(), title(main.getMainPopupLayout()));
    }
}
