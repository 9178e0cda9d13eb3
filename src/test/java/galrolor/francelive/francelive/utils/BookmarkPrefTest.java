/*
 * Exercises the bookmark store: adding articles under string ids, reading back both the ids and
 * the full FLNews objects, and removing one. The third add repeats id "11" to check that a
 * duplicate keeps a single entry in its first place.
 */
package galrolor.francelive.francelive.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import galrolor.francelive.francelive.models.FLNews;

@RunWith(RobolectricTestRunner.class)
public class BookmarkPrefTest {

    /**
     * Builds an FLNews holding only the id and title that the assertions read.
     */
    private static FLNews news(int id, String title) {
        FLNews news = new FLNews();
        news.setIdNews(id);
        news.setTitle(title);
        return news;
    }

    @Test
    public void savesReadsBackAndRemovesArticles() {
        Context context = RuntimeEnvironment.getApplication();
        BookmarkPref.INSTANCE.addArticle(context, "11", news(11, "Premier"));
        BookmarkPref.INSTANCE.addArticle(context, "12", news(12, "Second"));
        BookmarkPref.INSTANCE.addArticle(context, "11", news(11, "Premier"));

        // Ids come back in the order they were added; the second add of "11" neither duplicates it
        // nor moves it after "12".
        assertEquals(Arrays.asList("11", "12"), BookmarkPref.INSTANCE.loadArticles(context));
        assertEquals("Second", BookmarkPref.INSTANCE.loadFullArticles(context).get(1).getTitle());

        // Removal shrinks the id list and the full list together, so index 0 of the full list is
        // now article 12.
        BookmarkPref.INSTANCE.removeArticle(context, "11");
        assertEquals(Arrays.asList("12"), BookmarkPref.INSTANCE.loadArticles(context));
        assertEquals(12, BookmarkPref.INSTANCE.loadFullArticles(context).get(0).getIdNews());
    }
}
