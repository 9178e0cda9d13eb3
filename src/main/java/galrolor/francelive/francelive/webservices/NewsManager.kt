/*
 * Loads news lists for the app and for a widget. getNews runs on a new single-thread executor and
 * posts its result back to the main looper. The category id picks the source: the server by
 * category id, the server by keyword, or the saved bookmarks. Server results go into FLArticleDAO
 * first and are then read back from it. The widget path runs on the calling thread and uses Mapper
 * directly.
 */
package galrolor.francelive.francelive.webservices

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import galrolor.francelive.francelive.models.FLCategory
import galrolor.francelive.francelive.models.FLNews
import galrolor.francelive.francelive.sqlite.FLArticleDAO
import galrolor.francelive.francelive.utils.BookmarkPref
import galrolor.francelive.francelive.utils.FLUtils

object NewsManager {

    fun getNews(context: Context, category: FLCategory? = null, listener: (category: FLCategory?, news: ArrayList<FLNews>) -> Unit): ExecutorService {
        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())

        executor.execute {
            // With no category given, the first category stored by FLArticleDAO is used; if there
            // is none, the listener gets an empty list.
            var currentCategory = category ?: FLArticleDAO.categories(context).firstOrNull()
            var newsList: ArrayList<FLNews>? = null
            if (currentCategory != null) {
                // The id picks the source: above 0 means a server category, 0 means a keyword
                // search on the name, and a negative id means bookmarks.
                when {
                    currentCategory.idCategory > 0 -> newsList = fetchNewsWithId(context, currentCategory)
                    currentCategory.idCategory == 0 -> newsList = fetchNewsWithKeyword(context, currentCategory.name)
                    else -> newsList = fetchNewsFromBookmark(context)
                }
            }

            // The listener gets the category argument as passed, which may be null, not the
            // fallback category that was fetched.
            handler.post { listener(category, newsList ?: ArrayList()) }
        }

        // The executor is returned to the caller, who can use it to stop the work.
        return executor
    }

    private fun fetchNewsWithId(context: Context, category: FLCategory): ArrayList<FLNews> {
        val listNews = ArrayList<FLNews>()
        val newsJSON = FLWebservices.getNews(context, 0, category.idCategory, null, FLUtils.NEWS_LIMIT, 0)
        // The cached category is cleared only when the server returns items, so an empty or null
        // reply leaves the stored articles in place and gives an empty list.
        if (newsJSON != null && newsJSON.length() > 0) {
            FLArticleDAO.cleanNewsForCategory(context, category.idCategory)
            FLArticleDAO.saveNews(context, newsJSON)
            listNews.addAll(FLArticleDAO.newsWithIdCategory(context, -1, category.idCategory, null, FLUtils.NEWS_LIMIT, 0))
        }

        return listNews
    }

    /**
     * Public so callers can page through results with offset; unlike the id path, it does not
     * clear old cached rows before saving.
     */
    fun fetchNewsWithKeyword(context: Context,
                             keyword: String, offset: Int = 0): ArrayList<FLNews> {
        val listNews = ArrayList<FLNews>()
        val newsJSON = FLWebservices.getNews(context, 0, 0, keyword, FLUtils.NEWS_LIMIT, offset)
        if (newsJSON != null && newsJSON.length() > 0) {
            FLArticleDAO.saveNews(context, newsJSON)
            listNews.addAll(FLArticleDAO.newsWithIdCategory(context, -1, -1, keyword, FLUtils.NEWS_LIMIT, offset))
        }
        return listNews
    }

    private fun fetchNewsFromBookmark(context: Context): ArrayList<FLNews> {
        val listNews = ArrayList<FLNews>()
        val newsFromBookmark = BookmarkPref.loadFullArticles(context)
        // Bookmarked articles always come back with the aLaUne and premium flags turned off.
        newsFromBookmark.forEach { it.setaLaUne(false) }
        newsFromBookmark.forEach { it.isPremium = false }
        listNews.addAll(newsFromBookmark)
        return listNews
    }




    /**
     * Runs its network calls on the calling thread and blocks it until they finish. Any exception
     * is printed and swallowed, and the listener is still called once, with an empty list in that
     * case.
     */
    fun getNewsForWidgetSynchronous(context: Context, listener: (newsList: List<FLNews>) -> Unit) {
        var newsList: List<FLNews>? = emptyList()
        FLUtils.initConstant(context)

        val jsonObjectConfig = FLWebservices.getConfigWithLastUpdate(context, 0)
        if (jsonObjectConfig != null) {
            try {
                val categories = Mapper.getCategoryFrom(jsonObjectConfig)
                // The category flagged as selected is used; if none is flagged, the first one is
                // used.
                val selectedCategory =  categories.firstOrNull{ it.isSelected } ?: categories.firstOrNull()
                if (selectedCategory != null) {
                    println("[WIDGET] Fetch get news JSON")
                    val newsJSONArray = FLWebservices.getNews(context, 0, selectedCategory.idCategory, null, FLUtils.NEWS_LIMIT, 0)
                    println("[WIDGET] receive news JSON")

                    val editors = Mapper.getEditorsFrom(jsonObjectConfig)
                    // false sorts before true, so items not marked aLaUne come first, and each
                    // group is ordered by ascending date.
                    newsList = Mapper.getNewsFrom(newsJSONArray, editors).sortedWith(compareBy({ it.isaLaUne() }, { it.date }))
                }
            } catch (ex: Exception) {
                println(ex.message)
            }
        }

        listener(newsList ?: emptyList())
    }


}
