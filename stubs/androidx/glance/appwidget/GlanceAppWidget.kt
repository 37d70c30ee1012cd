// Stand-in for androidx.glance.appwidget: GlanceAppWidget with
// provideGlance / update / updateAll, AppWidgetId (a GlanceId for a platform widget id),
// GlanceAppWidgetReceiver (the AppWidgetProvider base) and GlanceAppWidgetManager.getGlanceIds /
// getGlanceIdBy. Widget ids are the platform AppWidgetManager's (under Robolectric: the ones bound in its
// shadow); the sessions and states are kept by GlanceWidgets (stubs/unnamed/GlanceWidgets.kt).
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import kotlinx.coroutines.runBlocking
import unnamed.GlanceWidgets
import unnamed.WidgetSizeMode

data class AppWidgetId(val appWidgetId: Int) : GlanceId

abstract class GlanceAppWidget {
    open fun getSizeMode(): WidgetSizeMode = WidgetSizeMode.SINGLE

    /** Runs once per session; the content it provides (provideContent) is kept and composed again on update. */
    abstract suspend fun provideGlance(context: Context, id: GlanceId)

    /** Composes the widget's content again with its current state, starting its session with this widget if none runs. */
    suspend fun update(context: Context, id: GlanceId) {
        GlanceWidgets.update(context, (id as AppWidgetId).appWidgetId, this)
    }
}

suspend fun GlanceAppWidget.updateAll(context: Context) {
    GlanceAppWidgetManager(context).getGlanceIds(javaClass).forEach { update(context, it) }
}

/**
 * The widget provider. Glance updates the widgets of an APPWIDGET_UPDATE in a coroutine after goAsync; this
 * stand-in does it before onUpdate returns.
 */
abstract class GlanceAppWidgetReceiver : AppWidgetProvider() {
    abstract val glanceAppWidget: GlanceAppWidget

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        runBlocking {
            appWidgetIds.forEach { glanceAppWidget.update(context, AppWidgetId(it)) }
        }
    }
}

class GlanceAppWidgetManager(private val context: Context) {
    /** The ids of the placed widgets whose receiver (an APPWIDGET_UPDATE receiver of this app) shows a widget of this class. */
    suspend fun <T : GlanceAppWidget> getGlanceIds(provider: Class<T>): List<GlanceId> {
        val receivers = context.packageManager.queryBroadcastReceivers(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName), 0)
        val manager = AppWidgetManager.getInstance(context)
        return receivers.map { it.activityInfo.name }.distinct().flatMap { name ->
            val receiver = Class.forName(name).getDeclaredConstructor().newInstance()
            if (receiver is GlanceAppWidgetReceiver && receiver.glanceAppWidget.javaClass == provider) {
                manager.getAppWidgetIds(ComponentName(context.packageName, name)).map { AppWidgetId(it) }
            } else {
                emptyList()
            }
        }
    }

    fun getGlanceIdBy(appWidgetId: Int): GlanceId = AppWidgetId(appWidgetId)
}
