/*
 * Stores a weather snapshot in a local SQLite database and reads it back, guarded by a shared lock
 * flag in FLUtils. saveWeather takes a received JSON object, updates the general weather row and
 * upserts its pictogram, hourly and daily entries inside one transaction; weather joins those
 * tables back into an FLWeather with its hour and day forecast lists. Both methods wait until
 * FLUtils.lockBase succeeds, open the database through QueriesLibrary, close it when done and then
 * clear FLUtils.baseIsLocked. Pictogram rows are shared: hours point to them through id_picto,
 * days through owm.
 */
package galrolor.francelive.francelive.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import galrolor.francelive.francelive.models.FLForecast;
import galrolor.francelive.francelive.models.FLWeather;
import galrolor.francelive.francelive.utils.FLUtils;

public class FLWeatherDAO {

    /**
     * Every JSON field is read as a string through FLUtils and bound as a statement parameter, so
     * values reach SQLite as bound text, not pasted into the SQL.
     */
    public static void saveWeather(Context context, JSONObject JSONReceived) {
        // Waits in 100 ms steps until no other DAO call holds the shared flag; lockBase checks
        // and sets it in one step.
        while (!FLUtils.lockBase()) {
            SystemClock.sleep(100);
        }
        QueriesLibrary library = null;
        try {
            library = QueriesLibrary.getInstance(context);
            SQLiteDatabase database = library.getWritableDatabase();
            // BEGIN groups the update and all upserts so they commit together at the COMMIT below;
            // an exception thrown earlier jumps to the catch, and the COMMIT line is not executed.
            database.execSQL("BEGIN;");

            // The UPDATE has no WHERE clause, so it applies to every row of weather; if the table
            // has no row, nothing is written here.
            String sql = "UPDATE weather SET ";
            sql += "uv = ?, ";
            sql += "visibility = ?, ";
            sql += "wind = ?, ";
            sql += "direction = ?, ";
            sql += "sunup = ?, ";
            sql += "sundown = ? ";
            List<String> vars = new ArrayList<>();
            vars.add(FLUtils.getStringValueFromJSON(JSONReceived, "uv"));
            vars.add(FLUtils.getStringValueFromJSON(JSONReceived, "visibility"));
            vars.add(FLUtils.getStringValueFromJSON(JSONReceived, "wind"));
            vars.add(FLUtils.getStringValueFromJSON(JSONReceived, "direction"));
            vars.add(FLUtils.getStringValueFromJSON(JSONReceived, "sunup"));
            vars.add(FLUtils.getStringValueFromJSON(JSONReceived, "sundown"));
            database.execSQL(sql, vars.toArray(new String[vars.size()]));

            // The same statement text is reused for each picto; INSERT OR REPLACE replaces a row
            // that clashes on a unique or primary key instead of failing.
            sql = "INSERT OR REPLACE INTO weather_pictos (";
            sql += "id_picto, ";
            sql += "animation, ";
            sql += "image, ";
            sql += "owm, ";
            sql += "red, ";
            sql += "green, ";
            sql += "blue, ";
            sql += "condition, ";
            sql += "show_humidity ";
            sql += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
            // A missing "pictos" key or a null array skips the loop without error; the same
            // pattern holds for hours and days below.
            if (JSONReceived.has("pictos")) {
                JSONArray JSONPictos = FLUtils.getJSONArrayFromJSON(JSONReceived, "pictos");
                if (JSONPictos != null) {
                    for (int i = 0; i < JSONPictos.length(); i++) {
                        JSONObject JSONPicto = JSONPictos.getJSONObject(i);
                        List<String> varsPicto = new ArrayList<>();
                        varsPicto.add(FLUtils.getStringValueFromJSON(JSONPicto, "id"));
                        varsPicto.add(FLUtils.getStringValueFromJSON(JSONPicto, "animation"));
                        varsPicto.add(FLUtils.getStringValueFromJSON(JSONPicto, "image"));
                        varsPicto.add(FLUtils.getStringValueFromJSON(JSONPicto, "owm"));
                        varsPicto.add(FLUtils.getStringValueFromJSON(JSONPicto, "r"));
                        varsPicto.add(FLUtils.getStringValueFromJSON(JSONPicto, "v"));
                        varsPicto.add(FLUtils.getStringValueFromJSON(JSONPicto, "b"));
                        varsPicto.add(FLUtils.getStringValueFromJSON(JSONPicto, "condition"));
                        // The boolean is stored as "1" or "0", which weather() turns back into a
                        // boolean with getInt(...) == 1.
                        varsPicto.add((FLUtils.getBooleanValueFromJSON(JSONPicto, "show_humidity") ? "1" : "0"));
                        database.execSQL(sql, varsPicto.toArray(new String[varsPicto.size()]));
                    }
                }
            }

            sql = "INSERT OR REPLACE INTO weather_hours (";
            sql += "id_hour, ";
            sql += "picto_id, ";
            sql += "temperature, ";
            sql += "humidity ";
            sql += ") VALUES (?, ?, ?, ?)";
            if (JSONReceived.has("hours")) {
                JSONArray JSONHours = FLUtils.getJSONArrayFromJSON(JSONReceived, "hours");
                if (JSONHours != null) {
                    for (int i = 0; i < JSONHours.length(); i++) {
                        JSONObject JSONHour = JSONHours.getJSONObject(i);
                        List<String> varsHour = new ArrayList<>();
                        varsHour.add(FLUtils.getStringValueFromJSON(JSONHour, "id"));
                        // The hour's "picto" value goes into picto_id, which weather() matches
                        // against weather_pictos.id_picto.
                        varsHour.add(FLUtils.getStringValueFromJSON(JSONHour, "picto"));
                        varsHour.add(FLUtils.getStringValueFromJSON(JSONHour, "temp"));
                        varsHour.add(FLUtils.getStringValueFromJSON(JSONHour, "humidity"));
                        database.execSQL(sql, varsHour.toArray(new String[varsHour.size()]));
                    }
                }
            }

            sql = "INSERT OR REPLACE INTO weather_days (";
            sql += "id_day, ";
            sql += "picto_id, ";
            sql += "temperature, ";
            sql += "humidity ";
            sql += ") VALUES (?, ?, ?, ?)";
            if (JSONReceived.has("days")) {
                JSONArray JSONDays = FLUtils.getJSONArrayFromJSON(JSONReceived, "days");
                if (JSONDays != null) {
                    for (int i = 0; i < JSONDays.length(); i++) {
                        JSONObject JSONDay = JSONDays.getJSONObject(i);
                        List<String> varsDay = new ArrayList<>();
                        // The day's "picto" value also goes into picto_id, but weather() matches
                        // it against the owm column, not id_picto.
                        varsDay.add(FLUtils.getStringValueFromJSON(JSONDay, "id"));
                        varsDay.add(FLUtils.getStringValueFromJSON(JSONDay, "picto"));
                        varsDay.add(FLUtils.getStringValueFromJSON(JSONDay, "temp"));
                        varsDay.add(FLUtils.getStringValueFromJSON(JSONDay, "humidity"));
                        database.execSQL(sql, varsDay.toArray(new String[varsDay.size()]));
                    }
                }
            }

            database.execSQL("COMMIT;");
        } catch (Exception e) {
            // JSON and SQL failures alike end up here; the error is only logged, the caller gets
            // no signal that the save failed.
            Log.v("FLWeatherDAO", "error while updating database : " + e);
        } finally {
            if (library != null) {
                try {
                    library.close();
                } catch (Exception e) {
                    Log.v("FLWeatherDAO", "error while updating database : " + e);
                }
            }
        }
        // Runs after the try block whether or not an Exception was caught, clearing the flag so
        // the next waiting caller's lockBase can succeed.
        FLUtils.baseIsLocked = false;
    }

