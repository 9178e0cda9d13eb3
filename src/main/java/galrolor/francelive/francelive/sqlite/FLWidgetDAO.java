/*
 * Stores and reads the widget layout in the local SQLite table widgets. saveWidgets replaces the
 * whole table with rows taken from a JSON array. widgetsForCategory selects the rows that fit a
 * category, the current time of day and the weekday, and turns them into FLWidget objects. Both
 * wait on FLUtils.lockBase, run their SQL between BEGIN and COMMIT on the shared QueriesLibrary
 * instance, close the helper in finally and then clear FLUtils.baseIsLocked. Any other database
 * user must follow the same lock protocol.
 */
package galrolor.francelive.francelive.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import galrolor.francelive.francelive.models.FLWidget;
import galrolor.francelive.francelive.utils.FLUtils;

public class FLWidgetDAO {

    /**
     * Replaces the stored widgets with the given array. A null or empty array returns before the
     * lock is taken, so the previous rows stay in place and the table is not emptied.
     */
    public static void saveWidgets(Context context, JSONArray widgets) {

        if (widgets == null || widgets.length() == 0) {
            return;
        }

        QueriesLibrary databaseHelper = null;

        try {

            // wait until no other task is using the database
            while (!FLUtils.lockBase()) {
                SystemClock.sleep(100);
            }

            databaseHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            // The DELETE and all the INSERTs are grouped in one transaction that ends at COMMIT.
            db.execSQL("BEGIN;");

            String queryString = "DELETE FROM widgets ";
            db.execSQL(queryString);

            queryString = "INSERT INTO widgets (";
            queryString += "widget_type, ";
            queryString += "category_id, ";
            queryString += "position, ";
            queryString += "start_time, ";
            queryString += "end_time, ";
            queryString += "day ";
            // One parameterised statement is reused for every row; its six placeholders take the
            // JSON keys type, category, position, start, end and day, in that order.
            queryString += ") VALUES (?, ?, ?, ?, ?, ?)";

            for (int i = 0; i < widgets.length(); i++) {

                // Errors are caught per row, so a malformed entry is logged and skipped while the
                // remaining rows are still inserted and committed.
                try {

                    JSONObject currentWidget = widgets.getJSONObject(i);
                    ArrayList<String> widgetArgs = new ArrayList<String>();

                    widgetArgs.add(FLUtils.getStringValueFromJSON(currentWidget, "type"));
                    widgetArgs.add(FLUtils.getStringValueFromJSON(currentWidget, "category"));
                    widgetArgs.add(FLUtils.getStringValueFromJSON(currentWidget, "position"));
                    widgetArgs.add(FLUtils.getStringValueFromJSON(currentWidget, "start"));
                    widgetArgs.add(FLUtils.getStringValueFromJSON(currentWidget, "end"));
                    widgetArgs.add(FLUtils.getStringValueFromJSON(currentWidget, "day"));

                    String[] stringArrayWidgets = new String[widgetArgs.size()];
                    widgetArgs.toArray(stringArrayWidgets);
                    Log.d("FLIVE", "WIDGET saving : " + widgetArgs);

                    db.execSQL(queryString, stringArrayWidgets);
                }
                catch (Exception e) {
                    Log.e("FLWidgetDAO", "error while saving widget : " + e);
                }
            }

            db.execSQL("COMMIT;");
        }
        catch (SQLException e) {
            Log.e("FLWidgetDAO", "error while saving widget : " + e);
        }
        finally {
            if (databaseHelper != null) {
                try {
                    databaseHelper.close();
                }
                catch (Exception e) {
                    Log.e("FLWidgetDAO", "error while saving widget : " + e);
                }
            }
        }

        // The lock is cleared after the finally block, so this also happens when an SQLException
        // was caught above.
        FLUtils.baseIsLocked = false;
    }

