package galrolor.francelive.francelive.sqlite;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;

import galrolor.francelive.francelive.utils.FLUtils;

public class QueriesLibrary extends SQLiteOpenHelper {

    /**
     * Default file name; open replaces it with a per-version name.
     */
    private static String DB_NAME = "francelive.sqlite";
    private static String DB_ASSET_NAME = "francelive.sqlite";
    /**
     * Joined directly to DB_NAME, so it must end with a path separator for the existence check and
     * the copy to target the intended folder.
     */
    public static String DB_PATH = "";
    private static QueriesLibrary instance = null;
    private static SimpleDateFormat sqlInputDateFormatter;
    private static SimpleDateFormat sqlOutputDateFormatter;

    /**
     * Lazily creates the single shared helper. The method is synchronized so that concurrent first
     * calls cannot build two helpers; later calls ignore the context argument.
     */
    public static synchronized QueriesLibrary getInstance(Context context) {

        if (instance == null) {
            instance = new QueriesLibrary(context);
        }

        return instance;
    }

    public QueriesLibrary(Context context) {

        // The schema version is fixed at 1. Versions are separated by switching the file name in
        // open rather than through onUpgrade.
        super(context, DB_NAME, null, 1);

    }

    public static void open(Context context) {

        // Stays 1 when the package lookup fails, which gives the name francelive_1.sqlite.
        int versionCode = 1;

        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException ignore) {

        }

