/*
 * Robolectric tests that run the app's data layer against the Backend started for each test:
 * config sync into SQLite through FLArticleDAO, the bundled config used when the backend is down,
 * news loading through NewsManager for a category, a keyword and the bookmarks, article fetch by
 * id, reading uploads, the Authorization header and push registration. Each test first starts
 * Backend and reopens QueriesLibrary on the new application context, so DAO calls write to that
 * test's own database. Expectations are read from Backend.articles(), reads() and registrations(),
 * so they follow whatever the backend holds.
 */
package galrolor.francelive.francelive.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import francelive.backend.Backend;
import galrolor.francelive.francelive.models.FLCategory;
import galrolor.francelive.francelive.models.FLNews;
import galrolor.francelive.francelive.models.FLSponsorise;
import galrolor.francelive.francelive.models.FLTop3;
import galrolor.francelive.francelive.models.FLWeather;
import galrolor.francelive.francelive.models.FLWidget;
import galrolor.francelive.francelive.utils.BookmarkPref;
import galrolor.francelive.francelive.utils.FLUtils;
import galrolor.francelive.francelive.webservices.FLWebservices;
import galrolor.francelive.francelive.webservices.NewsManager;
import kotlin.Unit;
import okhttp3.OkHttpClient;

/**
 * The data jobs of the app against the backend stand-in, through the app's own calls.
 */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {

    /**
     * Base URL of the backend, from a system property; image URLs stored by the sync are expected
     * to start with it followed by /images/.
     */
    private final String backend = System.getProperty("francelive.backend");
    private Context context;

    @Before
    public void openDatabase() throws Exception {
        Backend.start();
        context = RuntimeEnvironment.getApplication();
        // QueriesLibrary keeps its helper for the whole process, while Robolectric gives each test a new data folder.
        Field instance = QueriesLibrary.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static instance makes open() below build a new helper in this test's data
        // folder instead of reusing one from an earlier test.
        instance.set(null, null);
        FLUtils.initConstant(context);
        QueriesLibrary.open(context);
    }

    @Test
    public void configSyncStoresCategoriesEditorsWidgetsTop3WeatherAndSponsored() {
        // A single updateConfig call stores categories, editors, widgets, top 3, weather and
        // sponsored items, all read back below.
        FLArticleDAO.updateConfig(context);

        List<String> names = new ArrayList<>();
        for (FLCategory category : FLArticleDAO.categories(context)) {
            names.add(category.getName());
        }
        assertEquals(Arrays.asList("À la une", "Marseille", "Sport", "Culture"), names);
        assertTrue(FLArticleDAO.getEditors(context).stream().anyMatch(e -> e.getLogo().startsWith(backend + "/images/")));
        List<FLWidget.FLWidgetType> widgets = new ArrayList<>();
        // The widgets of category 2 are expected in the order the timeline shows them: weather,
        // top 3, then traffic.
        for (FLWidget widget : FLWidgetDAO.widgetsForCategory(context, 2, 0)) {
            widgets.add(widget.getType());
        }
        assertEquals(Arrays.asList(FLWidget.FLWidgetType.FLWidgetTypeWeather, FLWidget.FLWidgetType.FLWidgetTypeTop3,
                FLWidget.FLWidgetType.FLWidgetTypeTrafic), widgets);
        ArrayList<FLTop3> top3 = FLArticleDAO.top3(context);
        assertEquals(3, top3.size());
        // The stored top entry must match a backend article on both id and title.
        assertTrue(Backend.articles().stream().anyMatch(a -> a.id() == top3.get(0).getIdNews() && a.title().equals(top3.get(0).getTitle())));
        FLWeather weather = FLWeatherDAO.weather(context);
        assertFalse(weather.getAnimation().isEmpty());
        assertEquals(5, weather.getDays().size());
        // Only the image URL prefix is checked, since the sponsored item is picked at random for
        // category 3.
        FLSponsorise sponsorise = FLArticleDAO.randomSponsoriseWithIdCategory(context, 3, 0);
        assertTrue(sponsorise.getImage().startsWith(backend + "/images/"));
    }

    @Test
    public void backendDownUsesBundledConfig() throws Exception {
        Backend.stop();
        try {
            // With the backend stopped, updateConfig must fall back on the config.json asset;
            // Backend restarts in finally so the rest of the test run finds it up.
            FLArticleDAO.updateConfig(context);
        } finally {
            Backend.start();
        }

        JSONObject bundled = new JSONObject(FLWebservices.getAssetJsonData(context, "config.json"));
        // The stored last_update and category count equal the bundled file's, showing that the
        // asset was imported.
        assertEquals(bundled.getLong("last_update"), PreferenceManager.getDefaultSharedPreferences(context).getLong("last_update", 0));
        assertEquals(bundled.getJSONArray("categories").length(), FLArticleDAO.categories(context).size());
    }

    @Test
    public void newsOfACategory() throws Exception {
        List<FLNews> news = getNews(new FLCategory(2, "Marseille", false));

        // The first page: at most 20 news.
        assertEquals(Math.min(20, Backend.articles().stream().filter(a -> a.category() == 2).count()), news.size());
    }

    @Test
    public void newsOfAKeyword() throws Exception {
        // Id 0 with a name makes the name a keyword search, so every returned news carries that
        // keyword.
        List<FLNews> news = getNews(new FLCategory(0, "OM", false));

        assertEquals(Math.min(20, Backend.articles().stream().filter(a -> a.keyword().equals("OM")).count()), news.size());
        assertTrue(news.stream().allMatch(n -> n.getKeyword().equals("OM")));
    }

    @Test
    public void newsOfTheBookmarks() throws Exception {
        FLNews article = new FLNews();
        article.setIdNews(1002);
        article.setaLaUne(true);
        // The bookmark is stored with aLaUne set to true.
        BookmarkPref.INSTANCE.addArticle(context, "1002", article);

        // Id -1 selects the bookmarks; the stored article comes back with its aLaUne flag false.
        List<FLNews> news = getNews(new FLCategory(-1, "Favoris", false));

        assertEquals(1, news.size());
        assertEquals(1002, news.get(0).getIdNews());
        assertFalse(news.get(0).isaLaUne());
    }

    @Test
    public void articleFetchedAndSavedById() {
        FLArticleDAO.saveArticle(context, FLWebservices.getArticle(context, 1007));
        // Saving is tried for both ids; 999 is then expected to leave nothing findable in the
        // database.
        FLArticleDAO.saveArticle(context, FLWebservices.getArticle(context, 999));

        ArrayList<FLNews> saved = FLArticleDAO.newsWithIdCategory(context, 1007, -1, null, 20, 0);
        assertEquals(Backend.articles().stream().filter(a -> a.id() == 1007).findFirst().get().title(), saved.get(0).getTitle());
        // With category -1 the lookup goes by article id alone, and it gives null rather than an
        // empty list when nothing is stored.
        assertNull(FLArticleDAO.newsWithIdCategory(context, 999, -1, null, 20, 0));
        // An article id with a category id still finds the article.
        assertEquals(saved.get(0).getTitle(), FLArticleDAO.newsWithIdCategory(context, 1007, 2, null, 20, 0).get(0).getTitle());
    }

    @Test
    public void readingsPostedAndMarkedSent() {
        // Counting first lets the check below look only at reads this test added.
        int before = Backend.reads().size();
        FLArticleDAO.readNewsWithId(context, 1003);

        FLArticleDAO.sendReadings(context);

        assertTrue(Backend.reads().stream().skip(before).anyMatch(r -> r.get("id").equals("1003")));
        // A successful upload leaves the pending readings as the empty string.
        assertEquals("", FLArticleDAO.readings(context));

        // A reading recorded while the upload is on its way stays pending.
        FLArticleDAO.readNewsWithId(context, 1004);
        // The snapshot holds only 1004, since 1005 is recorded after it; updating with that
        // snapshot removes just what was uploaded, so the regex expects one remaining entry for
        // 1005 with no "|" separator after it.
        String uploaded = FLArticleDAO.readings(context);
        FLArticleDAO.readNewsWithId(context, 1005);
        FLArticleDAO.updateReadings(context, uploaded);
        assertTrue(FLArticleDAO.readings(context).matches("1005,[^|]*"));
    }

    @Test
    public void aLoggedInUsersCallsCarryItsCredentials() {
        // Stored credentials make the web service calls below send an Authorization header.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("email", "lecteur@example.fr").putString("FranceLivePassword", "5f4dcc3b").commit();
        List<String> sent = new ArrayList<>();
        OkHttpClient client = FLWebservices.client;
        // The shared client is swapped for one whose interceptor records each request's
        // Authorization header, and it is restored in finally so other tests use the unmodified
        // client.
        FLWebservices.client = client.newBuilder().addInterceptor(chain -> {
            sent.add(chain.request().header("Authorization"));
            return chain.proceed(chain.request());
        }).build();
        try {
            assertNotNull(FLWebservices.getConfigWithLastUpdate(context, 0L));
            assertNotNull(FLWebservices.getNews(context, 0, 0, null, 20, 0));
            assertNotNull(FLWebservices.sendReadings(context, "1003,1"));
        } finally {
            FLWebservices.client = client;
        }
        String auth = FLWebservices.getAuthorizationString(context);
        // All three calls sent the same header that getAuthorizationString builds from the stored
        // credentials.
        assertEquals(Arrays.asList(auth, auth, auth), sent);
    }

    @Test
    public void pushRegistrationReachesTheBackend() throws Exception {
        // nanoTime makes the token unique, so a registration left by another test cannot satisfy
        // the check.
        String token = "token-" + System.nanoTime();

        FLWebservices.registerToPushNotificationWithToken(context, token);

        // Registration finishes in the background, so the loop polls up to 100 times every 100 ms,
        // about 10 seconds, before the final assertion.
        for (int i = 0; i < 100 && Backend.registrations().stream().noneMatch(r -> token.equals(r.get("registration_id"))); i++) {
            Thread.sleep(100);
        }
        assertTrue(Backend.registrations().stream().anyMatch(r -> token.equals(r.get("registration_id"))));
    }

    /**
     * Shutting the executor down and awaiting it lets the fetch finish, and idling the main looper
     * then runs the callback if it was posted there, so result holds the first page when it is
     * read.
     */
    private List<FLNews> getNews(FLCategory category) throws InterruptedException {
        List<ArrayList<FLNews>> result = new ArrayList<>();
        ExecutorService executor = NewsManager.INSTANCE.getNews(context, category, (c, news) -> {
            result.add(news);
            return Unit.INSTANCE;
        });
        executor.shutdown();
        assertTrue(executor.awaitTermination(30, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        // Throws if the callback never ran, since result would still be empty.
        return result.get(0);
    }
}
