/*
 * Tests the home-screen widget from its creation to the opening of an article. Before each test
 * the QueriesLibrary singleton is cleared by reflection. The backend is started, the widget is
 * created through ShadowAppWidgetManager and refreshed through its button, and its list factory is
 * taken from FLWidgetService and loaded on a separate thread. The rows are compared with a list
 * rebuilt from the backend's articles. A row-tap broadcast is then followed through the splash
 * screen to the article popup of the main activity.
 */
package galrolor.francelive.francelive.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import francelive.backend.Backend;
import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.StartApp;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.activities.SplashscreenActivity;
import galrolor.francelive.francelive.sqlite.QueriesLibrary;

@RunWith(RobolectricTestRunner.class)
public class FLAppWidgetProviderTest {

    /**
     * The Robolectric application of the current test, used as the context for the widget, the
     * service and the broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetDatabase() throws Exception {
        // Setting the static "instance" field to null means the next use does not get the instance
        // left by an earlier test in the same process.
        Field instance = QueriesLibrary.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void widgetListsTheSelectedCategoryAndARowTapOpensTheArticle() throws Exception {
        Backend.start();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creates the widget with the provider class and the widget_big layout and returns its id.
        int id = widgets.createWidget(FLAppWidgetProvider.class, R.layout.widget_big);
        View widget = widgets.getViewFor(id);
        // The header shows the app name.
        assertEquals(app.getString(R.string.app_name), ((TextView) widget.findViewById(R.id.categoryText)).getText().toString());
        assertTrue(widget.findViewById(R.id.articlesList) instanceof ListView);
        // Refresh: the button's broadcast reaches the provider, which builds the widget again.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        // With always-recreate on, an update builds a new view instead of reapplying to the old
        // one, which is what the identity check below relies on.
        widget.findViewById(R.id.refreshButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A different view object shows that the refresh broadcast led to a full rebuild.
        assertTrue(widgets.getViewFor(id) != widget);

        // The list's factory, as the launcher gets it from the widget's service (off the main thread).
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(FLWidgetService.class)
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // onCreate is called before any data is loaded, in the order a launcher uses the factory.
        factory.onCreate();
        // onDataSetChanged runs on its own thread and is joined, as a launcher calls it off the
        // main thread.
        Thread load = new Thread(factory::onDataSetChanged);
        load.start();
        load.join();
        // The first page (20 news) of the first selected category; without the front-page ones first, oldest first.
        List<String> expected = new ArrayList<>();
        // Takes the first 20 category-1 articles in backend order, puts those with ids of 1005 or
        // more before the others, sorts each group by ascending date, and keeps 10. Example: ids
        // 1001 (date 5), 1010 (date 9) and 1012 (date 3) give 1012, 1010, 1001.
        Backend.articles().stream().filter(a -> a.category() == 1).limit(20)
                .sorted((a, b) -> (a.id() < 1005) != (b.id() < 1005) ? (a.id() < 1005 ? 1 : -1) : Long.compare(a.date(), b.date()))
                .limit(10).forEach(a -> expected.add(a.title()));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            // Each row's RemoteViews is applied into a throwaway FrameLayout parent so its title
            // text can be read.
            View row = factory.getViewAt(i).apply(app, new FrameLayout(app));
            rows.add(((TextView) row.findViewById(R.id.contentTextView)).getText().toString());
        }
        assertEquals(expected, rows);

        // A row tap is the template broadcast filled in with the row's article id.
        int articleId = (int) factory.getItemId(0);
        // Mirrors the intent a tapped row sends: the open-article action, the widget id and the
        // article id.
        app.sendBroadcast(new Intent(app, FLAppWidgetProvider.class).setAction("galrolor.francelive.ACTION_OPEN_ARTICLE")
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra(FLAppWidgetProvider.EXTRA_ARTICLE_ID, articleId));
        shadowOf(Looper.getMainLooper()).idle();
        // The provider answers by starting SplashscreenActivity, and that intent is passed to
        // StartApp.start to bring up the main activity.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashscreenActivity.class.getName(), splash.getComponent().getClassName());
        FLMainActivity main = StartApp.start(splash);
        // The wait also needs non-empty text, because the title view can exist before the article
        // is bound to it.
        StartApp.waitFor(() -> main.getMainPopupLayout().findViewById(R.id.newsScrollViewTitleTextView) != null
                && ((TextView) main.getMainPopupLayout().findViewById(R.id.newsScrollViewTitleTextView)).getText().length() > 0);
        assertEquals(rows.get(0), ((TextView) main.getMainPopupLayout().findViewById(R.id.newsScrollViewTitleTextView)).getText().toString());
    }
}