        // one database file per app version; a missing file means a fresh copy from the assets
        DB_NAME = "francelive_" + versionCode + ".sqlite";
        // For example, version code 12 gives DB_PATH followed by francelive_12.sqlite.
        File dbFile = new File(DB_PATH + DB_NAME);
        if (!dbFile.exists()) {

            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            final SharedPreferences.Editor e = prefs.edit();
            // Resets last_update to -1 for the newly copied database.
            e.putLong("last_update", -1);
            e.apply();
            creerBase(context);
        }
        else {

            // The order matters: patch_v4_7 alters the sponsorises table that patch_v4_5 creates,
            // and each patch does nothing if its change is already present.
            patch_v4_5(context);
            patch_v4_7(context);
            patch_v5_1(context);

        }
    }

    /**
     * Copies the bundled asset byte for byte to DB_PATH + DB_NAME, and only after the copy
     * completes imports the welcome data through FLArticleDAO.
     */
    private static void creerBase(Context context) {

        try {

            InputStream myInput = context.getAssets().open(DB_ASSET_NAME);
            File dir = new File(DB_PATH);
            // mkdir creates only the final directory level and returns false if it already exists.
            // createNewFile likewise leaves an existing file in place.
            dir.mkdir();
            File nf = new File(DB_PATH + DB_NAME);
            nf.createNewFile();

            OutputStream myOutput = new FileOutputStream(nf);

            byte[] buffer = new byte[1024];
            int length;

            // read returns -1 at the end of the stream, which ends the loop of 1024-byte chunks.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();

            FLArticleDAO.importWelcomeDatas(context);

        }
        catch (IOException e) {
            e.printStackTrace();
            // The IOException is rethrown as an Error. Error is not a subclass of Exception, so it
            // propagates past handlers that catch only Exception.
            throw new Error("error while copying database : " + e.getLocalizedMessage());
        }
    }

    /**
     * Creates sponsorises and sponsorises_categories when sponsorises is absent. The composite
     * primary key stops one sponsored item from being linked twice to the same category.
     */
    public static void patch_v4_5(Context context) {

        QueriesLibrary databaseHelper = null;
        Cursor cursor = null;
        try {

            while (!FLUtils.lockBase()) {
                SystemClock.sleep(100);
            }

            databaseHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            boolean tableExists = false;
            String queryString = "PRAGMA table_info(sponsorises)";

            // table_info returns one row per column and no rows for a missing table, so any row
            // means the table exists.
            cursor = db.rawQuery(queryString, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToNext()) {
                    tableExists = true;
                }
            }

            if (tableExists) {
                cursor.close();
                try {
                    databaseHelper.close();
                }
                catch (Exception e) {
                    Log.v("FLArticleDAO", "error while saving sponsorises : " + e);
                }
                // A return inside try skips the release that follows the finally block, so the
                // lock has to be cleared here before returning.
                FLUtils.baseIsLocked = false;
                return;
            }

            queryString = "CREATE TABLE [sponsorises] (";
            queryString += "id_sponsorise INTEGER PRIMARY KEY, ";
            queryString += "title TEXT, ";
            queryString += "content TEXT, ";
            queryString += "image TEXT, ";
            queryString += "link TEXT, ";
            queryString += "priority INTEGER ";
            queryString += ") ";
            db.execSQL(queryString);

            queryString = "CREATE TABLE [sponsorises_categories] (";
            queryString += "sponsorise_id INTEGER, ";
            queryString += "category_id INTEGER, ";
            queryString += "PRIMARY KEY (sponsorise_id,category_id) ";
            queryString += ") ";
            db.execSQL(queryString);

        }
        catch (SQLException e) {
            Log.v("QueriesLibrary", "error while patching database : " + e);
        }
        finally {
            if (databaseHelper != null) {
                if (cursor != null) {
                    cursor.close();
                }
                try {
                    databaseHelper.close();
                }
                catch (Exception e) {
                    Log.v("QueriesLibrary", "error while patching database : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
    }

    /**
     * Adds the emplacement column to sponsorises unless a column with that name is already listed.
     */
    public static void patch_v4_7(Context context) {

        QueriesLibrary databaseHelper = null;
        Cursor cursor = null;
        try {

            while (!FLUtils.lockBase()) {
                SystemClock.sleep(100);
            }

            databaseHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            boolean tableExists = false;
            String queryString = "PRAGMA table_info(sponsorises)";

            cursor = db.rawQuery(queryString, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Column 1 of each table_info row holds the column name.
                    if (cursor.getString(1).contentEquals("emplacement")) {
                        tableExists = true;
                        break;
                    }
                }
            }

            if (tableExists) {
                cursor.close();
                try {
                    databaseHelper.close();
                }
                catch (Exception e) {
                    Log.v("FLArticleDAO", "error while saving sponsorises : " + e);
                }
                FLUtils.baseIsLocked = false;
                return;
            }

            queryString = "ALTER TABLE sponsorises ";
            queryString += "ADD COLUMN emplacement TEXT ";
            db.execSQL(queryString);

        }
        catch (SQLException e) {
            Log.v("QueriesLibrary", "error while patching database : " + e);
        }
        finally {
            if (databaseHelper != null) {
                if (cursor != null) {
                    cursor.close();
                }
                try {
                    databaseHelper.close();
                }
                catch (Exception e) {
                    Log.v("QueriesLibrary", "error while patching database : " + e);
                }
            }
        }

        FLUtils.baseIsLocked = false;
    }

    /**
     * Uses the same check-then-alter steps to add the fullArticleLink column to news.
     */
    public static void patch_v5_1(Context context) {

        QueriesLibrary databaseHelper = null;
        Cursor cursor = null;
        try {

            while (!FLUtils.lockBase()) {
                SystemClock.sleep(100);
            }

            databaseHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            boolean tableExists = false;
            String queryString = "PRAGMA table_info(news)";

            cursor = db.rawQuery(queryString, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if (cursor.getString(1).contentEquals("fullArticleLink")) {
                        tableExists = true;
                        break;
                    }
                }
            }

            if (tableExists) {
                cursor.close();
                try {
                    databaseHelper.close();
                }
                catch (Exception e) {
                    Log.v("FLArticleDAO", "error while saving news : " + e);
                }
                // Cleared here for the same reason as the early returns above: the release after
                // finally is skipped by return.
                FLUtils.baseIsLocked = false;
                return;
            }

            queryString = "ALTER TABLE news ";
            queryString += "ADD COLUMN fullArticleLink TEXT ";
            db.execSQL(queryString);

        }
        catch (SQLException e) {
            Log.v("QueriesLibrary", "error while patching database : " + e);
        }
        finally {
            if (databaseHelper != null) {
                if (cursor != null) {
                    cursor.close();
                }
                try {
                    databaseHelper.close();
                }
                catch (Exception e) {
                    Log.v("QueriesLibrary", "error while patching database : " + e);
                }
            }
        }

        // Reached only on the patching path, including when the ALTER failed and was logged.
        FLUtils.baseIsLocked = false;
    }

    /**
     * Left empty: the tables come from the copied asset file and the patch methods.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
