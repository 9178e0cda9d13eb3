/*
 * Exercises the reader's tools through the real activity, stopping the backend after every test.
 * Each test starts from a launcher intent and finds news rows by counting only FLNews items in the
 * timeline adapter. It then either opens an article by tapping its row and taking the newest
 * fragment in the history, or opens a news row's actions sheet. Shares are read back from the
 * chooser intent that the activity starts. The browser, related-article and zoom popups are read
 * from the main popup layout.
 */
package galrolor.francelive.francelive.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;

import kotlin.Unit;

import francelive.backend.Backend;
import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.StartApp;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.custom.FLActionsView;
import galrolor.francelive.francelive.custom.FLTouchImageView;
import galrolor.francelive.francelive.fragments.FLArticleFragment;
import galrolor.francelive.francelive.fragments.FLTextsizeFragment;
import galrolor.francelive.francelive.models.FLNews;
import galrolor.francelive.francelive.sqlite.FLArticleDAO;
import galrolor.francelive.francelive.utils.BookmarkPref;

/**
 * The reader's tools as the user reaches them: text size, in-app browser, share, bookmarks, zoom.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderToolsTest {

    /**
     * Reassigned to a freshly built activity in the bookmarks test, so the helpers that read this
     * field follow the restart.
     */
    private FLMainActivity main;

    @Before
    public void start() throws Exception {
        main = StartApp.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    @After
    public void stopBackend() {
        // Runs after every test, whether it passes or fails.
        Backend.stop();
    }

    private static void idle() {
        // One second of main-looper time lets posted work, fragment transactions and delayed
        // callbacks of up to a second run before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Returns the adapter position of the n-th FLNews item, counting from 0 and skipping other
     * rows; n-- is evaluated only for news items because && short-circuits. Example: items
     * [widget, news, widget, news] with n=1 give position 3.
     */
    private static int newsRow(FLMainActivity main, int n) {
        for (int i = 0; i < StartApp.timeline(main).getAdapter().getCount(); i++) {
            if (StartApp.timeline(main).getAdapter().getItem(i) instanceof FLNews && n-- == 0) {
                return i;
            }
        }
        throw new AssertionError("no news row " + n);
    }

    private static View rowView(FLMainActivity main, int position) {
        ListView list = StartApp.timeline(main).getListView();
        // ListView children are only the visible rows, so the adapter position becomes a child
        // index by subtracting the first visible position; a row off screen gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the n-th news row of the timeline and returns the reader page it opens. */
    private FLNewsScrollView openArticle(int n) throws Exception {
        int position = newsRow(main, n);
        StartApp.timeline(main).getListView().performItemClick(rowView(main, position), position, position);
        // The reader is the newest entry in main.historyFragment; the wait lasts until its adapter
        // has built the scroll view for the current index.
        FLArticleFragment reader = (FLArticleFragment) main.historyFragment.get(main.historyFragment.size() - 1);
        StartApp.waitFor(() -> reader.getAdapter() != null && reader.getAdapter().getMapScrollView().get(reader.getIndex()) != null);
        return reader.getAdapter().getMapScrollView().get(reader.getIndex());
    }

    /** Opens the actions sheet of the n-th news row and returns its view. */
    private View actionsSheet(int n) {
        View row = rowView(main, newsRow(main, n));
        ((FLActionsView) row.findViewById(R.id.newsScrollViewActionsButton)).performClick();
        idle();
        // The sheet is the DialogFragment under FLActionsView's tag; requireView throws if it has
        // no view yet, which is why the sheet is idled first.
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(FLActionsView.Companion.getTAG())).requireView();
    }

    private String sharedText() {
        // getNextStartedActivity consumes the intent, so each share is read exactly once; the text
        // sits in the ACTION_SEND intent wrapped as EXTRA_INTENT of the chooser.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static String expectedShare(FLNews news) {
        // Title, teaser link, a fixed handle line and the keyword as a hashtag, with a blank line
        // between each part.
        return news.getTitle() + "\n\n" + news.getTeaserLink() + "\n\nvia @newsportal_example\n\n#" + news.getKeyword();
    }

    @Test
    public void textSizeChosenInSettingsIsUsedByTheReader() throws Exception {
        main.findViewById(R.id.navSettingsButton).performClick();
        idle();
        main.findViewById(R.id.settingsTailleButton).findViewById(R.id.settingsButtonParent).performClick();
        idle();
        assertTrue(main.historyFragment.get(main.historyFragment.size() - 1) instanceof FLTextsizeFragment);
        SeekBar slider = main.findViewById(R.id.textSizeSeekbar);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand; the
        // slider at its maximum is saved as 150.
        slider.setProgress(slider.getMax());
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // 100 is the value read back only if nothing had been saved.
        assertEquals(150, PreferenceManager.getDefaultSharedPreferences(main).getInt("text_size", 100));
        // Two back presses leave the text-size screen and then the settings screen before the
        // article is opened.
        main.getNavBackButton().performClick();
        idle();
        main.getNavBackButton().performClick();
        idle();

        WebView body = openArticle(0).findViewById(R.id.newsScrollViewWebView);
        // The body HTML carries the saved percentage in its -webkit-text-size-adjust rule.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("-webkit-text-size-adjust:150%"));
    }

    @Test
    public void aLinkInAnArticleOpensTheBrowserWithItsButtons() throws Exception {
        WebView body = openArticle(0).findViewById(R.id.newsScrollViewWebView);
        // The link points to the test backend, whose base address comes from the
        // "francelive.backend" system property.
        String link = System.getProperty("francelive.backend") + "/page/1001";
        // true means the article body does not load the link itself; the browser popup opens it
        // instead.
        assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, link));
        idle();

        FLBrowserView browser = (FLBrowserView) main.getMainPopupLayout().getChildAt(0);
        WebView web = browser.findViewById(R.id.browserWebView);
        ShadowWebView page = shadowOf(web);
        assertEquals(link, page.getLastLoadedUrl());
        View previous = browser.findViewById(R.id.navPreviousButton);
        View next = browser.findViewById(R.id.navNextButton);
        assertFalse(previous.isEnabled());
        // The user follows a link on the page.
        page.pushEntryToHistory(link);
        // With two history entries the shadow reports a previous page, and onPageFinished reads
        // this to enable the previous button while next stays off.
        page.pushEntryToHistory(link + "#suite");
        page.getWebViewClient().onPageFinished(web, link + "#suite");
        assertTrue(previous.isEnabled());
        assertFalse(next.isEnabled());

        // Each button maps to one WebView call, each counted once: previous to goBack, next to
        // goForward, reload to reload.
        previous.performClick();
        assertEquals(1, page.getGoBackInvocations());
        // Calling onPageFinished again after going back refreshes the button states, which turns
        // next on.
        page.getWebViewClient().onPageFinished(web, link);
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals(1, page.getGoForwardInvocations());
        browser.findViewById(R.id.navReloadButton).performClick();
        assertEquals(1, page.getReloadInvocations());

        browser.findViewById(R.id.navCloseButton).performClick();
        idle();
        assertEquals(0, main.getMainPopupLayout().getChildCount());
    }

    @Test
    public void shareFromTheReaderAndFromTheActionsSheet() throws Exception {
        FLNews first = (FLNews) StartApp.timeline(main).getAdapter().getItem(newsRow(main, 0));
        FLNews second = (FLNews) StartApp.timeline(main).getAdapter().getItem(newsRow(main, 1));

        // The second news item is shared from its actions sheet and the first from the reader's
        // button; both must give the same text layout.
        actionsSheet(1).findViewById(R.id.shareButton).performClick();
        assertEquals(expectedShare(second), sharedText());

        openArticle(0).findViewById(R.id.newsScrollViewShareImageButton).performClick();
        assertEquals(expectedShare(first), sharedText());
    }

    @Test
    public void theActionsButtonUnderAThemedContextOpensTheSheet() {
        // Even when built under a ContextThemeWrapper rather than the activity itself, the button
        // must still reach the activity's fragment manager to show the sheet.
        FLActionsView actions = new FLActionsView(new ContextThemeWrapper(main, R.style.AppTheme));
        actions.setArticle((FLNews) StartApp.timeline(main).getAdapter().getItem(newsRow(main, 0)));
        // onClick takes a callback returning Unit; the one passed here does nothing.
        actions.onClick(() -> Unit.INSTANCE);
        idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(FLActionsView.Companion.getTAG()));
    }

    @Test
    public void relatedArticlesReadInThePopupShowOnlyTheirOwnSponsoredItems() throws Exception {
        // The first related article opens in the popup; the loop then taps the popup's own first
        // related item twice.
        ViewGroup related = openArticle(0).findViewById(R.id.newsScrollViewOtherLayout);
        StartApp.waitFor(() -> related.getChildCount() > 0);
        related.getChildAt(0).performClick();
        idle();
        FLArticleView popup = (FLArticleView) main.getMainPopupLayout().getChildAt(0);
        ViewGroup popupRelated = popup.findViewById(R.id.newsScrollViewOtherLayout);
        ViewGroup sponsors = popup.findViewById(R.id.newsScrollViewSponsorise);
        StartApp.waitFor(() -> popupRelated.getChildCount() > 0);
        for (int tap = 0; tap < 2; tap++) {
            FLNews news = ((FLNewsView) popupRelated.getChildAt(0)).getNews();
            // The expected count is taken before the tap, from the news item about to open: the
            // size of up to 2 sponsored items from FLArticleDAO when its editor has ads on,
            // otherwise 0. Only the count is compared.
            int sponsored = news.getEditor().isPubActive() ? FLArticleDAO.randomSponsorisesWithId(main, news.getIdNews(), 2).size() : 0;
            popupRelated.getChildAt(0).performClick();
            StartApp.waitFor(() -> popupRelated.getChildCount() > 0);
            assertEquals(sponsored, sponsors.getChildCount());
            // The sponsored layout is hidden when it is empty and shown otherwise.
            assertEquals(sponsored > 0 ? View.VISIBLE : View.GONE, sponsors.getVisibility());
        }
    }

    @Test
    public void bookmarksSavedFromReaderAndSheetAreListedAfterARestartAndRemoved() throws Exception {
        FLNews first = (FLNews) StartApp.timeline(main).getAdapter().getItem(newsRow(main, 0));
        FLNews second = (FLNews) StartApp.timeline(main).getAdapter().getItem(newsRow(main, 1));

        // The sheet bookmarks the second news item first and the reader then bookmarks the first,
        // so the stored order is second, then first.
        actionsSheet(1).findViewById(R.id.bookmarkButton).performClick();
        assertEquals(main.getString(R.string.bookmark_add_toast), ShadowToast.getTextOfLatestToast());
        View bookmark = openArticle(0).findViewById(R.id.newsScrollViewBookmarkButton);
        bookmark.performClick();
        assertEquals(main.getString(R.string.bookmark_add_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(String.valueOf(second.getIdNews()), String.valueOf(first.getIdNews())), BookmarkPref.INSTANCE.loadArticles(main));

        // A restart of the activity lists both in the bookmarks category, the last of the bar.
        main = Robolectric.buildActivity(FLMainActivity.class, main.getIntent()).setup().get();
        // main now refers to the rebuilt activity, so every helper below reads it; the wait lasts
        // until its timeline adapter is set.
        StartApp.waitFor(() -> StartApp.timeline(main).getAdapter() != null);
        FLCategoriesBarView bar = main.findViewById(R.id.timelineCategoriesBarView);
        // One swipe per category name is enough to reach the last entry of the bar.
        for (int i = 0; i < StartApp.categoryNames(main).size(); i++) {
            bar.onSwipe(3);
        }
        // Exactly the two bookmarked news items, listed in the order they were saved.
        StartApp.waitFor(() -> StartApp.rows(main).size() == 2);
        assertEquals(List.of("news: " + second.getTitle(), "news: " + first.getTitle()), StartApp.rows(main));

        // Removing from the sheet shows the remove toast and drops the row at once; the remaining
        // item is then removed from its reader page, which leaves the store empty.
        actionsSheet(0).findViewById(R.id.bookmarkButton).performClick();
        assertEquals(main.getString(R.string.bookmark_remove_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("news: " + first.getTitle()), StartApp.rows(main));
        openArticle(0).findViewById(R.id.newsScrollViewBookmarkButton).performClick();
        assertEquals(main.getString(R.string.bookmark_remove_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(BookmarkPref.INSTANCE.loadArticles(main).isEmpty());
    }

    @Test
    public void tappingTheArticleImageOpensTheZoomAndCloseReturns() throws Exception {
        // Tapping the top image opens an FLZoomView in the popup, and its image view is an
        // FLTouchImageView.
        openArticle(0).findViewById(R.id.newsScrollViewTopImageView).performClick();
        idle();
        FLZoomView zoom = (FLZoomView) main.getMainPopupLayout().getChildAt(0);
        assertTrue(zoom.findViewById(R.id.zoomImageView) instanceof FLTouchImageView);

        zoom.findViewById(R.id.navCloseButton).performClick();
        idle();
        assertEquals(0, main.getMainPopupLayout().getChildCount());

        // A zoom view made by the layout constructors has no news to show.
        new FLZoomView(main);
        // Ten rounds of a 50 ms sleep and an idle let any posted or background work of the zoom
        // view with no news run, so an exception from it surfaces in this test.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle();
        }
    }
}
