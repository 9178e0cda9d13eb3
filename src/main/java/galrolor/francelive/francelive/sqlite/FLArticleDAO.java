/*
 * Keeps the app's local SQLite store of news, categories, editors, favorites, reading marks,
 * top-three entries and sponsored items in step with JSON from the web service, and serves lists
 * read back from it. Most writers parse a JSON array with FLUtils helpers and replay each element
 * as a parameterized statement inside an explicit BEGIN/COMMIT. Readers run joined SELECTs with
 * COALESCE defaults and copy cursor columns, by index, onto model objects. Every database method
 * first polls FLUtils.lockBase() every 100 ms until it returns true, and sets FLUtils.baseIsLocked
 * back to false on its normal path, so that flag is state shared by all of them. Reading marks
 * leave the device through readings(), sendReadings() and updateReadings(), in that order.
 */
package galrolor.francelive.francelive.sqlite;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.models.FLCategory;
import galrolor.francelive.francelive.models.FLEditor;
import galrolor.francelive.francelive.models.FLNews;
import galrolor.francelive.francelive.models.FLSponsorise;
import galrolor.francelive.francelive.models.FLTop3;
import galrolor.francelive.francelive.utils.FLUtils;
import galrolor.francelive.francelive.webservices.FLWebservices;

/**
 * Static-only holder with no fields of its own. Each database method opens the store through
 * QueriesLibrary.getInstance(context) and closes the helper in a finally block. SQL failures are
 * logged rather than rethrown, so callers see a failure only as an empty list, a null result or an
 * unchanged table.
 */
public class FLArticleDAO {

    /**
     * Fetches the full configuration payload and fans it out to the table savers. It passes 0 as
     * the last-update argument rather than the stored preference value. It runs on the caller's
     * thread and blocks on the web call and on every saver's wait for the lock.
     */
    public static void updateConfig(final Context context) {

        // The preferences editor is created up front, but it is only written to when the payload
        // passes the check below; otherwise nothing is applied.
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = settings.edit();

        JSONObject responseJSONObject = FLWebservices.getConfigWithLastUpdate(context, 0L);
        if (responseJSONObject != null) {

            // last_update must be positive for anything to be saved, so a payload without a usable
            // timestamp changes no table at all.
            long lastUpdate = FLUtils.getLongValueFromJSON(responseJSONObject, "last_update");
            JSONArray categoriesJSONArray = FLUtils.getJSONArrayFromJSON(responseJSONObject, "categories");
            JSONArray authorsJSONArray = FLUtils.getJSONArrayFromJSON(responseJSONObject, "authors");
            JSONArray favoritesJSONArray = FLUtils.getJSONArrayFromJSON(responseJSONObject, "favorites");
            JSONArray widgetsJSONArray = FLUtils.getJSONArrayFromJSON(responseJSONObject, "widgets");
            JSONArray top3JSONArray = FLUtils.getJSONArrayFromJSON(responseJSONObject, "top3");
            JSONObject weatherJSONObject = FLUtils.getJSONObjectFromJSON(responseJSONObject, "weather");
            JSONArray sponsoriseJSONArray = FLUtils.getJSONArrayFromJSON(responseJSONObject, "articles_sponsorises");
            JSONArray sponsoriseCategoriesJSONArray = FLUtils.getJSONArrayFromJSON(responseJSONObject, "categories_articles_sponsorises");

            // The timestamp and six arrays are mandatory; favorites and weather are optional and
            // are skipped only when null. An array that is present but empty passes this check,
            // yet the savers in this class return at once on it, so that table keeps its old rows.
            // Example: categories = [] leaves the stored categories as they were while last_update
            // still advances.
            if (lastUpdate > 0 &&
                    categoriesJSONArray != null &&
                    authorsJSONArray != null &&
                    widgetsJSONArray != null &&
                    top3JSONArray != null &&
                    sponsoriseJSONArray != null &&
                    sponsoriseCategoriesJSONArray != null) {

                // Each saver takes and releases the lock on its own and commits its own
                // transaction, so the steps are not atomic as a group. If one of them catches and
                // logs an SQL failure, the later savers still run and last_update is still stored.
                saveCategories(context, categoriesJSONArray);
                saveEditors(context, authorsJSONArray);
                if (favoritesJSONArray != null) {
                    saveFavorites(context, favoritesJSONArray);
                }
                FLWidgetDAO.saveWidgets(context, widgetsJSONArray);
                saveTop3(context, top3JSONArray);
                if (weatherJSONObject != null) {
                    FLWeatherDAO.saveWeather(context, weatherJSONObject);
                }
                saveSponsorises(context, sponsoriseJSONArray);
                saveSponsorisesCategories(context, sponsoriseCategoriesJSONArray);
                // Pruning runs after the savers on every accepted refresh. It removes news older
                // than 30 days together with their category links and reading marks.
                cleanOldNews(context);

                // Stored only after every save and the prune have returned. apply() writes the
                // preference asynchronously.
                editor.putLong("last_update", lastUpdate);
                editor.apply();
            }
        }
    }

    /**
     * Replaces the whole sponsorises table with the given array: it deletes every row, then
     * inserts one row per element. A null or empty array returns before the lock is taken, which
     * leaves the table untouched.
     */
    public static void saveSponsorises(Context context, JSONArray sponsorises) {

        if (sponsorises == null || sponsorises.length() == 0) {
            return;
        }

        QueriesLibrary dbHelper = null;
        try {

            // Waits in 100 ms steps until FLUtils.lockBase() returns true. There is no timeout, so
            // this loop blocks until another method resets FLUtils.baseIsLocked at the end of its
            // own work.
            while (!FLUtils.lockBase()) {
                SystemClock.sleep(100);
            }

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // The explicit BEGIN/COMMIT groups the delete and all the inserts, so they are
            // committed together as one batch.
            db.execSQL("BEGIN;");

            String deleteQuery = "DELETE FROM sponsorises ";
            db.execSQL(deleteQuery);

            String insertQuery = "INSERT INTO sponsorises (";
            insertQuery += "id_sponsorise, ";
            insertQuery += "title, ";
            insertQuery += "content, ";
            insertQuery += "image, ";
            insertQuery += "link, ";
            insertQuery += "priority, ";
            insertQuery += "emplacement ";
            insertQuery += ") VALUES ( ?, ?, ?, ?, ?, ?, ?)";

            for (int i = 0; i < sponsorises.length(); i++) {
                // Per-row try: an element that is not an object, or whose insert fails, is logged
                // and skipped, while the remaining rows are still inserted in the same
                // transaction.
                try {
                    JSONObject sponsorise = sponsorises.getJSONObject(i);
                    ArrayList<String> params = new ArrayList<>();

                    // JSON keys differ from the column names: id_article_sponsored fills
                    // id_sponsorise, img_link fills image, article_link fills link and priorite
                    // fills priority. The readers below match emplacement against 'article',
                    // 'timeline' or 'both'.
                    params.add(FLUtils.getStringValueFromJSON(sponsorise, "id_article_sponsored"));
                    params.add(FLUtils.getStringValueFromJSON(sponsorise, "title"));
                    params.add(FLUtils.getStringValueFromJSON(sponsorise, "content"));
                    params.add(FLUtils.getStringValueFromJSON(sponsorise, "img_link"));
                    params.add(FLUtils.getStringValueFromJSON(sponsorise, "article_link"));
                    params.add(FLUtils.getStringValueFromJSON(sponsorise, "priorite"));
                    params.add(FLUtils.getStringValueFromJSON(sponsorise, "emplacement"));

                    db.execSQL(insertQuery, params.toArray(new String[params.size()]));
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while saving sponsorises : " + e);
                }
            }

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while saving sponsorises : " + e);
        } finally {
            if (dbHelper != null) {
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while saving sponsorises : " + e);
                }
            }
        }

