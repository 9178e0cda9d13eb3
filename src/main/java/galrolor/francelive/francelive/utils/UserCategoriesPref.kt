/*
 * Keeps the user's category keywords as a JSON string array in the default shared preferences,
 * alongside a flag that addUserCategory and removeCategory raise whenever they actually change the
 * list and that loadUserCategoryHasChanged reads and clears, so a caller can poll for edits made
 * since its last check.
 */
package galrolor.francelive.francelive.utils

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import com.google.gson.Gson

object UserCategoriesPref {

    const val KEY_CATEGORIES = "USER_CATEGORIES"
    const val KEY_CATEGORIES_CHANGED = "USER_CATEGORIES_CHANGED"

    fun addUserCategory(context: Context, keyword: String) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit()
        val keywords = UserCategoriesPref.loadUserCategories(context)
        // Duplicates are skipped, so the flag stays untouched when the keyword is already present;
        // new keywords go at the end, e.g. ["a"] plus "b" gives ["a","b"].
        if (!keywords.contains(keyword)) {
            val keywords_new = keywords.toMutableList().apply {
                add(keyword)
            }
            editor.putString(KEY_CATEGORIES, Gson().toJson(keywords_new.toTypedArray()))
            editor.putBoolean(KEY_CATEGORIES_CHANGED, true)
            editor.apply()
        }
        Log.d("SHARE", "after add ${UserCategoriesPref.loadUserCategories(context).joinToString(" ")}")
    }


    fun removeCategory(context: Context, keyword: String) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit()
        val keywords = UserCategoriesPref.loadUserCategories(context)
        if (keywords.contains(keyword)) {
            val keywords_new = keywords.toMutableList().apply {
                // Drops only the first matching entry; a missing keyword writes nothing and leaves
                // the flag as it was.
                remove(keyword)
            }
            editor.putString(KEY_CATEGORIES, Gson().toJson(keywords_new.toTypedArray()))
            editor.putBoolean(KEY_CATEGORIES_CHANGED, true)
            editor.apply()
        }
        Log.d("SHARE", "remove after add ${UserCategoriesPref.loadUserCategories(context).joinToString(" ")}")
    }

    fun loadUserCategories(context: Context): List<String> {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // With nothing stored, the default "[]" parses to an empty list.
        val json = prefs.getString(KEY_CATEGORIES, "[]")
        val keywords = Gson().fromJson(json, Array<String>::class.java)
        return keywords.toList()
    }

    // Returns the changed flag and clears it
    fun loadUserCategoryHasChanged(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        var res = prefs.getBoolean(KEY_CATEGORIES_CHANGED, false)
        val editor = prefs.edit()
        // Clearing here means a second call right after a true result returns false.
        editor.putBoolean(KEY_CATEGORIES_CHANGED, false)
        editor.apply()
        return res
    }
}