    /**
     * Returns the widgets to show now for categoryId, ordered by position, keeping only those
     * whose zero-based position is at least lastId. For example, with lastId 2 and stored
     * positions 1 and 3, the zero-based values are 0 and 2, so only the second widget is kept. The
     * list is empty when nothing matches or the query fails.
     */
    public static ArrayList<FLWidget> widgetsForCategory(Context context, int categoryId, int lastId) {

        ArrayList<FLWidget> widgetsArray = new ArrayList<FLWidget>();
        QueriesLibrary databaseHelper = null;
        Cursor cursor = null;
        try {

            // wait until no other task is using the database
            while (!FLUtils.lockBase()) {
                SystemClock.sleep(100);
            }

            databaseHelper = QueriesLibrary.getInstance(context);
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            db.execSQL("BEGIN;");

            // Missing values become type 0 (news) and position 1. Subtracting 1 turns the stored
            // one-based position into the zero-based value that is compared with lastId and set on
            // the widget.
            String queryString = "SELECT COALESCE(widget_type, 0), COALESCE(position, 1) - 1 ";
            queryString += "FROM widgets ";
            // Category -2 matches every request, and -1 is added only when categoryId is non-zero.
            // For categoryId 0 the rows kept have category -2 or 0; for categoryId 7 they have -2,
            // -1 or 7.
            if (categoryId == 0) {
                queryString += "WHERE category_id IN (-2, ?) ";
            }
            else {
                queryString += "WHERE category_id IN (-2, -1, ?) ";
            }
            // Times are compared as HH:mm text, which orders correctly because both sides are
            // zero-padded 24-hour values, e.g. "09:05" <= "14:30". A day of -1 matches every
            // weekday.
            queryString += "AND start_time <= ? ";
            queryString += "AND end_time >= ? ";
            queryString += "AND day IN (-1, ?) ";

            queryString += "ORDER BY position ASC ";

            // The day of the week is stored zero-based from Monday: Monday is 0, Sunday is 6.
            int iDay = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;

            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.FRANCE);
            String strDate = dateFormat.format(new Date());

            // The arguments follow the placeholders: category, the current time twice, then the
            // weekday index. Calendar numbers Sunday 1 through Saturday 7, so Monday gives (2 + 5)
            // % 7 = 0 and Sunday gives (1 + 5) % 7 = 6.
            String[] args = new String[]{String.valueOf(categoryId), strDate, strDate, String.valueOf(iDay)};

            cursor = db.rawQuery(queryString, args);
            if (cursor.moveToFirst()) {
                do {
                    int position = cursor.getInt(1);
                    if (position >= lastId) {

                        FLWidget widget = new FLWidget();
                        int iType = cursor.getInt(0);
                        Log.d("FLIVE", "find type : " + iType + " at " + position);
                        // Stored types 0 to 5 map to FLWidgetType values; any other number falls
                        // back to the news type.
                        switch (iType) {
                            case 0:
                                widget.setType(FLWidget.FLWidgetType.FLWidgetTypeNews);
                                break;
                            case 1:
                                widget.setType(FLWidget.FLWidgetType.FLWidgetTypeWeather);
                                break;
                            case 2:
                                widget.setType(FLWidget.FLWidgetType.FLWidgetTypeTrafic);
                                break;
                            case 3:
                                widget.setType(FLWidget.FLWidgetType.FLWidgetTypeTop3);
                                break;
                            case 4:
                                widget.setType(FLWidget.FLWidgetType.FLWidgetTypeRadio);
                                break;
                            case 5:
                                widget.setType(FLWidget.FLWidgetType.FLWidgetTypeSource);
                                break;
                            default:
                                widget.setType(FLWidget.FLWidgetType.FLWidgetTypeNews);
                                break;
                        }

                        widget.setPosition(position);
                        widgetsArray.add(widget);
                    }
                } while (cursor.moveToNext());
            }

            db.execSQL("COMMIT;");
        }
        catch (SQLException e) {
            Log.v("FLWidgetDAO", "error while getting widgets : " + e);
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
                    Log.v("FLWidgetDAO", "error while getting widgets : " + e);
                }
            }
        }

        // The lock is released after cleanup whether or not the query succeeded.
        FLUtils.baseIsLocked = false;

        return widgetsArray;
    }

}
