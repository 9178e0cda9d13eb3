/*
 * Drives a home-screen widget that lists news articles beside a refresh button. Updates and
 * refreshes all go through onAppWidgetOptionsChanged, which rebuilds the layout with
 * buildRemoteView, swaps the refresh button for a progress bar and tells the list to reload from
 * FLWidgetService. A delayed main-thread callback swaps them back twenty seconds later. Taps
 * return as broadcasts to onReceive: refresh re-enters that path, and a row tap, carrying the
 * article id from the row's fill-in intent, launches SplashscreenActivity for that article.
 */
package galrolor.francelive.francelive.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import galrolor.francelive.francelive.R
import galrolor.francelive.francelive.activities.SplashscreenActivity

class FLAppWidgetProvider : AppWidgetProvider() {

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        println("[WIDGET] onEnabled ? ")
    }

    /**
     * Handles the custom actions, then hands the intent to the base class, which dispatches the
     * standard widget broadcasts to onUpdate and onAppWidgetOptionsChanged. A missing widget id or
     * article id extra reads as 0.
     */
    override fun onReceive(context: Context, intent: Intent) {
        println("[WIDGET] onReceive ? ")
        // This vendor-specific resize broadcast carries the widget id and cell spans in its own
        // extras, so it is translated by hand.
        if (intent.action == "com.sec.android.widgetapp.APPWIDGET_RESIZE") {
            handleOptionsChangedOnSamsung(context, intent)
        }

        intent.extras?.let {
            val appWidgetId = it.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
            if (intent.action == ACTION_REFRESH) {
                onRefreshAction(context, intent, appWidgetId)
            } else if (intent.action == ACTION_OPEN_ARTICLE) {
                println("[WIDGET] open article")
                onOpenArticle(context, appWidgetId, it.getInt(EXTRA_ARTICLE_ID))
            }
        }
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray
    ) {


        println("[WIDGET] onUpdate widgets ${appWidgetIds.contentToString()}")
        // Every widget in the batch gets a full rebuild and reload, each with an empty options
        // bundle.
        val options = Bundle()
        for (widgetId in appWidgetIds) {
            onAppWidgetOptionsChanged(context, appWidgetManager, widgetId, options)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        println("[WIDGET] onAppWidgetOptionsChanged")
        context ?: return
        // The full update installs the layout, adapter and click intents. The partial update after
        // it reuses the same RemoteViews object, and the visibility actions added to it override
        // the initial ones.
        val remoteViews = buildRemoteView(context, appWidgetId, true)
        appWidgetManager?.updateAppWidget(appWidgetId, remoteViews)
        remoteViews.setViewVisibility(R.id.progressBar, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.refreshButton, View.GONE)
        appWidgetManager?.partiallyUpdateAppWidget(appWidgetId, remoteViews)
        // This makes the list adapter call onDataSetChanged on its factory, which refetches the
        // articles and images.
        appWidgetManager?.notifyAppWidgetViewDataChanged(appWidgetId, R.id.articlesList)

        // Restore the refresh button once the list has had time to reload
        Handler(Looper.getMainLooper())
            .postDelayed({ finishRefresh(remoteViews, appWidgetManager, appWidgetId) }, 20000)
    }

    /**
     * Sent as a partial update, so only the two visibilities change and the list and click intents
     * set earlier stay in place.
     */
    private fun finishRefresh(
        remoteViews: RemoteViews,
        manager: AppWidgetManager?,
        appWidgetId: Int
    ) {

        remoteViews.setViewVisibility(R.id.progressBar, View.GONE)
        remoteViews.setViewVisibility(R.id.refreshButton, View.VISIBLE)
        manager?.partiallyUpdateAppWidget(appWidgetId, remoteViews)
    }

    /**
     * Runs the same rebuild and reload as an options change, for the one widget whose refresh
     * button was tapped.
     */
    private fun onRefreshAction(context: Context, intent: Intent, appWidgetId: Int) {
        println("[WIDGET] onRefreshAction ? ")
        onAppWidgetOptionsChanged(
            context,
            AppWidgetManager.getInstance(context),
            appWidgetId,
            intent.extras
        )
    }

    private fun handleOptionsChangedOnSamsung(context: Context, intent: Intent) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetId = intent.getIntExtra("widgetId", 0)
        val spanX = intent.getIntExtra("widgetspanx", 0)
        val spanY = intent.getIntExtra("widgetspany", 0)
        // Any missing extra reads as 0 and skips the update. For spans of 3 by 2, the bundle gets
        // a minimum width of 222 and a minimum height of 148.
        if (widgetId > 0 && spanX > 0 && spanY > 0) {
            val cellSize = 74
            val options = Bundle()
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, cellSize * spanY)
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, cellSize * spanX)
            onAppWidgetOptionsChanged(context, appWidgetManager, widgetId, options)
        }
    }

    private fun buildRemoteView(
        context: Context,
        appWidgetId: Int,
        sendRefreshCallback: Boolean
    ): RemoteViews {
        println("[WIDGET] buildRemoteView")
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_big)
        val intent = Intent(context, FLWidgetService::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent.putExtra("sendRefreshCallback", sendRefreshCallback)
        // Writing the intent, with its extras, into its own data URI makes intents for different
        // widget ids compare as unequal, so each widget gets its own factory instead of sharing a
        // cached one.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        remoteViews.setRemoteAdapter(R.id.articlesList, intent)
        remoteViews.setTextViewText(R.id.categoryText, context.getString(R.string.app_name))

        val launchOpenAppIntent = Intent(context, SplashscreenActivity::class.java)
        PendingIntent.getActivity(
            context,
            appWidgetId,
            launchOpenAppIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val refreshIntent = Intent(context, FLAppWidgetProvider::class.java)
        refreshIntent.action = ACTION_REFRESH
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Using the widget id as the request code keeps one distinct PendingIntent per widget.
        // With FLAG_UPDATE_CURRENT, a rebuild replaces that widget's extras instead of adding
        // another PendingIntent.
        remoteViews.setOnClickPendingIntent(
            R.id.refreshButton, PendingIntent.getBroadcast(
                context,
                appWidgetId,
                refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        val openArticleIntent = Intent(context, FLAppWidgetProvider::class.java)
        openArticleIntent.action = ACTION_OPEN_ARTICLE
        openArticleIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // List rows get this shared template, and FLWidgetViewsFactory.getViewAt adds a fill-in
        // intent with EXTRA_ARTICLE_ID to each row. The merged broadcast reaches onReceive as
        // ACTION_OPEN_ARTICLE.
        remoteViews.setPendingIntentTemplate(
            R.id.articlesList, PendingIntent.getBroadcast(
                context,
                appWidgetId,
                openArticleIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or Intent.FILL_IN_COMPONENT
            )
        )
        return remoteViews
    }

    /**
     * The article id is sent as a string under "id", with action "article". Request code 0 with
     * FLAG_UPDATE_CURRENT reuses one PendingIntent, overwriting its extras with the latest
     * article.
     */
    private fun onOpenArticle(context: Context, appWidgetId: Int, idNews: Int) {
        val intent = Intent(context, SplashscreenActivity::class.java)
        intent.putExtra("action", "article")
        intent.putExtra("id", idNews.toString())
        PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        ).send()
    }

    companion object {

        private const val ACTION_REFRESH = "galrolor.francelive.ACTION_REFRESH"
        private const val ACTION_OPEN_ARTICLE = "galrolor.francelive.ACTION_OPEN_ARTICLE"
        /**
         * Public so FLWidgetViewsFactory can put it in each row's fill-in intent.
         */
        const val EXTRA_ARTICLE_ID = "galrolor.francelive.EXTRA_SELECTED_ARTICLE_ID"
    }
}
