/*
 * Supplies the rows of the widget's article list. On each reload, onDataSetChanged fetches
 * articles synchronously and keeps the first ten. It then downloads every editor logo and article
 * image into a bitmap cache keyed by URL, so getViewAt builds rows from the cache without network
 * calls. The article list and cache live in the companion object, so every factory instance, for
 * any widget, reads and reloads the same shared state.
 */
package galrolor.francelive.francelive.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso
import galrolor.francelive.francelive.R
import galrolor.francelive.francelive.models.FLNews
import galrolor.francelive.francelive.webservices.NewsManager

class FLWidgetViewsFactory(val context: Context, intent: Intent) : RemoteViewsService.RemoteViewsFactory {

    companion object {
        /**
         * Holds both logos and article images, and is cleared at the start of each reload and on
         * destroy.
         */
        var bitmapsCache: HashMap<String, Bitmap> = HashMap()

        var news: List<FLNews> = listOf()
    }

    private val appWidgetId: Int = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)

    override fun onCreate() {
        println("[WIDGET] onCreate")
    }

    override fun onDataSetChanged() {
        println("[WIDGET] onDataSetChanged")
        // news is only replaced inside the callback, so if the callback is never invoked the
        // previous articles remain.
        NewsManager.getNewsForWidgetSynchronous(context, { news = it.take(10) })


        val imageRadius = 8f
        bitmapsCache.clear()

        for (news in news) {
            try {
                // Articles from the same editor share one logo URL, so that logo is downloaded
                // once.
                if (bitmapsCache[news.editor.logo] != null) continue
                // Picasso's get() blocks until the bitmap is ready, which this reload method can
                // afford. A failure is logged and leaves no cache entry, so that row later falls
                // back in loadLogo.
                val bitmap = Picasso.get().load(news.editor.logo)
                    .transform(
                        RoundedTransformationBuilder()
                            .cornerRadiusDp(imageRadius)
                            .build()
                    )
                    .get()
                bitmapsCache[news.editor.logo] = bitmap
            } catch (e: Exception) {
                println("[WIDGET] onDataSetChanged error ${news.editor.logo} : ${e.message} ")
                continue
            }
        }

        for (news in news) {
            try {
                if (bitmapsCache[news.image] != null) continue
                // Scaled and cropped to fill 500 by 300 pixels before the corners are rounded.
                val bitmap = Picasso.get().load(news.image)
                    .centerCrop()
                    .resize(500, 300)
                    .transform(
                        RoundedTransformationBuilder()
                            .cornerRadiusDp(imageRadius)
                            .build()
                    )
                    .get()
                bitmapsCache[news.image] = bitmap
            } catch (e: Exception) {
                println("[WIDGET] onDataSetChanged error ${news.image} : ${e.message}")
                continue
            }
        }

        println("[WIDGET] onDataSetChanged loaded ${bitmapsCache.size} images")
    }

    override fun onDestroy() {
        bitmapsCache.clear()
    }

    override fun getCount(): Int = news.count()

    override fun getViewAt(position: Int): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_big_item)
        // A position past the end of the list gets an empty row instead of an index error.
        if (position >= news.count()) {
            return remoteViews
        }
        val currentNews = news[position]
        remoteViews.setTextViewText(R.id.titleTextView, currentNews.editor?.name)
        remoteViews.setTextViewText(R.id.contentTextView, currentNews.title)
        loadImage(currentNews, remoteViews)
        loadLogo(currentNews, remoteViews)
        // Merged with the list's template from FLAppWidgetProvider.buildRemoteView, so a tap
        // broadcasts ACTION_OPEN_ARTICLE with this article's id.
        val fillInIntent = Intent()
        fillInIntent.putExtra(FLAppWidgetProvider.EXTRA_ARTICLE_ID, currentNews.idNews)
        remoteViews.setOnClickFillInIntent(R.id.container, fillInIntent)
        return remoteViews
    }

    private fun loadLogo(news: FLNews, remoteViews: RemoteViews) {

        // True only when the logo URL is non-blank and its bitmap is cached. INVISIBLE keeps the
        // logo's space in the row.
        val showLogo = news.editor?.logo?.takeIf { it.isNotBlank() }?.let { path ->
            bitmapsCache[path]?.let { it ->
                remoteViews.setImageViewBitmap(R.id.logoImageView, it)
                remoteViews.setViewVisibility(R.id.logoImageView, View.VISIBLE)
                true
            }
        } ?: false

        // Sinon on le cache
        if (!showLogo) remoteViews.setViewVisibility(R.id.logoImageView, View.INVISIBLE)
    }

    private fun loadImage(news: FLNews, remoteViews: RemoteViews) {
        // A null, blank or uncached image URL shows the placeholder drawable.
        val showImage = news.image?.takeIf { it.isNotBlank() }?.let { path ->
            println("[WIDGET] load : $path")
            return@let try {
                val bitmap = bitmapsCache[path]
                bitmap?.let {
                    println("[WIDGET] retrieve from cache")
                    remoteViews.setImageViewBitmap(R.id.articleImageView, it)
                }
                bitmap != null
            } catch (exception: Exception) {
                println("Couldn't load image for article %s of widget")
                remoteViews.setImageViewResource(R.id.articleImageView, R.drawable.placeholder)
                true
            }
        } ?: false

        if (!showImage) {
            remoteViews.setImageViewResource(R.id.articleImageView, R.drawable.placeholder)
        }
    }

    override fun getLoadingView(): RemoteViews? {
        // Returning null lets the list show its default loading view.
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        // Ids come from idNews, which hasStableIds declares constant across reloads. Out-of-range
        // positions get 0.
        if (position >= news.size) return 0
        return news[position].idNews.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }
}
