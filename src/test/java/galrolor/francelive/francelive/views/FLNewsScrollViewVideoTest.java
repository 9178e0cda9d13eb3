/*
 * Checks that the article reader embeds each supported video type in the top web view of its page.
 * The test sets the first four news items of the timeline to one YouTube, Dailymotion, Vimeo and
 * Digiteka link each. It then opens the reader on the first row, steps through four pages with the
 * top-right button, and gathers the HTML loaded into every top web view it finds. The assertions
 * search that joined HTML for each expected iframe source.
 */
package galrolor.francelive.francelive.views;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.StartApp;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.models.FLNews;

@RunWith(RobolectricTestRunner.class)
public class FLNewsScrollViewVideoTest {


    @Test
    public void readerPagesEmbedTheVideoOfEachType() throws Exception {
        FLMainActivity main = StartApp.start(new Intent(Intent.ACTION_MAIN));
        ListView list = StartApp.timeline(main).getListView();
        Object[][] videos = {
                {FLNews.FLNewsType.FLNewsTypeYouTube, "https://www.youtube.com/v/abc123"},
                {FLNews.FLNewsType.FLNewsTypeDailymotion, "https://www.dailymotion.com/embed/video/x7tgad0"},
                {FLNews.FLNewsType.FLNewsTypeVimeo, "https://vimeo.com/76979871"},
                {FLNews.FLNewsType.FLNewsTypeDigiteka, "https://www.ultimedia.com/deliver/generic/iframe/mdtk/01972141/src/qzvk3l/zone/1"}};
        // The first four news of the timeline, as the reader pages them, get one video type each.
        for (int row = 0, video = 0; video < videos.length; row++) {
            // row moves over every adapter item, but video moves only on FLNews items, so widget
            // rows are skipped; the loop ends once four news items have been changed.
            if (list.getAdapter().getItem(row) instanceof FLNews) {
                FLNews news = (FLNews) list.getAdapter().getItem(row);
                news.setType((FLNews.FLNewsType) videos[video][0]);
                // video is incremented only after its link is read, so the type and link of one
                // entry go to the same news item.
                news.setMovieLink((String) videos[video++][1]);
            }
        }

        // Opens the reader at adapter position 0; the pages that follow are the news items in
        // timeline order.
        list.performItemClick(list.getChildAt(0), 0, 0);
        StartApp.waitFor(() -> main.findViewById(R.id.articlePager) != null);
        ViewGroup pager = main.findViewById(R.id.articlePager);
        List<String> pages = new ArrayList<>();
        // Page 0 is read as opened; each later page is reached with the top-right button and one
        // second of main-looper time.
        for (int page = 0; page < videos.length; page++) {
            if (page > 0) {
                pager.findViewById(R.id.newsTopRightButton).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            // The whole pager is searched on every page, so the same HTML may be added more than
            // once; the checks only use contains, so repeats do no harm.
            collectTopWebViews(pager, pages);
        }
        String all = String.join("\n", pages);
        // The sources show how each link is rewritten: the YouTube /v/ path becomes /embed/ in
        // single quotes, Dailymotion gains a syndication parameter, and Vimeo becomes a
        // player.vimeo.com video address over http.
        assertTrue(all, all.contains("src='https://www.youtube.com/embed/abc123'"));
        assertTrue(all, all.contains("src=\"https://www.dailymotion.com/embed/video/x7tgad0?syndication=176574\""));
        assertTrue(all, all.contains("src=\"http://player.vimeo.com/video/76979871\""));
        // Digiteka: the app's mdtk, autoplay and the consent string that the consent SDK keeps (the notice refused).
        assertTrue(all, all.contains("src=\"https://www.ultimedia.com/deliver/generic/iframe/mdtk/"
                + main.getString(R.string.digiteka_mtdk) + "/src/qzvk3l/zone/1/autoplay/yes/gdprconsentstring/stand-in-consent-refused?tagparam="));
    }

    /**
     * Depth-first walk: a WebView with the top web view id adds the data of its last
     * loadDataWithBaseURL, if it has one, and any other ViewGroup, other WebViews included, is
     * searched through its children.
     */
    private static void collectTopWebViews(View view, List<String> pages) {
        if (view instanceof WebView && view.getId() == R.id.newsScrollViewTopWebView) {
            ShadowWebView.LoadDataWithBaseURL load = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            if (load != null) {
                pages.add(load.data);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTopWebViews(((ViewGroup) view).getChildAt(i), pages);
            }
        }
    }
}
