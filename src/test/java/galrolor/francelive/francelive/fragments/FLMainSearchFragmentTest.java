/*
 * Robolectric test of the keyword search, starting from the timeline. Tapping the first news's
 * keyword opens an FLMainSearchFragment whose own history first holds the results list, then any
 * result opened from it. Its plus button adds the keyword as a user category and leaves only the
 * timeline in the main history.
 */
package galrolor.francelive.francelive.fragments;

import static org.junit.Assert.assertEquals;
import static galrolor.francelive.francelive.StartApp.timeline;
import static galrolor.francelive.francelive.StartApp.waitFor;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import francelive.backend.Backend;
import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.StartApp;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.models.FLNews;
import galrolor.francelive.francelive.utils.UserCategoriesPref;

@RunWith(RobolectricTestRunner.class)
public class FLMainSearchFragmentTest {


    @Test
    public void aKeywordSearchOpensItsResultsAndPlusAddsTheKeywordAsACategory() throws Exception {
        FLMainActivity main = StartApp.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        ListView list = timeline(main).getListView();
        // The first row is read as news; its keyword drives the search, the expected results and
        // the new category.
        FLNews first = (FLNews) timeline(main).getAdapter().getItem(0);

        timeline(main).getAdapter().getView(0, null, list).findViewById(R.id.newsKeywordsTextView).performClick();
        // Waits until the search screen is on top, its inner history exists, and that history's
        // first entry, the results list, has an adapter.
        waitFor(() -> main.getHistoryFragment().get(main.getHistoryFragment().size() - 1) instanceof FLMainSearchFragment
                && ((FLMainSearchFragment) main.getHistoryFragment().get(1)).historyFragment != null
                && ((FLSearchResultFragment) ((FLMainSearchFragment) main.getHistoryFragment().get(1)).historyFragment.get(0)).getListAdapter() != null);
        FLMainSearchFragment search = (FLMainSearchFragment) main.getHistoryFragment().get(1);
        FLSearchResultFragment results = (FLSearchResultFragment) search.historyFragment.get(0);
        // The search title shows the keyword with a leading #.
        assertEquals("#" + first.getKeyword(), ((TextView) search.getView().findViewById(R.id.navRightTitleTextView)).getText().toString());
        // The stored news of the keyword: those of the timeline's first page (20 news) of its category.
        List<String> expected = Backend.articles().stream().filter(a -> a.category() == 1).limit(20).filter(a -> a.keyword().equals(first.getKeyword()))
                .map(Backend.Article::title).collect(Collectors.toList());
        // Results must match the expected titles in Backend's order, so both their order and their
        // count are checked.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < results.getListAdapter().getCount(); i++) {
            shown.add(((FLNews) results.getListAdapter().getItem(i)).getTitle());
        }
        assertEquals(expected, shown);

        // Open the second result, then come back to the results.
        ListView resultList = results.getListView();
        resultList.performItemClick(results.getListAdapter().getView(1, null, resultList), 1, 1);
        // Waits for the article fragment's adapter and for the view at index 1 of its scroll map,
        // which holds the tapped result.
        waitFor(() -> search.historyFragment.size() == 2 && ((FLArticleFragment) search.historyFragment.get(1)).getAdapter() != null
                && ((FLArticleFragment) search.historyFragment.get(1)).getAdapter().getMapScrollView().get(1) != null);
        TextView title = ((FLArticleFragment) search.historyFragment.get(1)).getAdapter().getMapScrollView().get(1).findViewById(R.id.newsScrollViewTitleTextView);
        assertEquals(expected.get(1), title.getText().toString());
        // Back pops the article off the search's inner history, leaving the results screen where
        // the plus button is.
        main.onBackPressed();

        search.getView().findViewById(R.id.navAddCategoryButton).performClick();
        // Category bar labels are upper case, so the wait compares against the keyword in upper
        // case.
        waitFor(() -> StartApp.categoryNames(main).contains(first.getKeyword().toUpperCase()));

        // The stored category keeps the keyword's own case, while the bar shows it upper case
        // before FAVORIS; the main history is back to one entry.
        assertEquals(List.of(first.getKeyword()), UserCategoriesPref.INSTANCE.loadUserCategories(main));
        assertEquals(List.of("À LA UNE", "MARSEILLE", "SPORT", "CULTURE", first.getKeyword().toUpperCase(), "FAVORIS"), StartApp.categoryNames(main));
        assertEquals(1, main.getHistoryFragment().size());
    }
}
