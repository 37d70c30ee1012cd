// Stand-in for androidx.glance.appwidget.state: reads and updates one widget's state (Preferences).
package androidx.glance.appwidget.state

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.state.GlanceStateDefinition
import unnamed.GlanceWidgets

@Suppress("UNCHECKED_CAST")
suspend fun <T> getAppWidgetState(context: Context, definition: GlanceStateDefinition<T>, glanceId: GlanceId): T =
    GlanceWidgets.state(context, (glanceId as AppWidgetId).appWidgetId) as T

/** Stores what updateState makes of the current state (as an unchangeable copy) and returns it. */
@Suppress("UNCHECKED_CAST")
suspend fun <T> updateAppWidgetState(context: Context, definition: GlanceStateDefinition<T>, glanceId: GlanceId,
    updateState: suspend (T) -> T): T {
    val id = (glanceId as AppWidgetId).appWidgetId
    val updated = (updateState(GlanceWidgets.state(context, id) as T) as Preferences).toPreferences()
    GlanceWidgets.setState(context, id, updated)
    return updated as T
}
