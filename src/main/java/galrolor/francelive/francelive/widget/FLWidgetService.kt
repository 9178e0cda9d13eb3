/*
 * Hands the widget list a new FLWidgetViewsFactory built from each binding intent.
 */
package galrolor.francelive.francelive.widget

import android.content.Intent
import android.widget.RemoteViewsService

class FLWidgetService: RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return FLWidgetViewsFactory(this, intent)
    }
}
