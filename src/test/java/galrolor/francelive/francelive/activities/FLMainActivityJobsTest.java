/*
 * Robolectric tests that start the app through StartApp's launcher path against Backend and check
 * what the main activity does on its own. They cover deep links, FCM pushes while the app is open,
 * the article popup and its error path, readings posted on destroy, the delayed fragment history
 * and the tutorial. Helpers read expected titles from Backend.articles and wait through
 * StartApp.waitFor until the popup shows a title. A push is built as a RemoteMessage bundle and
 * handed straight to the messaging service. Every test starts the app afresh and keeps no state of
 * its own.
 */
package galrolor.francelive.francelive.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static galrolor.francelive.francelive.StartApp.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import francelive.backend.Backend;
import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.StartApp;
import galrolor.francelive.francelive.custom.FLCustomViewPager;
import galrolor.francelive.francelive.fragments.FLTextsizeFragment;
import galrolor.francelive.francelive.models.FLNews;
import galrolor.francelive.francelive.services.FLFirebaseMessagingService;
import galrolor.francelive.francelive.views.FLArticleView;

/**
 * What the main activity does on its own: deep links, pushes, the article popup, readings, the tutorial.
 */
@RunWith(RobolectricTestRunner.class)
public class FLMainActivityJobsTest {


    private static FLMainActivity start() throws Exception {
        return StartApp.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * Looks the title up by numeric id; get() fails the test at once if no stored article has that
     * id.
     */
    private static String title(int id) {
        return Backend.articles().stream().filter(a -> a.id() == id).findFirst().get().title();
    }

    /** The title shown by the article popup, once it has one. */
    private static String popupTitle(FLMainActivity main) throws Exception {
        // Requires a non-empty title as well as a child, so the comparison runs on loaded text
        // rather than on an empty view.
        waitFor(() -> main.getMainPopupLayout().getChildCount() > 0
                && ((TextView) main.getMainPopupLayout().findViewById(R.id.newsScrollViewTitleTextView)).getText().length() > 0);
        assertTrue(main.getMainPopupLayout().getChildAt(0) instanceof FLArticleView);
        return ((TextView) main.getMainPopupLayout().findViewById(R.id.newsScrollViewTitleTextView)).getText().toString();
    }

    /** A push as FCM hands it to the app while it is open. */
    private static void push(String id) {
        // The gcm.n.* keys carry the notification part (its title and body), while action and id
        // are the data the app's service reads.
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Actu Marseille");
        data.putString("gcm.n.body", "Une info");
        data.putString("action", "article");
        // With no id there is no article to open; the second half of
        // aPushWhileOpenOpensItsArticleOrShowsItsMessage expects an alert with this title and body
        // instead.
        if (id != null) {
            data.putString("id", id);
        }
        // Calls onMessageReceived directly on a service that Robolectric builds, so no FCM
        // delivery is involved.
        Robolectric.setupService(FLFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void aDeepLinkOnAColdStartOpensItsArticle() throws Exception {
        // The slug ends in the digits 1010, and the assertion ties that trailing number to the
        // article whose title the popup must show.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("francelive://article/un-titre-1010"));
        FLMainActivity main = StartApp.start(link);

        assertEquals(title(1010), popupTitle(main));
    }

    @Test
    public void aDeepLinkThatEndsInNoIdOpensTheTimelineAlone() throws Exception {
        // A slug with no trailing number: the activity must stay open with an empty popup.
        FLMainActivity main = StartApp.start(new Intent(Intent.ACTION_VIEW, Uri.parse("francelive://article/a-propos")));

        assertFalse(main.isFinishing());
        assertEquals(0, main.getMainPopupLayout().getChildCount());
    }

    @Test
    public void delayedFragmentChangesKeepTheHistoryInStepWithBackAndTheBackground() throws Exception {
        FLMainActivity main = start();
        // Index 0 of the history is the timeline placed at start; every later check compares the
        // history to this single entry.
        Fragment timeline = main.getHistoryFragment().get(0);
        // The shadow keeps the controller that built the activity, so the test can pause, stop,
        // restart and resume this same instance.
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(main), "controller");

        // Replacing the top screen, then back within the 700 ms.
        main.findViewById(R.id.navSettingsButton).performClick();
        // One second of looper time is longer than the 700 ms delay, so each delayed change has
        // run before the next check.
        idleFor(1);
        Fragment settings = main.getHistoryFragment().get(1);
        // The replace and the back are both issued before any idling; the checks then require the
        // history, the fragment manager and the dropped settings screen to agree.
        main.replaceFragment(new FLTextsizeFragment(), false);
        main.back(false);
        idleFor(1);
        assertEquals(List.of(timeline), main.getHistoryFragment());
        assertTrue(main.getSupportFragmentManager().getFragments().contains(timeline));
        assertFalse(main.getSupportFragmentManager().getFragments().contains(settings));

        // Pushing a screen and removing the others, then back within the 700 ms.
        main.pushFragmentAndRemoveOther(new FLTextsizeFragment(), false);
        main.back(false);
        idleFor(1);
        assertEquals(List.of(timeline), main.getHistoryFragment());

        // A delayed removal that falls after the app went to the background.
        main.findViewById(R.id.navSettingsButton).performClick();
        idleFor(1);
        // This is the removal that runs after pause and stop; idling while stopped lets it run in
        // that state.
        main.removeFragment(main.getHistoryFragment().get(1), true);
        controller.pause().stop();
        idleFor(1);
        // After restart and resume the history must again hold only the timeline.
        controller.restart().resume();
        assertEquals(List.of(timeline), main.getHistoryFragment());
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aPushWhileOpenOpensItsArticleOrShowsItsMessage() throws Exception {
        FLMainActivity main = start();

        // Article 1002 exists in Backend, so the push opens it in the popup.
        push("1002");
        assertEquals(title(1002), popupTitle(main));

        push(null);
        // The alert appears asynchronously, so the test waits for it before reading its title and
        // message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Actu Marseille", dialog.getTitle().toString());
        assertEquals("Une info", dialog.getMessage().toString());
    }

    @Test
    public void anArticleTheBackendDoesNotHaveShowsAnErrorAndClosesThePopup() throws Exception {
        FLMainActivity main = start();

        // No stored article has this id, so the app shows the generic error string in an alert.
        push("99999");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.erreur), shadowOf(dialog).getMessage().toString());

        // The neutral button must empty and hide the popup without finishing the activity.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(() -> main.getMainPopupLayout().getChildCount() == 0);
        assertEquals(View.GONE, main.getMainPopupLayout().getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void readingsArePostedWhenTheMainActivityIsDestroyed() throws Exception {
        FLMainActivity main = start();
        // Records the count first, so the post this test causes is read at index before.
        int before = Backend.reads().size();
        ListView list = StartApp.timeline(main).getListView();
        // Row 1 is taken as a news item; tapping it counts as one reading.
        FLNews read = (FLNews) StartApp.timeline(main).getAdapter().getItem(1);
        list.performItemClick(StartApp.timeline(main).getAdapter().getView(1, null, list), 1, 1);

        // Destroying through the same controller triggers the post, and waitFor covers its
        // asynchronous delivery.
        ReflectionHelpers.<ActivityController<?>>getField(shadowOf(main), "controller").pause().stop().destroy();
        waitFor(() -> Backend.reads().size() > before);

        Map<String, String> posted = Backend.reads().get(before);
        // The posted form carries the news id as a string and the app name under "app".
        assertEquals(String.valueOf(read.getIdNews()), posted.get("id"));
        assertEquals("marseille", posted.get("app"));
    }

    @Test
    public void theTutorialShowsOnTheFirstStartAndItsSkipHidesIt() throws Exception {
        FLMainActivity main = start();
        View tutorial = main.findViewById(R.id.mainViewPagerParent);
        FLCustomViewPager pager = main.findViewById(R.id.mainViewPager);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        // Four tutorial pages, so index 3 is the last.
        assertEquals(4, pager.getAdapter().getCount());

        pager.setCurrentItem(3);
        // Waits until the last page is laid out and shows its skip link before clicking it.
        waitFor(() -> visibleSkip(pager) != null);
        visibleSkip(pager).performClick();
        waitFor(() -> tutorial.getVisibility() == View.GONE);

        assertEquals(View.GONE, tutorial.getVisibility());
    }

    /** The skip link of the tutorial's last page, the only page that shows it. */
    private static View visibleSkip(FLCustomViewPager pager) {
        // Searches only the pager's current child views and returns null until one of them shows a
        // visible skip link.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View skip = pager.getChildAt(i).findViewById(R.id.tutorielIgnoreTextView);
            if (skip.getVisibility() == View.VISIBLE) {
                return skip;
            }
        }
        return null;
    }
}