        // The flag is cleared after the finally block, so it is reached both on success and after
        // a caught SQLException.
        FLUtils.baseIsLocked = false;
    }

    /**
     * Same delete-then-insert refresh for the link table between sponsored items and categories.
     * Each element becomes one (sponsorise_id, category_id) row, so an item shown in three
     * categories arrives as three elements.
     */
    public static void saveSponsorisesCategories(Context context, JSONArray sponsoriseCategories) {

        if (sponsoriseCategories == null || sponsoriseCategories.length() == 0) {
            return;
        }

        QueriesLibrary dbHelper = null;
        try {

            while (!FLUtils.lockBase()) {
                SystemClock.sleep(100);
            }

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            String deleteQuery = "DELETE FROM sponsorises_categories ";
            db.execSQL(deleteQuery);

            String insertQuery = "INSERT INTO sponsorises_categories (";
            insertQuery += "sponsorise_id, ";
            insertQuery += "category_id ";
            insertQuery += ") VALUES ( ?, ? )";

            for (int i = 0; i < sponsoriseCategories.length(); i++) {
                try {
                    JSONObject sponsoriseCategory = sponsoriseCategories.getJSONObject(i);
                    ArrayList<String> params = new ArrayList<>();

                    // The sponsored id uses the same id_article_sponsored key as saveSponsorises,
                    // and that shared value is what the sponsored readers join on.
                    params.add(FLUtils.getStringValueFromJSON(sponsoriseCategory, "id_article_sponsored"));
                    params.add(FLUtils.getStringValueFromJSON(sponsoriseCategory, "id_category"));

                    db.execSQL(insertQuery, params.toArray(new String[params.size()]));
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while saving sponsorise categories : " + e);
                }
            }

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while saving sponsorise categories : " + e);
        } finally {
            if (dbHelper != null) {
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while saving sponsorise categories : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
    }

    /**
     * Replaces the categories table. It keeps the server's position for ordering and turns the
     * selected flag into 1 or 0, which categories() and the sponsored top-up query both test.
     */
    public static void saveCategories(Context context, JSONArray categories) {

        if (categories == null || categories.length() == 0) {
            return;
        }

        QueriesLibrary dbHelper = null;
        try {

            while (!FLUtils.lockBase()) {
                SystemClock.sleep(100);
            }

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            String deleteQuery = "DELETE FROM categories ";
            db.execSQL(deleteQuery);

            String insertQuery = "INSERT INTO categories (";
            insertQuery += "id_category, ";
            insertQuery += "name, ";
            insertQuery += "position, ";
            insertQuery += "selected ";
            insertQuery += ") VALUES (?, ?, ?, ?)";

            for (int i = 0; i < categories.length(); i++) {

                try {
                    JSONObject category = categories.getJSONObject(i);
                    ArrayList<String> params = new ArrayList<>();

                    params.add(FLUtils.getStringValueFromJSON(category, "id"));
                    params.add(FLUtils.getStringValueFromJSON(category, "name"));
                    params.add(FLUtils.getStringValueFromJSON(category, "position"));
                    // Only the exact text "true" becomes 1; "false", "1" or any other text becomes
                    // 0. categories() then treats only 1 as selected.
                    params.add(FLUtils.getStringValueFromJSON(category, "selected").contentEquals("true") ? "1" : "0");

                    db.execSQL(insertQuery, params.toArray(new String[params.size()]));
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while saving categories : " + e);
                }
            }

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while saving categories : " + e);
        } finally {
            if (dbHelper != null) {
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while saving categories : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
    }

    /**
     * Upserts editors by id without clearing the table first, so an editor missing from a later
     * payload keeps its old row. The deleted column is stored as sent; it does not remove rows
     * here.
     */
    public static void saveEditors(Context context, JSONArray editors) {

        if (editors == null || editors.length() == 0) {
            return;
        }

        QueriesLibrary dbHelper = null;
        try {

            while (!FLUtils.lockBase()) {
                SystemClock.sleep(100);
            }

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            String replaceQuery = "INSERT OR REPLACE INTO editors (";
            replaceQuery += "id_editor, ";
            replaceQuery += "name, ";
            replaceQuery += "logo, ";
            replaceQuery += "message, ";
            replaceQuery += "message_url, ";
            replaceQuery += "banner, ";
            replaceQuery += "banner_url, ";
            replaceQuery += "banner_width, ";
            replaceQuery += "banner_height, ";
            replaceQuery += "pub_active, ";
            replaceQuery += "deleted ";
            replaceQuery += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

            for (int i = 0; i < editors.length(); i++) {

                try {
                    JSONObject editor = editors.getJSONObject(i);
                    ArrayList<String> params = new ArrayList<>();

                    params.add(FLUtils.getStringValueFromJSON(editor, "id"));
                    params.add(FLUtils.getStringValueFromJSON(editor, "name"));
                    // Every occurrence of one fixed http address in the logo URL is rewritten to
                    // its https form before storage. Other URLs pass through unchanged.
                    params.add(FLUtils.getStringValueFromJSON(editor, "logo").replace("http://admin.newsportal.example", "https://admin.newsportal.example"));
                    params.add(FLUtils.getStringValueFromJSON(editor, "message"));
                    params.add(FLUtils.getStringValueFromJSON(editor, "message_url"));
                    params.add(FLUtils.getStringValueFromJSON(editor, "banner"));
                    params.add(FLUtils.getStringValueFromJSON(editor, "banner_url"));
                    params.add(FLUtils.getStringValueFromJSON(editor, "banner_width"));
                    params.add(FLUtils.getStringValueFromJSON(editor, "banner_height"));
                    params.add(FLUtils.getStringValueFromJSON(editor, "pub_active"));
                    params.add(FLUtils.getStringValueFromJSON(editor, "deleted"));

                    db.execSQL(replaceQuery, params.toArray(new String[params.size()]));
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while saving editors : " + e);
                }
            }

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while saving editors : " + e);
        } finally {
            if (dbHelper != null) {
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while saving editors : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
    }

    /**
     * Returns the id, name and logo of every stored editor in table order. The other editor
     * columns are read only through the joins in the news queries. On an SQL error, the list holds
     * whatever rows were read before it.
     */
    public static ArrayList<FLEditor> getEditors(Context context) {

        ArrayList<FLEditor> editors = new ArrayList<>();
        QueriesLibrary dbHelper = null;
        while (!FLUtils.lockBase()) {
            SystemClock.sleep(100);
        }

        try {

            dbHelper = QueriesLibrary.getInstance(context);
            // Unlike the other readers, this one asks for the readable database handle.
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            db.execSQL("BEGIN;");

            // COALESCE turns NULL columns into 0 or '', so the getters below never receive a null.
            String query = "SELECT COALESCE(id_editor, 0), COALESCE(name, ''), ";
            query += "COALESCE(logo, '') ";
            query += "FROM editors ";

            Cursor c = db.rawQuery(query, null);

            while (c.moveToNext()) {

                FLEditor editor = new FLEditor();
                editor.setIdEditor(c.getInt(0));
                editor.setName(c.getString(1));
                editor.setLogo(c.getString(2));

                editors.add(editor);
            }
            c.close();

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while reading editors : " + e);
        } finally {
            if (dbHelper != null) {
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while reading editors : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
        return editors;
    }

    /**
     * Replaces the favorites table with a flat array of editor ids; for example, [4, 9] gives two
     * rows. An empty array returns early and so cannot clear favorites. Apart from a non-empty
     * replacement, removeFavoriteWithIdEditor is the only path that deletes favorites rows.
     */
    public static void saveFavorites(Context context, JSONArray favorites) {

        if (favorites == null || favorites.length() == 0) {
            return;
        }

        QueriesLibrary dbHelper = null;
        try {

            while (!FLUtils.lockBase()) {
                SystemClock.sleep(100);
            }

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            String deleteQuery = "DELETE FROM favorites ";
            db.execSQL(deleteQuery);

            String insertQuery = "INSERT INTO favorites (";
            insertQuery += "id_editor ";
            insertQuery += ") VALUES ( ? )";

            for (int i = 0; i < favorites.length(); i++) {
                try {
                    // getInt accepts numbers or numeric strings. An element that is neither
                    // throws, and the row's catch logs and skips it.
                    int editor = favorites.getInt(i);
                    ArrayList<String> params = new ArrayList<>();

                    params.add(String.valueOf(editor));

                    db.execSQL(insertQuery, params.toArray(new String[params.size()]));
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while saving favorites : " + e);
                }
            }

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while saving favorites : " + e);
        } finally {
            if (dbHelper != null) {
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while saving favorites : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
    }

    /**
     * Upserts the top-three rows from position, id and title. Unlike the sponsored savers it does
     * not delete first, so rows from earlier payloads stay unless an incoming row replaces them.
     */
    public static void saveTop3(Context context, JSONArray articles) {

        if (articles == null || articles.length() == 0) {
            return;
        }

        QueriesLibrary dbHelper = null;
        try {

            while (!FLUtils.lockBase()) {
                SystemClock.sleep(100);
            }

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            String replaceQuery = "INSERT OR REPLACE INTO top3 (";
            replaceQuery += "position, ";
            replaceQuery += "news_id, ";
            replaceQuery += "title ";
            replaceQuery += ") VALUES (?, ?, ?);";

            for (int i = 0; i < articles.length(); i++) {

                try {
                    JSONObject article = articles.getJSONObject(i);
                    ArrayList<String> params = new ArrayList<>();

                    params.add(FLUtils.getStringValueFromJSON(article, "position"));
                    params.add(FLUtils.getStringValueFromJSON(article, "id"));
                    params.add(FLUtils.getStringValueFromJSON(article, "title"));

                    db.execSQL(replaceQuery, params.toArray(new String[params.size()]));
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while saving top3 : " + e);
                }
            }

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while saving top3 : " + e);
        } finally {
            if (dbHelper != null) {
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while saving top3 : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
    }

    /**
     * Returns all categories ordered by their server position, with selected set true only where
     * the column holds 1. The list is empty when the table is empty or the query fails.
     */
    public static ArrayList<FLCategory> categories(Context context) {

        ArrayList<FLCategory> categories = new ArrayList<>();
        QueriesLibrary dbHelper = null;
        Cursor c = null;
        while (!FLUtils.lockBase()) {
            SystemClock.sleep(100);
        }

        try {

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            String query = "SELECT COALESCE(id_category, 0), COALESCE(name, ''), ";
            query += "COALESCE(selected, 0) ";
            query += "FROM categories ";
            query += "ORDER BY position ASC ";

            c = db.rawQuery(query, null);

            while (c.moveToNext()) {

                FLCategory category = new FLCategory();
                category.setIdCategory(c.getInt(0));
                category.setName(c.getString(1));
                category.setSelected(c.getInt(2) == 1);

                categories.add(category);
            }

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while getting categorites : " + e);
        } finally {
            if (dbHelper != null) {
                if (c != null) {
                    c.close();
                }
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while getting categorites : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
        return categories;
    }

    /**
     * Counts the favorites rows. It returns 0 both for an empty table and when the query fails.
     */
    public static int countFavorites(Context context) {

        int result = 0;
        QueriesLibrary dbHelper = null;
        Cursor c = null;
        while (!FLUtils.lockBase()) {
            SystemClock.sleep(100);
        }

        try {

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            String query = "SELECT COUNT(*) ";
            query += "FROM favorites ";

            c = db.rawQuery(query, null);

            // COUNT(*) yields exactly one row, so this loop runs once and result takes that count.
            while (c.moveToNext()) {
                result = c.getInt(0);
            }

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while counting favorites : " + e);
        } finally {
            if (dbHelper != null) {
                if (c != null) {
                    c.close();
                }
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while counting favorites : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
        return result;
    }

    /**
     * Deletes news dated more than 30 days before now, together with their category links and
     * reading marks. It also deletes any link or reading whose news id no longer exists in news,
     * such as the links that cleanNewsForCategory leaves behind, because that method deletes from
     * news only.
     */
    public static void cleanOldNews(Context context) {

        QueriesLibrary dbHelper = null;
        try {

            while (!FLUtils.lockBase()) {
                SystemClock.sleep(100);
            }

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            // News older than 30 days are removed
            long checkTimestamp = (long) (System.currentTimeMillis() - 30.0 * 24.0 * 60.0 * 60.0 * 1000.0);

            // Dates in news are epoch seconds (the readers multiply them by 1000 to build a Date),
            // so the millisecond cut-off is divided by 1000 before binding. The 30-day span is
            // computed in double arithmetic because 30 × 24 × 60 × 60 × 1000 = 2,592,000,000,
            // which is beyond the int range. The second clause removes links whose news row is
            // already gone.
            String deleteCategoriesQuery = "DELETE FROM news_categories WHERE news_id IN ";
            deleteCategoriesQuery += "(SELECT id_news ";
            deleteCategoriesQuery += "FROM news ";
            deleteCategoriesQuery += "WHERE date < ?) ";
            deleteCategoriesQuery += "OR news_id NOT IN ";
            deleteCategoriesQuery += "(SELECT id_news ";
            deleteCategoriesQuery += "FROM news) ";
            db.execSQL(deleteCategoriesQuery, new String[] { String.valueOf(checkTimestamp / 1000) });

            String deleteReadingsQuery = "DELETE FROM readings WHERE id_news IN ";
            deleteReadingsQuery += "(SELECT id_news ";
            deleteReadingsQuery += "FROM news ";
            deleteReadingsQuery += "WHERE date < ?) ";
            deleteReadingsQuery += "OR id_news NOT IN ";
            deleteReadingsQuery += "(SELECT id_news ";
            deleteReadingsQuery += "FROM news) ";
            // Reading marks are pruned by the same two rules. A pending mark (sended = 0) on a
            // pruned article is dropped with it and never reaches readings().
            db.execSQL(deleteReadingsQuery, new String[] { String.valueOf(checkTimestamp / 1000) });

            // The news rows go last. The two deletes above can still find the old ids through
            // their first subquery because news is untouched at that point.
            String query = "DELETE FROM news ";
            query += "WHERE date < ? ";
            db.execSQL(query, new String[] { String.valueOf(checkTimestamp / 1000) });

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while cleaning old news : " + e);
        } finally {
            if (dbHelper != null) {
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while cleaning old news : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
    }

    /**
     * Deletes every news item linked to the given category, including items that are also linked
     * to other categories. Their links and reading marks stay in place until the next cleanOldNews
     * removes them as orphans. Unlike most methods here, it catches any Exception, not only
     * SQLException.
     */
    public static void cleanNewsForCategory(Context context, int categoryId) {

        QueriesLibrary dbHelper = null;
        try {

            while (!FLUtils.lockBase()) {
                SystemClock.sleep(100);
            }

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            String query = "DELETE FROM news WHERE id_news IN (";
            query += "SELECT news_id ";
            query += "FROM news_categories ";
            query += "WHERE category_id = ? ";
            query += ") ";
            db.execSQL(query, new String[] { String.valueOf(categoryId) });

            db.execSQL("COMMIT;");

        } catch(Exception e) {
            Log.v("FLArticleDAO", "error while cleanNewsForCategory: " + e);
        } finally {
            if (dbHelper != null) {
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while cleanNewsForCategory : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
    }

    /**
     * Upserts one article from a detail-style payload whose keys differ from saveNews. The editor
     * id sits in a nested author object, and the date, image, video and colour values come from
     * createDate, imageLink, movieLink, videoType and the rKeywords, vKeywords and bKeywords keys.
     * It runs a single statement with no BEGIN/COMMIT and does not touch news_categories.
     */
    public static void saveArticle(Context context, JSONObject article) {

        if (article == null) {
            return;
        }

        QueriesLibrary dbHelper = null;
        try {

            while (!FLUtils.lockBase()) {
                SystemClock.sleep(100);
            }

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            String insertQuery = "INSERT OR REPLACE INTO news (";
            insertQuery += "id_news, ";
            insertQuery += "title, ";
            insertQuery += "editor_id, ";
            insertQuery += "date, ";
            insertQuery += "content, ";
            insertQuery += "image, ";
            insertQuery += "image_legend, ";
            insertQuery += "image_credit, ";
            insertQuery += "longitude, ";
            insertQuery += "latitude, ";
            insertQuery += "link, ";
            insertQuery += "fullArticleLink, ";
            insertQuery += "movie_link, ";
            insertQuery += "type_video, ";
            insertQuery += "source, ";
            insertQuery += "keyword, ";
            insertQuery += "red, ";
            insertQuery += "green, ";
            insertQuery += "blue, ";
            insertQuery += "premium, ";
            insertQuery += "a_la_une, ";
            insertQuery += "teaserLink";
            insertQuery += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

            ArrayList<String> params = new ArrayList<>();

            JSONObject editor = FLUtils.getJSONObjectFromJSON(article, "author");

            params.add(FLUtils.getStringValueFromJSON(article, "id"));
            params.add(FLUtils.getStringValueFromJSON(article, "title"));
            params.add(FLUtils.getStringValueFromJSON(editor, "id"));
            params.add(FLUtils.getStringValueFromJSON(article, "createDate"));
            params.add(FLUtils.getStringValueFromJSON(article, "content"));
            params.add(FLUtils.getStringValueFromJSON(article, "imageLink").replace("http://medias.newsportal.example", "https://medias.newsportal.example"));
            params.add(FLUtils.getStringValueFromJSON(article, "image_legend"));
            params.add(FLUtils.getStringValueFromJSON(article, "image_credit"));
            params.add(FLUtils.getStringValueFromJSON(article, "longitude"));
            params.add(FLUtils.getStringValueFromJSON(article, "latitude"));
            String link = FLUtils.getStringValueFromJSON(article, "link");
            params.add(link);
            // A null fullArticleLink falls back to link, so in that case both columns hold the
            // same URL.
            String fullArticleLink = FLUtils.getStringValueFromJSON(article, "fullArticleLink");
            if (fullArticleLink == null) {
                fullArticleLink = link;
            }
            params.add(fullArticleLink);
            params.add(FLUtils.getStringValueFromJSON(article, "movieLink"));
            params.add(FLUtils.getStringValueFromJSON(article, "videoType"));
            params.add(FLUtils.getStringValueFromJSON(article, "source"));
            params.add(FLUtils.getStringValueFromJSON(article, "keywords"));
            params.add(FLUtils.getStringValueFromJSON(article, "rKeywords"));
            params.add(FLUtils.getStringValueFromJSON(article, "vKeywords"));
            params.add(FLUtils.getStringValueFromJSON(article, "bKeywords"));
            // premium and a_la_une are stored as 1 or 0, and the readers compare them against 1.
            params.add(FLUtils.getBooleanValueFromJSON(article, "premium") ? "1" : "0");
            params.add(FLUtils.getBooleanValueFromJSON(article, "a_la_une") ? "1" : "0");
            params.add(FLUtils.getStringValueFromJSON(article, "teaserLink"));

            db.execSQL(insertQuery, params.toArray(new String[params.size()]));

        } catch (Exception e) {
            Log.v("FLArticleDAO", "error while saving news : " + e);
        } finally {
            if (dbHelper != null) {
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while saving news : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
    }

    /**
     * Bulk upsert of list payloads in one transaction, in three passes over the array. The first
     * pass removes the existing category links for each incoming id, the second does INSERT OR
     * REPLACE on every news row, and the third inserts fresh links from each article's categories.
     * There is no per-row catch, so any JSON or SQL error ends the whole call at the outer catch
     * and the remaining statements are not run.
     */
    public static void saveNews(Context context, JSONArray articles) {

        if (articles == null || articles.length() == 0) {
            return;
        }

        // Logs the whole raw array at debug level on every call.
        Log.d("FLIVE", "RESPONSE : " + articles.toString());

        QueriesLibrary dbHelper = null;
        try {

            while (!FLUtils.lockBase()) {
                SystemClock.sleep(100);
            }

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            // Clearing the links first lets the plain INSERT in the third pass act as a
            // replacement. Example: re-saving article 10 with categories [2], after it was saved
            // with [2, 5], leaves only the (10, 2) link.
            String deleteNewsCategoriesQuery = "DELETE FROM news_categories ";
            deleteNewsCategoriesQuery += "WHERE news_id = ? ";

            for (int i = 0; i < articles.length(); i++) {
                JSONObject article = articles.getJSONObject(i);
                db.execSQL(deleteNewsCategoriesQuery, new String[] { FLUtils.getStringValueFromJSON(article, "id") });
            }

            String insertQuery = "INSERT OR REPLACE INTO news (";
            insertQuery += "id_news, ";
            insertQuery += "title, ";
            insertQuery += "editor_id, ";
            insertQuery += "date, ";
            insertQuery += "content, ";
            insertQuery += "image, ";
            insertQuery += "image_legend, ";
            insertQuery += "image_credit, ";
            insertQuery += "longitude, ";
            insertQuery += "latitude, ";
            insertQuery += "link, ";
            insertQuery += "fullArticleLink, ";
            insertQuery += "movie_link, ";
            insertQuery += "type_video, ";
            insertQuery += "source, ";
            insertQuery += "keyword, ";
            insertQuery += "red, ";
            insertQuery += "green, ";
            insertQuery += "blue, ";
            insertQuery += "premium, ";
            insertQuery += "a_la_une, ";
            insertQuery += "teaserLink ";
            insertQuery += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

            for (int i = 0; i < articles.length(); i++) {

                JSONObject article = articles.getJSONObject(i);
                ArrayList<String> params = new ArrayList<>();

                params.add(FLUtils.getStringValueFromJSON(article, "id"));

                String title = FLUtils.getStringValueFromJSON(article, "title");
                params.add(title);

                // In this payload the editor id is the flat editor key and the date is the date
                // key, unlike saveArticle's nested author object and createDate.
                params.add(FLUtils.getStringValueFromJSON(article, "editor"));
                params.add(FLUtils.getStringValueFromJSON(article, "date"));
                params.add(FLUtils.getStringValueFromJSON(article, "content"));
                params.add(FLUtils.getStringValueFromJSON(article, "image").replace("http://medias.newsportal.example", "https://medias.newsportal.example"));
                params.add(FLUtils.getStringValueFromJSON(article, "image_legend"));
                params.add(FLUtils.getStringValueFromJSON(article, "image_credit"));
                params.add(FLUtils.getStringValueFromJSON(article, "longitude"));
                params.add(FLUtils.getStringValueFromJSON(article, "latitude"));
                params.add(FLUtils.getStringValueFromJSON(article, "link"));

                // Any non-null fullArticleLink wins; otherwise link is stored in both link
                // columns.
                String link = FLUtils.getStringValueFromJSON(article, "link");
                if (FLUtils.getStringValueFromJSON(article, "fullArticleLink") != null) {
                    link = FLUtils.getStringValueFromJSON(article, "fullArticleLink");
                }
                params.add(link);

                final String movieLink = FLUtils.getStringValueFromJSON(article, "movie_link");
                params.add(movieLink);

                // type_video is stored as sent, and getTypeNews maps it when read, so unknown
                // codes read back as text articles. Type 6 also logs the title and movie link at
                // error level.
                String type = FLUtils.getStringValueFromJSON(article, "type_video");
                if ("6".equals(type)) {
                    Log.e("FLIVE", "[DIGITEKA] " + title + " : " + movieLink);
                }
                params.add(type);

                params.add(FLUtils.getStringValueFromJSON(article, "source"));
                params.add(FLUtils.getStringValueFromJSON(article, "keyword"));
                // The short r, v and b keys fill the red, green and blue columns, in that order.
                params.add(FLUtils.getStringValueFromJSON(article, "r"));
                params.add(FLUtils.getStringValueFromJSON(article, "v"));
                params.add(FLUtils.getStringValueFromJSON(article, "b"));
                params.add(FLUtils.getBooleanValueFromJSON(article, "premium") ? "1" : "0");
                params.add(FLUtils.getBooleanValueFromJSON(article, "a_la_une") ? "1" : "0");
                params.add(FLUtils.getStringValueFromJSON(article, "teaserLink"));

                db.execSQL(insertQuery, params.toArray(new String[params.size()]));
            }

            String insertCategoriesQuery = "INSERT INTO news_categories (";
            insertCategoriesQuery += "news_id, ";
            insertCategoriesQuery += "category_id, ";
            insertCategoriesQuery += "position ";
            insertCategoriesQuery += ") VALUES (?, ?, ?)";

            for (int i = 0; i < articles.length(); i++) {

                JSONObject article = articles.getJSONObject(i);

                // An article without a categories key gets no links, and because of the first
                // pass, any earlier links for that id are gone as well.
                if (article.has("categories")) {
                    JSONArray categories = article.getJSONArray("categories");
                    JSONArray positions = null;
                    // When positions is absent, getJSONArray throws and the categories array
                    // doubles as positions, so each link's position equals its category id.
                    // Example: categories [3, 7] with no positions gives rows (id, 3, 3) and (id,
                    // 7, 7). positions is indexed in step with categories, so it needs at least as
                    // many entries.
                    try {
                        positions = article.getJSONArray("positions");
                    } catch (JSONException e) {
                        positions = categories;
                    }

                    if (categories != null && categories.length() > 0) {
                        for (int j = 0; j < categories.length(); j++) {
                            int category = categories.getInt(j);
                            int pos = positions.getInt(j);
                            ArrayList<String> params = new ArrayList<>();
                            params.add(FLUtils.getStringValueFromJSON(article, "id"));
                            params.add(String.valueOf(category));
                            params.add(String.valueOf(pos));
                            db.execSQL(insertCategoriesQuery, params.toArray(new String[params.size()]));
                        }
                    }
                }
            }

            db.execSQL("COMMIT;");

        } catch (Exception e) {
            Log.v("FLArticleDAO", "error while saving news : " + e);
        } finally {
            if (dbHelper != null) {
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while saving news : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
    }

    /**
     * Builds one of four queries, checking the arguments in this order. idNews > 0 fetches that
     * single article; otherwise idCategory > 0 lists that category's news; otherwise a non-empty
     * keyword lists news with exactly that keyword; otherwise it lists news by favorite editors.
     * nombre and offset page the result through LIMIT and OFFSET. Returns null, not an empty list,
     * when no row matches or the query fails.
     */
    public static ArrayList<FLNews> newsWithIdCategory(Context context, int idNews, int idCategory, String keyword, int nombre, int offset) {

        ArrayList<FLNews> newsList = null;
        QueriesLibrary dbHelper = null;
        Cursor c = null;

        while (!FLUtils.lockBase()) {
            SystemClock.sleep(100);
        }

        try {

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            // Column order matters: the cursor is read by index below (0 to 32), so adding or
            // moving a selected expression means renumbering every getter after it.
            String query = "SELECT COALESCE(news.id_news, 0), COALESCE(news.title, ''), ";
            query += "COALESCE(news.date, 0), ";
            query += "COALESCE(news.content, ''), ";
            query += "COALESCE(news.image, ''), ";
            query += "COALESCE(news.longitude, 0.0), ";
            query += "COALESCE(news.latitude, 0.0), ";
            query += "COALESCE(news.link, ''), ";
            query += "COALESCE(news.fullArticleLink, ''), ";
            query += "COALESCE(news.movie_link, ''), ";
            query += "COALESCE(news.type_video, 0), ";
            query += "COALESCE(news.source, ''), ";
            query += "COALESCE(news.keyword, ''), ";
            query += "COALESCE(news.red, 0), ";
            query += "COALESCE(news.green, 0), ";
            query += "COALESCE(news.blue, 0), ";
            query += "COALESCE(news.premium, 0), ";
            query += "COALESCE(news.a_la_une, 0), ";
            // Yields 1 when a reading mark exists for the article and 0 otherwise, which feeds
            // setRead. Column 29 does the same for favorites.
            query += "COALESCE(readings.id_news, 0) > 0, ";
            query += "COALESCE(editors.id_editor, 0), ";
            query += "COALESCE(editors.name, ''), ";
            query += "COALESCE(editors.logo, ''), ";
            query += "COALESCE(editors.message, ''), ";
            query += "COALESCE(editors.message_url, ''), ";
            query += "COALESCE(editors.banner, ''), ";
            query += "COALESCE(editors.banner_url, ''), ";
            query += "COALESCE(editors.banner_width, 1), ";
            query += "COALESCE(editors.banner_height, 1), ";
            query += "COALESCE(editors.pub_active, 0), ";
            query += "COALESCE(favorites.id_editor, 0) > 0, ";
            query += "COALESCE(news.image_credit, ''), ";
            query += "COALESCE(news.image_legend, ''), ";
            query += "COALESCE(news.teaserLink, '') ";
            query += "FROM news ";
            query += "LEFT JOIN readings ";
            query += "ON (news.id_news = readings.id_news) ";
            query += "LEFT JOIN editors ";
            query += "ON (news.editor_id = editors.id_editor) ";
            query += "LEFT JOIN favorites ";
            query += "ON (editors.id_editor = favorites.id_editor) ";

            boolean find = false;
            if (idNews > 0) {
                query += "WHERE news.id_news = ? ";
            }
            else {
                // news_categories is joined only in this branch. Its LEFT JOIN behaves as an inner
                // join because the WHERE filters on its column.
                if (idCategory > 0) {
                    // news_categories is joined only in this branch. The ORDER BY below uses its
                    // position column only when this branch is taken.
                    query += "LEFT JOIN news_categories ";
                    query += "ON (news.id_news = news_categories.news_id) ";
                    query += "WHERE news_categories.category_id = ? ";
                    find = true;
                }
                else if (keyword != null && keyword.length() > 0) {
                    query += "WHERE news.keyword = ? ";
                    find = true;
                }
                else {
                    // Default mode: the favorites join matches only editors that are in favorites,
                    // so this keeps news from favorite editors. With no favorites there are no
                    // rows, and the method returns null.
                    query += "WHERE favorites.id_editor != 0 ";
                    find = true;
                }
            }
            // Category pages sort by the link's position first, highest first. Every list mode
            // then puts a_la_une items ahead, then the newest date, with the id as the final
            // tiebreak. The single-article mode skips the a_la_une key because find stays false.
            query += "ORDER BY ";
            if (idNews <= 0 && idCategory > 0) {
                query += "news_categories.position DESC, ";
            }
            if (find) {
                query += "news.a_la_une DESC, ";
            }
            query += "news.date DESC, ";
            query += "news.id_news DESC ";
            query += "LIMIT ? ";
            query += "OFFSET ? ";

            // Bound values must follow the placeholders in order: one filter value, then LIMIT,
            // then OFFSET. The favorites mode has no filter placeholder, so it binds only two
            // values. Example: idCategory 4, nombre 20, offset 40 gives {"4", "20", "40"}, which
            // is rows 41 to 60 of that category.
            String[] params = null;
            if (idNews > 0) {
                params = new String[] { String.valueOf(idNews), String.valueOf(nombre), String.valueOf(offset) };
            }
            else {
                if (idCategory > 0) {
                    params = new String[] { String.valueOf(idCategory), String.valueOf(nombre), String.valueOf(offset) };
                }
                else if (keyword != null && keyword.length() > 0) {
                    params = new String[] { keyword, String.valueOf(nombre), String.valueOf(offset) };
                }
                else {
                    params = new String[] { String.valueOf(nombre), String.valueOf(offset) };
                }
            }

            c = db.rawQuery(query, params);

            // newsList is created only here, which is why an empty result returns null.
            if (c.getCount() > 0) {

                newsList = new ArrayList<>();

                while (c.moveToNext()) {

                    FLNews article = new FLNews();
                    article.setIdNews(c.getInt(0));
                    article.setTitle(c.getString(1));
                    // Stored dates are in seconds, and multiplying by 1000 gives the milliseconds
                    // Date expects; for example, 1000 becomes 1,000,000 ms.
                    article.setDate(new Date(c.getLong(2) * 1000));
                    article.setContent(c.getString(3));

                    String image = c.getString(4);
                    if (image.startsWith("http://")) {
                        image = image.replaceFirst("http://", "https://");
                    }
                    article.setImage(image);

                    article.setLongitude(c.getDouble(5));
                    article.setLatitude(c.getDouble(6));
                    article.setLink(c.getString(7));
                    article.setFullArticleLink(c.getString(8));
                    article.setMovieLink(c.getString(9));

                    FLNews.FLNewsType newsType = FLArticleDAO.getTypeNews(c.getInt(10));
                    article.setType(newsType);

                    article.setSource(c.getString(11));
                    article.setKeyword(c.getString(12));

                    article.setRed(c.getInt(13));
                    article.setGreen(c.getInt(14));
                    article.setBlue(c.getInt(15));
                    article.setPremium(c.getInt(16) == 1);
                    article.setaLaUne(c.getInt(17) == 1);
                    article.setRead(c.getInt(18) == 1);

                    article.getEditor().setIdEditor(c.getInt(19));
                    article.getEditor().setName(c.getString(20));
                    article.getEditor().setLogo(c.getString(21));
                    article.getEditor().setMessage(c.getString(22));
                    article.getEditor().setMessageUrl(c.getString(23));
                    article.getEditor().setBanner(c.getString(24));
                    article.getEditor().setBannerUrl(c.getString(25));
                    article.getEditor().setBannerWidth(c.getDouble(26));
                    article.getEditor().setBannerHeight(c.getDouble(27));
                    // pub_active counts as true only when its stored text is exactly "true". A
                    // stored 1, or the COALESCE default 0, reads as false.
                    article.getEditor().setPubActive(c.getString(28).contentEquals("true"));

                    // The favorite flag is the query's 0/1 comparison read as text, so "1" means
                    // the editor is in favorites.
                    article.getEditor().setFavorite(c.getString(29).contentEquals("1"));

                    article.setImage_credit(c.getString(30));
                    article.setImage_legend(c.getString(31));
                    article.setTeaserLink(c.getString(32));

                    newsList.add(article);
                }
            }

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while getting news with category : " + e);
        } finally {
            if (dbHelper != null) {
                if (c != null) {
                    c.close();
                }
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while getting news with category : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
        return newsList;
    }

    /**
     * Suggests up to nombre other articles that share at least one category with currentArticleId.
     * Unread ones come first, then those whose keyword equals the given one, then the rest in
     * random order. It always returns a list, which is empty when nothing matches or the query
     * fails.
     */
    public static ArrayList<FLNews> randomNewsWithoutId(Context context, int currentArticleId, String keyword, int nombre) {

        ArrayList<FLNews> newsList = new ArrayList<>();
        QueriesLibrary dbHelper = null;
        Cursor c = null;

        while (!FLUtils.lockBase()) {
            SystemClock.sleep(100);
        }

        try {

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            String query = "SELECT COALESCE(news.id_news, 0), COALESCE(news.title, ''), ";
            query += "COALESCE(news.date, 0), ";
            query += "COALESCE(news.content, ''), ";
            query += "COALESCE(news.image, ''), ";
            query += "COALESCE(news.longitude, 0.0), ";
            query += "COALESCE(news.latitude, 0.0), ";
            query += "COALESCE(news.link, ''), ";
            query += "COALESCE(news.fullArticleLink, ''), ";
            query += "COALESCE(news.movie_link, ''), ";
            query += "COALESCE(news.type_video, 0), ";
            query += "COALESCE(news.source, ''), ";
            query += "COALESCE(news.keyword, ''), ";
            query += "COALESCE(news.red, 0), ";
            query += "COALESCE(news.green, 0), ";
            query += "COALESCE(news.blue, 0), ";
            query += "COALESCE(news.premium, 0), ";
            query += "COALESCE(news.a_la_une, 0), ";
            // Aliased as is_read so the ORDER BY below can sort unread (0) before read (1).
            query += "COALESCE(readings.id_news, 0) > 0 AS is_read, ";
            query += "COALESCE(editors.id_editor, 0), ";
            query += "COALESCE(editors.name, ''), ";
            query += "COALESCE(editors.logo, ''), ";
            query += "COALESCE(editors.message, ''), ";
            query += "COALESCE(editors.message_url, ''), ";
            query += "COALESCE(editors.banner, ''), ";
            query += "COALESCE(editors.banner_url, ''), ";
            query += "COALESCE(editors.banner_width, 1), ";
            query += "COALESCE(editors.banner_height, 1), ";
            query += "COALESCE(editors.pub_active, 0), ";
            query += "COALESCE(favorites.id_editor, 0) > 0, ";
            // This select list ends with teaserLink as column 30 and has no image credit or
            // legend, so its indexes match newsWithIdCategory only up to 29.
            query += "COALESCE(news.teaserLink, '') ";
            query += "FROM news ";
            query += "LEFT JOIN readings ";
            query += "ON (news.id_news = readings.id_news) ";
            query += "LEFT JOIN editors ";
            query += "ON (news.editor_id = editors.id_editor) ";
            query += "LEFT JOIN favorites ";
            query += "ON (editors.id_editor = favorites.id_editor) ";
            query += "LEFT JOIN news_categories ";
            query += "ON (news.id_news = news_categories.news_id) ";
            // The current article id is bound twice: once to exclude it, and once in the subquery
            // that collects its own categories.
            query += "WHERE news.id_news != ? ";
            query += "AND news_categories.category_id IN ";
            query += "(SELECT categories.category_id FROM news_categories AS categories WHERE categories.news_id = ?) ";
            // (news.keyword = ?) is 1 for a match and 0 otherwise, so DESC puts same-keyword items
            // first within each read group. RANDOM() only shuffles ties.
            query += "ORDER BY is_read ASC, ";
            query += "(news.keyword = ?) DESC,  ";
            query += "RANDOM() DESC ";
            query += "LIMIT ? ";

            // Bind order follows the placeholders: id, id, keyword, limit.
            String[] params = new String[] { String.valueOf(currentArticleId), String.valueOf(currentArticleId), String.valueOf(keyword), String.valueOf(nombre) };
            c = db.rawQuery(query, params);

            if (c.getCount() > 0) {

                while (c.moveToNext()) {

                    FLNews article = new FLNews();
                    article.setIdNews(c.getInt(0));
                    article.setTitle(c.getString(1));
                    article.setDate(new Date(c.getLong(2) * 1000));
                    article.setContent(c.getString(3));

                    String image = c.getString(4);
                    if (image.startsWith("http://")) {
                        image = image.replaceFirst("http://", "https://");
                    }
                    article.setImage(image);

                    article.setLongitude(c.getDouble(5));
                    article.setLatitude(c.getDouble(6));
                    article.setLink(c.getString(7));
                    article.setFullArticleLink(c.getString(8));
                    article.setMovieLink(c.getString(9));

                    FLNews.FLNewsType newsType = FLArticleDAO.getTypeNews(c.getInt(10));
                    article.setType(newsType);

                    article.setSource(c.getString(11));
                    article.setKeyword(c.getString(12));

                    article.setRed(c.getInt(13));
                    article.setGreen(c.getInt(14));
                    article.setBlue(c.getInt(15));
                    article.setPremium(c.getInt(16) == 1);
                    article.setaLaUne(c.getInt(17) == 1);
                    article.setRead(c.getInt(18) == 1);

                    article.getEditor().setIdEditor(c.getInt(19));
                    article.getEditor().setName(c.getString(20));
                    article.getEditor().setLogo(c.getString(21));
                    article.getEditor().setMessage(c.getString(22));
                    article.getEditor().setMessageUrl(c.getString(23));
                    article.getEditor().setBanner(c.getString(24));
                    article.getEditor().setBannerUrl(c.getString(25));
                    article.getEditor().setBannerWidth(c.getDouble(26));
                    article.getEditor().setBannerHeight(c.getDouble(27));
                    article.getEditor().setPubActive(c.getString(28).contentEquals("true"));
                    article.getEditor().setFavorite(c.getString(29).contentEquals("1"));

                    article.setTeaserLink(c.getString(30));

                    newsList.add(article);
                }
            }

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while getting random news : " + e);
        } finally {
            if (dbHelper != null) {
                if (c != null) {
                    c.close();
                }
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while getting random news : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
        return newsList;
    }

    /**
     * Picks up to nombre sponsored items for an article page. It first takes items linked to a
     * category the article is in and placed as 'article' or 'both', lowest priority value first
     * and random within a priority. If that finds at least one item but fewer than nombre, it tops
     * up from items linked to any selected category. When the first query finds none, the top-up
     * is skipped and the list is empty. This method uses no BEGIN/COMMIT.
     */
    public static ArrayList<FLSponsorise> randomSponsorisesWithId(Context context, int idNews, int nombre) {

        ArrayList<FLSponsorise> sponsorisesList = new ArrayList<>();
        QueriesLibrary dbHelper = null;
        Cursor c = null;

        try {

            while (!FLUtils.lockBase()) {
                SystemClock.sleep(100);
            }

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // DISTINCT collapses the repeated rows the category joins produce when an item and the
            // article share several categories.
            String query = "SELECT DISTINCT COALESCE(id_sponsorise, 0), COALESCE(title, ''), ";
            query += "COALESCE(content, ''), ";
            query += "COALESCE(image, ''), ";
            query += "COALESCE(link, '') ";
            query += "FROM sponsorises ";
            query += "LEFT JOIN sponsorises_categories ";
            query += "ON (id_sponsorise = sponsorise_id) ";
            query += "LEFT JOIN news_categories ";
            query += "ON (sponsorises_categories.category_id = news_categories.category_id) ";
            // Filtering on news_categories.news_id means an item qualifies only through a category
            // it shares with the article.
            query += "WHERE news_categories.news_id = ? ";
            query += "AND emplacement IN ('article', 'both') ";
            // Ascending priority picks lower values first, and RANDOM() breaks ties, so repeated
            // calls can return different items.
            query += "ORDER BY priority ASC, ";
            query += "RANDOM() DESC ";
            query += "LIMIT ? ";

            c = db.rawQuery(query, new String[] { String.valueOf(idNews), String.valueOf(nombre) });

            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    FLSponsorise sponsorise = new FLSponsorise();
                    sponsorise.setIdSponsorise(c.getInt(0));
                    sponsorise.setTitle(c.getString(1));
                    sponsorise.setContent(c.getString(2));
                    sponsorise.setImage(c.getString(3));
                    sponsorise.setLink(c.getString(4));

                    sponsorisesList.add(sponsorise);
                }
            }

            // Top up with sponsorises from the selected categories
            if (sponsorisesList.size() > 0 && sponsorisesList.size() < nombre) {

                // Example: with nombre 3 and one first-round hit, this query can add up to two
                // more, because the loop below stops adding once the list reaches 3. This query
                // has no emplacement filter, so items placed only on the timeline can be added
                // here.
                query = "SELECT DISTINCT COALESCE(id_sponsorise, 0), COALESCE(title, ''), ";
                query += "COALESCE(content, ''), ";
                query += "COALESCE(image, ''), ";
                query += "COALESCE(link, '') ";
                query += "FROM sponsorises ";
                query += "LEFT JOIN sponsorises_categories ";
                query += "ON (id_sponsorise = sponsorise_id) ";
                query += "LEFT JOIN categories ";
                query += "ON (sponsorises_categories.category_id = categories.id_category) ";
                query += "WHERE categories.selected = 1 ";
                query += "ORDER BY priority ASC, ";
                query += "RANDOM() DESC ";
                query += "LIMIT ? ";

                // The first cursor is closed before c is reassigned; the finally block closes the
                // second one.
                c.close();
                c = db.rawQuery(query, new String[] { String.valueOf(nombre) });

                if (c.getCount() > 0) {
                    while (c.moveToNext()) {
                        if (sponsorisesList.size() < nombre) {
                            FLSponsorise sponsorise = new FLSponsorise();
                            sponsorise.setIdSponsorise(c.getInt(0));
                            sponsorise.setTitle(c.getString(1));
                            sponsorise.setContent(c.getString(2));
                            sponsorise.setImage(c.getString(3));
                            sponsorise.setLink(c.getString(4));

                            sponsorisesList.add(sponsorise);
                        }
                    }
                }
            }

        } catch (Exception e) {
            Log.v("FLArticleDAO", "error while getting random sponsorises : " + e);
        } finally {
            if (dbHelper != null) {
                if (c != null) {
                    c.close();
                }
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while getting random sponsorises : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
        return sponsorisesList;
    }

    /**
     * Returns one timeline sponsored item for a category whose priority is at least the given
     * value. It prefers the lowest such priority and chooses randomly among ties, and returns null
     * when none qualifies or on error. Example: with priorities 1, 2, 2 and 5 and priority 2
     * requested, it returns one of the two priority-2 items.
     */
    public static FLSponsorise randomSponsoriseWithIdCategory(Context context, int idCategory, int priority) {

        FLSponsorise sponsorise = null;
        QueriesLibrary dbHelper = null;
        Cursor c = null;

        while (!FLUtils.lockBase()) {
            SystemClock.sleep(100);
        }

        try {

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            String query = "SELECT DISTINCT COALESCE(id_sponsorise, 0), COALESCE(title, ''), ";
            query += "COALESCE(content, ''), ";
            query += "COALESCE(image, ''), ";
            query += "COALESCE(link, '') ";
            query += "FROM sponsorises ";
            query += "LEFT JOIN sponsorises_categories ";
            query += "ON (id_sponsorise = sponsorise_id) ";
            // The category filter on the link table makes the LEFT JOIN act as a match, and
            // emplacement excludes items meant only for article pages.
            query += "WHERE sponsorises_categories.category_id = ? ";
            query += "AND priority >= ? ";
            query += "AND emplacement IN ('timeline', 'both') ";
            query += "ORDER BY priority ASC, ";
            query += "RANDOM() DESC ";
            query += "LIMIT 1 ";

            c = db.rawQuery(query, new String[] { String.valueOf(idCategory), String.valueOf(priority) });

            // LIMIT 1 means the loop runs at most once, so it makes at most one assignment.
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    sponsorise = new FLSponsorise();
                    sponsorise.setIdSponsorise(c.getInt(0));
                    sponsorise.setTitle(c.getString(1));
                    sponsorise.setContent(c.getString(2));
                    sponsorise.setImage(c.getString(3));
                    sponsorise.setLink(c.getString(4));
                }
            }

        } catch (Exception e) {
            Log.v("FLArticleDAO", "error while getting random sponsorise for category : " + e);
        } finally {
            if (dbHelper != null) {
                if (c != null) {
                    c.close();
                }
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while getting random sponsorise for category : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
        return sponsorise;
    }

    /**
     * Adds one editor to favorites. INSERT OR REPLACE lets this be called again for an editor that
     * is already a favorite; an SQL error is only logged.
     */
    public static void addFavoriteWithIdEditor(Context context, int idEditor) {

        QueriesLibrary dbHelper = null;
        while (!FLUtils.lockBase()) {
            SystemClock.sleep(100);
        }

        try {

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            String insertQuery = "INSERT OR REPLACE INTO favorites (";
            insertQuery += "id_editor ";
            insertQuery += ") VALUES ( ? )";
            db.execSQL(insertQuery, new String[] { String.valueOf(idEditor) });

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while adding favorite : " + e);
        } finally {
            if (dbHelper != null) {
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while adding favorite : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
    }

    /**
     * Deletes every favorites row for that editor; an id that is not present changes nothing.
     */
    public static void removeFavoriteWithIdEditor(Context context, int idEditor) {

        QueriesLibrary dbHelper = null;
        while (!FLUtils.lockBase()) {
            SystemClock.sleep(100);
        }

        try {

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            String deleteQuery = "DELETE FROM favorites ";
            deleteQuery += "WHERE id_editor = ? ";
            db.execSQL(deleteQuery, new String[] { String.valueOf(idEditor) });

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while removing favorite : " + e);
        } finally {
            if (dbHelper != null) {
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while removing favorite : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
    }

    /**
     * Records that an article was read now, as epoch seconds, with sended reset to 0 so readings()
     * includes it in the next upload. INSERT OR REPLACE lets a repeated read overwrite the earlier
     * mark with a new date, which makes it pending again.
     */
    public static void readNewsWithId(Context context, int idNews) {

        QueriesLibrary dbHelper = null;
        while (!FLUtils.lockBase()) {
            SystemClock.sleep(100);
        }

        try {

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            String query = "INSERT OR REPLACE INTO readings (";
            query += "id_news, ";
            query += "date, ";
            query += "sended ";
            query += ") VALUES (?, ?, 0)";
            db.execSQL(query, new String[] { String.valueOf(idNews), String.valueOf(System.currentTimeMillis() / 1000L) });

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while reading news : " + e);
        } finally {
            if (dbHelper != null) {
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while reading news : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
    }

    /**
     * Collects every unsent reading mark into one string of id,date pairs joined by |. For
     * example, marks (12, 500) and (15, 800) give "12,500|15,800". Returns "" when nothing is
     * pending, which sendReadings treats as nothing to send.
     */
    public static String readings(Context context) {

        String readings = "";
        QueriesLibrary dbHelper = null;
        Cursor c = null;

        while (!FLUtils.lockBase()) {
            SystemClock.sleep(100);
        }

        try {

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            String query = "SELECT COALESCE(id_news, 0), COALESCE(date, 0), ";
            query += "COALESCE(sended, 0) ";
            query += "FROM readings ";
            query += "WHERE sended = 0 ";

            c = db.rawQuery(query, null);

            // Format: "id,date|id,date|..."
            while (c.moveToNext()) {
                // A separator goes before every pair except the first, so the string never has a
                // leading or trailing |.
                if (readings.length() > 0) {
                    readings += "|";
                }
                readings += c.getString(0);
                readings += ",";
                readings += c.getString(1);
            }

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while getting readings : " + e);
        } finally {
            if (dbHelper != null) {
                if (c != null) {
                    c.close();
                }
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while getting readings : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
        return readings;
    }

    /**
     * Marks as sent the readings listed in the upload string built by readings(), so a reading
     * recorded after it stays pending.
     */
    public static void updateReadings(Context context, String readings) {

        QueriesLibrary dbHelper = null;
        while (!FLUtils.lockBase()) {
            SystemClock.sleep(100);
        }

        try {

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            // A row matches only when its exact id,date pair is a whole |-delimited item of the
            // sent string. Wrapping the string in | on both sides lets the first and last pairs
            // match too. Example: "12,500|15,800" becomes "|12,500|15,800|". Row (12, 500) matches
            // '%|12,500|%', while row (2, 500) does not, because its pattern needs a | right
            // before the 2.
            String query = "UPDATE readings ";
            query += "SET sended = 1 ";
            query += "WHERE '|' || ? || '|' LIKE '%|' || id_news || ',' || date || '|%' ";
            db.execSQL(query, new String[] { readings });

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while updating readings : " + e);
        } finally {
            if (dbHelper != null) {
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while updating readings : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
    }

    /**
     * Seeds a first-run welcome in one transaction, with texts from string resources. It inserts
     * category 1 (selected, position 0), editor 1, news 1 dated one minute before now, and the
     * link between the news and the category. Plain INSERTs are used, so these ids need to be free
     * when it runs.
     */
    public static void importWelcomeDatas(Context context) {

        QueriesLibrary dbHelper = null;
        while (!FLUtils.lockBase()) {
            SystemClock.sleep(100);
        }

        try {

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            String query = "INSERT INTO categories (";
            query += "id_category, ";
            query += "name, ";
            query += "position, ";
            query += "selected ";
            query += ") VALUES (1, ?, 0, 1);";
            db.execSQL(query, new String[] { context.getResources().getString(R.string.bienvenue) });

            query = "INSERT INTO editors (";
            query += "id_editor, ";
            query += "name, ";
            query += "logo, ";
            query += "message, ";
            query += "message_url, ";
            query += "banner, ";
            query += "banner_url, ";
            query += "banner_width, ";
            query += "banner_height, ";
            query += "pub_active, ";
            query += "deleted ";
            query += ") VALUES (1, 'News Portal', '', '', '', '', '', 1, 1, 0, 0);";
            db.execSQL(query);

            query = "INSERT INTO news (";
            query += "id_news, ";
            query += "title, ";
            query += "editor_id, ";
            query += "date, ";
            query += "content, ";
            query += "image, ";
            query += "image_legend, ";
            query += "image_credit, ";
            query += "longitude, ";
            query += "latitude, ";
            query += "link, ";
            query += "fullArticleLink, ";
            query += "keyword, ";
            query += "red, ";
            query += "green, ";
            query += "blue, ";
            query += "premium, ";
            query += "teaserLink ";
            // The bound date is now minus 60 seconds, in the same epoch-seconds unit as the other
            // news dates. Columns not listed here, such as movie_link, type_video and a_la_une,
            // are left to the table's defaults, and the readers turn NULLs into 0 or '' through
            // COALESCE.
            query += ") VALUES (1, ?, 1, ?, ?, '', '', '', 0.0, 0.0, 'https://www.newsportal.example', 'https://www.newsportal.example', '', 0, 0, 0, 0, '');";
            db.execSQL(query, new String[] { context.getResources().getString(R.string.bienvenue_article_titre),
                    String.valueOf(new Date().getTime() / 1000L - 60L),
                    context.getResources().getString(R.string.bienvenue_article_contenu) });

            // No position is inserted for this link, unlike the links written by saveNews.
            query = "INSERT INTO news_categories (";
            query += "news_id, ";
            query += "category_id ";
            query += ") VALUES (1, 1);";
            db.execSQL(query);

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while inserting welcome news : " + e);
        } finally {
            if (dbHelper != null) {
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while inserting welcome news : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
    }

    /**
     * Upload cycle: it reads the pending marks, sends them, and marks exactly that string as sent
     * only when the response carries status 0. A null response, a missing status or a non-integer
     * status leaves the marks pending for the next call. The lock is not held across the three
     * steps.
     */
    public static void sendReadings(Context context) {

        if (context == null) {
            return;
        }

        String readings = FLArticleDAO.readings(context);
        if (readings != null && readings.length() > 0) {

            JSONObject response = FLWebservices.sendReadings(context, readings);
            if (response != null) {

                // -1 is the default, so a response without a status counts as a failure.
                int status = -1;
                try {
                    if (response.has("status")) {
                        status = response.getInt("status");
                    }
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error sendReadings : " + e);
                }

                if (status == 0) {
                    updateReadings(context, readings);
                }
            }
        }
    }

    /**
     * Maps the stored type code to FLNews.FLNewsType. Codes 1 to 6 select the six non-text
     * constants in the order listed. 0, which is the COALESCE default for a missing type, and any
     * other value give FLNewsTypeText. Example: a stored "3" reads back through getInt as 3 and
     * selects the third case.
     */
    public static FLNews.FLNewsType getTypeNews(int type) {

        FLNews.FLNewsType typeArticle = FLNews.FLNewsType.FLNewsTypeText;

        switch (type) {
            case 1:
                typeArticle = FLNews.FLNewsType.FLNewsTypePodcast;
                break;
            case 2:
                typeArticle = FLNews.FLNewsType.FLNewsTypeYouTube;
                break;
            case 3:
                typeArticle = FLNews.FLNewsType.FLNewsTypeDailymotion;
                break;
            case 4:
                typeArticle = FLNews.FLNewsType.FLNewsTypeVimeo;
                break;
            case 5:
                typeArticle = FLNews.FLNewsType.FLNewsTypeFranceLive;
                break;
            case 6:
                typeArticle = FLNews.FLNewsType.FLNewsTypeDigiteka;
                break;
            default:
                break;
        }

        return typeArticle;
    }

    /**
     * Lists the top-three entries in position order, each with a read flag from readings. Position
     * drives the ordering but is not copied onto FLTop3. Returns an empty list when the table is
     * empty or the query fails.
     */
    public static ArrayList<FLTop3> top3(Context context) {

        ArrayList<FLTop3> top3List = new ArrayList<>();
        QueriesLibrary dbHelper = null;
        Cursor c = null;

        while (!FLUtils.lockBase()) {
            SystemClock.sleep(100);
        }

        try {

            dbHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.execSQL("BEGIN;");

            String query = "SELECT COALESCE(position, 0), COALESCE(news_id, 0), ";
            query += "COALESCE(title, ''), ";
            // The read flag is 1 whenever a reading mark exists for the entry's news id, even if
            // that article is not stored in news.
            query += "COALESCE(readings.id_news, 0) > 0 ";
            query += "FROM top3 ";
            query += "LEFT JOIN readings ";
            query += "ON (top3.news_id = readings.id_news) ";
            query += "ORDER BY position ASC ";

            c = db.rawQuery(query, null);

            while (c.moveToNext()) {

                FLTop3 top = new FLTop3();
                top.setIdNews(c.getInt(1));
                top.setTitle(c.getString(2));
                top.setRead(c.getInt(3) == 1);

                top3List.add(top);
            }

            db.execSQL("COMMIT;");

        } catch (SQLException e) {
            Log.v("FLArticleDAO", "error while getting top3 : " + e);
        } finally {
            if (dbHelper != null) {
                if (c != null) {
                    c.close();
                }
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    Log.v("FLArticleDAO", "error while getting top3 : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
        return top3List;
    }
}