    /**
     * Returns null when the weather table has no row; if an SQLException is caught, whatever
     * object was built before it is returned.
     */
    public static FLWeather weather(Context context) {
        FLWeather weather = null;
        while (!FLUtils.lockBase()) {
            SystemClock.sleep(100);
        }
        QueriesLibrary library = null;
        Cursor c = null;
        try {
            library = QueriesLibrary.getInstance(context);
            SQLiteDatabase database = library.getWritableDatabase();
            database.execSQL("BEGIN;");
            // Pattern "H" gives the hour 0 to 23 without zero padding, e.g. 09:15 gives "9" and
            // 14:30 gives "14"; this string selects the current and later hour rows.
            final DateFormat dfHour = new SimpleDateFormat("H");
            Date now = new Date();
            String genDate = dfHour.format(now);
            String sql;

            // ---- GET WEATHER GENERAL ---->

            sql = "SELECT COALESCE(temperature, 0), ";
            sql += "COALESCE(humidity, 0), ";
            sql += "COALESCE(uv, 0), ";
            sql += "COALESCE(visibility, 0.0), ";
            sql += "COALESCE(wind, 0), ";
            sql += "COALESCE(direction, ''), ";
            // When no picto row matches, the colour falls back to 255; the values are then read
            // with getInt, so fractional colours are truncated.
            sql += "COALESCE(red, 255.0), ";
            sql += "COALESCE(green, 255.0), ";
            sql += "COALESCE(blue, 255.0), ";
            sql += "COALESCE(animation, ''), ";
            sql += "COALESCE(image, ''), ";
            sql += "COALESCE(condition, ''), ";
            sql += "COALESCE(sunup, ''), ";
            sql += "COALESCE(sundown, '') ";
            sql += "FROM weather ";
            sql += "LEFT JOIN weather_hours ";
            // The join condition only compares id_hour with the current hour, so each weather row
            // is paired with the hour row for now; with no such hour, the hour and picto columns
            // are null and COALESCE supplies the defaults.
            sql += "ON (weather_hours.id_hour = ?) ";
            sql += "LEFT JOIN weather_pictos ";
            sql += "ON (weather_hours.picto_id = weather_pictos.id_picto) ";

            String[] parametres = {genDate};
            c = database.rawQuery(sql, parametres);

            // A new FLWeather is built for each row, so if weather holds several rows only the
            // last row's values are returned.
            while (c.moveToNext()) {
                weather = new FLWeather();
                weather.setTemperature(c.getDouble(0));
                weather.setHumidity(c.getDouble(1));
                weather.setUv(c.getInt(2));
                weather.setVisibility(c.getDouble(3));
                weather.setWind(c.getInt(4));
                weather.setDirection(c.getString(5));
                weather.setRed(c.getInt(6));
                weather.setGreen(c.getInt(7));
                weather.setBlue(c.getInt(8));
                weather.setAnimation(c.getString(9));
                weather.setImage(c.getString(10));
                weather.setCondition(c.getString(11));
                weather.setSunup(c.getString(12));
                weather.setSundown(c.getString(13));
            }
            c.close();

            // <---- GET WEATHER GENERAL ----

            // ---- GET FORECASTS HOURS ---->
            sql = "SELECT COALESCE(id_hour, 0), ";
            sql += "COALESCE(image, ''), ";
            sql += "COALESCE(temperature, 0), ";
            sql += "COALESCE(humidity, 0), ";
            sql += "COALESCE(show_humidity, 0) ";
            sql += "FROM weather_hours ";
            sql += "LEFT JOIN weather_pictos ";
            sql += "ON (weather_hours.picto_id = weather_pictos.id_picto) ";
            // Example: at 14:30 the parameter is "14", so only hours with id_hour of 14 and above
            // come back, in ascending order; earlier hours of the day are left out.
            sql += "WHERE id_hour >= ? ";
            sql += "ORDER BY id_hour ASC ";

            parametres = new String[]{genDate};
            c = database.rawQuery(sql, parametres);

            // Each cursor is closed before c is reassigned. Only the last cursor is closed in
            // finally.
            while (c.moveToNext()) {
                FLForecast forecast = new FLForecast();
                forecast.setIdForecast(c.getInt(0));
                forecast.setImage(c.getString(1));
                forecast.setTemperature(c.getInt(2));
                forecast.setHumidity(c.getInt(3));
                forecast.setShowHumidity(c.getInt(4) == 1);
                // Hour forecasts are appended to the list held by the object built from the first
                // query.
                weather.getHours().add(forecast);
            }
            c.close();

            // <---- GET FORECASTS HOURS ----

            // ---- GET FORECASTS DAYS ---->
            sql = "SELECT COALESCE(id_day, 0), ";
            sql += "COALESCE(image, ''), ";
            sql += "COALESCE(temperature, 0), ";
            sql += "COALESCE(humidity, 0), ";
            sql += "COALESCE(show_humidity, 0) ";
            sql += "FROM weather_days ";
            sql += "LEFT JOIN weather_pictos ";
            // Days are joined on the owm column of weather_pictos, while hours above use id_picto.
            sql += "ON (weather_days.picto_id = weather_pictos.owm) ";
            sql += "ORDER BY id_day ASC ";

            // No filter and no parameters: every stored day is returned in id_day order.
            c = database.rawQuery(sql, null);

            while (c.moveToNext()) {
                FLForecast forecast = new FLForecast();
                forecast.setIdForecast(c.getInt(0));
                forecast.setImage(c.getString(1));
                forecast.setTemperature(c.getInt(2));
                forecast.setHumidity(c.getInt(3));
                forecast.setShowHumidity(c.getInt(4) == 1);
                weather.getDays().add(forecast);
            }

            // <---- GET FORECASTS DAYS ----

            database.execSQL("COMMIT;");
        } catch (SQLException e) {
            Log.v("FLWeatherDAO", "error while getting weather : " + e);
        } finally {
            if (library != null) {
                if (c != null) {
                    c.close();
                }
                try {
                    library.close();
                } catch (Exception e) {
                    Log.v("FLWeatherDAO", "error while updating database : " + e);
                }
            }
            // Clearing the flag inside finally releases the lock even when an exception other than
            // SQLException leaves the method.
            FLUtils.baseIsLocked = false;
        }
        return weather;
    }
}
