/*
 * Keeps bookmarks in the default SharedPreferences under two keys, each written with Gson: one
 * holds a JSON array of id strings, the other a JSON array of full FLNews objects. addArticle and
 * removeArticle each load a list, change a copy and write the whole array back. The two lists are
 * checked separately: add skips either list if it already has the entry. Remove matches the id
 * list by string and the article list by the id parsed as an integer. The load functions return an
 * empty list for a key that has never been written.
 */
package galrolor.francelive.francelive.utils

import android.content.Context
import android.util.Log

import androidx.preference.PreferenceManager

import com.google.gson.Gson

import galrolor.francelive.francelive.models.FLNews

object BookmarkPref {

    const val KEY_BOOKMARK = "USER_BOOKMARK"
    const val KEY_ARTICLE_BOOKMARK = "USER_ARTICLE_BOOKMARK"

    fun addArticle(context: Context, newsId: String, article: FLNews) {
        // One editor serves both writes. apply updates the in-memory preferences at once, so the
        // second load and the log below already see the first change.
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        val articleList = loadArticles(context)

        if (!articleList.contains(newsId)) {
            val mutableArticleList = articleList.toMutableList()
            mutableArticleList.add(newsId)

            editor.putString(KEY_BOOKMARK, Gson().toJson(mutableArticleList.toTypedArray()))
            editor.apply()
        }

        val fullArticleList = loadFullArticles(context)
        // Duplicates are detected by article.idNews, not by newsId, so the two lists decide
        // independently whether to add.
        if (fullArticleList.find { it.idNews == article.idNews } == null) {
            val mutableFullArticleList = fullArticleList.toMutableList()
            mutableFullArticleList.add(article)

            editor.putString(
                KEY_ARTICLE_BOOKMARK,
                Gson().toJson(mutableFullArticleList.toTypedArray())
            )
            editor.apply()
        }

        Log.d("SHARE", "after add " + loadFullArticles(context).joinToString(" "))
    }

    fun removeArticle(context: Context, newsId: String) {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        val articleList = loadArticles(context)

        if (articleList.contains(newsId)) {
            val mutableArticleList = articleList.toMutableList()
            mutableArticleList.remove(newsId)

            editor.putString(KEY_BOOKMARK, Gson().toJson(mutableArticleList.toTypedArray()))
            editor.apply()
        }

        val fullArticleList = loadFullArticles(context)
        // parseInt throws NumberFormatException when newsId is not a decimal integer. That happens
        // after the id list has already been written, so the id is removed while the full article
        // stays. For "42", the article with idNews 42 is removed.
        val article = fullArticleList.find { it.idNews == Integer.parseInt(newsId) }
        if (article != null) {
            val mutableFullArticleList = fullArticleList.toMutableList()
            mutableFullArticleList.remove(article)

            editor.putString(
                KEY_ARTICLE_BOOKMARK,
                Gson().toJson(mutableFullArticleList.toTypedArray())
            )
            editor.apply()
        }

        Log.d("SHARE", "remove after add " + loadFullArticles(context).joinToString(" "))
    }

    fun loadArticles(context: Context): List<String> {
        val preference = PreferenceManager.getDefaultSharedPreferences(context)
        // The "[]" default turns a missing key into an empty list.
        return Gson().fromJson(
            preference.getString(
                KEY_BOOKMARK,
                "[]"
            ),
            Array<String>::class.java
        ).toList()
    }

    fun loadFullArticles(context: Context): List<FLNews> {
        val preference = PreferenceManager.getDefaultSharedPreferences(context)
        // Gson fills each FLNews from the stored JSON fields; the default "[]" again gives an
        // empty list.
        return Gson().fromJson(
                preference.getString(
                        KEY_ARTICLE_BOOKMARK,
                        "[]"
                ),
                Array<FLNews>::class.java
        ).toList()
    }
}
