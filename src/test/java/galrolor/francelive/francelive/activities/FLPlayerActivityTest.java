/*
 * Robolectric tests of the podcast player screen. The first test turns the first timeline news
 * into a podcast, taps the reader's podcast button and checks the started intent. It then checks
 * the player's media URI and that the done button finishes the player, and feeds the result back
 * to the main activity. The second test drives FLPlayerActivity's lifecycle directly to check when
 * its player is kept and when it is rebuilt.
 */
package galrolor.francelive.francelive.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;


import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.StartApp;
import galrolor.francelive.francelive.models.FLNews;

@RunWith(RobolectricTestRunner.class)
public class FLPlayerActivityTest {


    @Test
    public void readerPodcastOpensThePlayerWithItsUrlAndDoneClosesIt() throws Exception {
        FLMainActivity main = StartApp.start(new Intent(Intent.ACTION_MAIN));
        ListView list = StartApp.timeline(main).getListView();
        String url = System.getProperty("francelive.backend") + "/podcast/episode.mp3";
        FLNews news = (FLNews) list.getAdapter().getItem(0);
        // The news object is changed in place, so the reader built on the tap shows the podcast
        // button for it.
        news.setType(FLNews.FLNewsType.FLNewsTypePodcast);
        news.setMovieLink(url);

        // Tap the row, then the reader's podcast button.
        list.performItemClick(list.getChildAt(0), 0, 0);
        StartApp.waitFor(() -> visiblePodcastButton(main.getWindow().getDecorView()) != null);
        // The splash's start of this activity is still listed among the starts for a result.
        while (shadowOf(main).getNextStartedActivityForResult() != null) { }
        visiblePodcastButton(main.getWindow().getDecorView()).performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        StartApp.waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        assertEquals(FLPlayerActivity.class.getName(), started[0].intent.getComponent().getClassName());
        // The request code used to start the player for a result; the test pins its value.
        assertEquals(1992, started[0].requestCode);

        FLPlayerActivity player = Robolectric.buildActivity(FLPlayerActivity.class, started[0].intent).setup().get();
        // The player's current media item must carry the podcast URL passed through the intent.
        assertEquals(Uri.parse(url), player.getPlayer().getCurrentMediaItem().playbackProperties.uri);
        TextView done = player.findViewById(R.id.mainMediaDoneTextView);
        assertEquals(player.getString(R.string.termine), done.getText().toString());
        done.performClick();
        assertTrue(player.isFinishing());

        // Back in the main activity, the black popup behind the player is taken down.
        shadowOf(main).receiveResult(started[0].intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, main.getMainPopupLayout().getVisibility());
        assertEquals(0, main.getMainPopupLayout().getChildCount());
    }

    @Test
    public void aPauseWithoutStopKeepsThePlayerAndAStopReleasesIt() {
        String url = "http://127.0.0.1/podcast/episode.mp3";
        ActivityController<FLPlayerActivity> controller = Robolectric.buildActivity(FLPlayerActivity.class,
                FLPlayerActivity.prepare(RuntimeEnvironment.getApplication(), url)).setup();
        SimpleExoPlayer first = controller.get().getPlayer();

        // A pause alone must keep the same player instance.
        controller.pause().resume();
        assertSame(first, controller.get().getPlayer());

        // A full stop and restart must produce a new player that is still loaded with the same
        // URL.
        controller.pause().stop().restart().resume();
        assertNotSame(first, controller.get().getPlayer());
        assertEquals(Uri.parse(url), controller.get().getPlayer().getCurrentMediaItem().playbackProperties.uri);
    }

    private static View visiblePodcastButton(View view) {
        // Requires visibility and a click listener as well as the id, so only a button a tap can
        // act on is returned.
        if (view.getId() == R.id.newsPodcastImageView && view.getVisibility() == View.VISIBLE && view.hasOnClickListeners()) {
            return view;
        }
        // Searches depth-first in child order; the first match wins, and null means none is shown
        // yet.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = visiblePodcastButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
