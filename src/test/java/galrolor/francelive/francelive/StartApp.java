package galrolor.francelive.francelive;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import francelive.backend.Backend;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.activities.SplashscreenActivity;
import galrolor.francelive.francelive.adapters.FLTimelineAdapter;
import galrolor.francelive.francelive.fragments.FLTimelineFragment;
import galrolor.francelive.francelive.models.FLNews;
import galrolor.francelive.francelive.models.FLWidget;
import galrolor.francelive.francelive.sqlite.QueriesLibrary;
import galrolor.francelive.francelive.utils.FLUtils;
import galrolor.francelive.francelive.views.FLCategoriesBarView;

/**
 * The README's start command (not one of the tests): starts the backend stand-in, runs the app as
 * Android does (application, launcher splash, its hand-over to the main activity) and prints what
 * the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Runs the main looper and the clock until the condition holds (about 30 s of work at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 600 rounds of 100 ms looper time plus 50 ms real sleep. The sleep lets work on
        // other threads move on while the clock advances. When time runs out it returns without
        // failing, and the callers' asserts report it.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // A last idle runs whatever the final round posted, even when the condition already held.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the splash like the launcher does and returns the main activity it starts. */
    public static FLMainActivity start(Intent launch) throws Exception {
        // QueriesLibrary keeps its helper for the whole process, while Robolectric gives each test a new data folder:
        // let a previous run's database work end, then drop the helper.
        for (int i = 0; i < 200 && FLUtils.baseIsLocked; i++) {
            // Waits at most 200 × 50 ms, 10 s, and drops the helper even if the lock is still
            // held.
            Thread.sleep(50);
        }
        Field instance = QueriesLibrary.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Backend.start();
        Robolectric.buildActivity(SplashscreenActivity.class, launch).setup();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand back what it polled. getNextStartedActivity
        // removes the intent it returns, so the first non-null one must be kept.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        FLMainActivity main = Robolectric.buildActivity(FLMainActivity.class, next[0]).setup().get();
        // Returns only once the timeline shows at least one row, since callers read rows straight
        // away.
        waitFor(() -> timeline(main).getAdapter() != null && !timeline(main).getAdapter().isEmpty());
        return main;
    }

    public static FLTimelineFragment timeline(FLMainActivity main) {
        // Assumes the timeline is the first fragment the manager holds; any other fragment there
        // fails the cast.
        return (FLTimelineFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    /** The category bar's labels, in order. */
    public static List<String> categoryNames(FLMainActivity main) {
        List<String> names = new ArrayList<>();
        collectTexts(main.findViewById(R.id.categoriesBarContentLayout), names);
        return names;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Empty text views are skipped, so unlabeled views don't take a place in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The timeline's rows: a news title, or the kind of a widget row. */
    public static List<String> rows(FLMainActivity main) {
        List<String> rows = new ArrayList<>();
        FLTimelineAdapter adapter = timeline(main).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Any other item shows as its toString, or "null" for a null item.
            rows.add(item instanceof FLNews ? "news: " + ((FLNews) item).getTitle()
                    : item instanceof FLWidget ? "widget: " + ((FLWidget) item).getType() : String.valueOf(item));
        }
        return rows;
    }

    @Test
    public void run() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        FLMainActivity main = start(launch);
        FLCategoriesBarView bar = main.findViewById(R.id.timelineCategoriesBarView);
        System.out.println("=== Main screen ===");
        System.out.println("Categories: " + String.join(" | ", categoryNames(main)));
        // Assumes the bar's current index counts the same non-empty labels this list holds.
        System.out.println("Selected: " + categoryNames(main).get(bar.getCurrentIndex()));
        System.out.println("Timeline:");
        for (String row : rows(main)) {
            System.out.println("  " + row);
        }
        Backend.stop();
    }
}
