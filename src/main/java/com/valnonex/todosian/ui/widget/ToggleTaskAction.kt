/*
 * Turns a widget check-box tap into a task toggle: the row's note URI, line index and line text
 * come from the action parameters, and the current settings come from the app container.
 */
package com.valnonex.todosian.ui.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.valnonex.todosian.TodosianApplication
import kotlinx.coroutines.flow.first
import unnamed.ToggleTaskLineAction

/** A widget row's check box: ticks the row's task in its note (ToggleTaskLineAction); the write refreshes the widgets. */
class ToggleTaskAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // A tap missing any of the three parameters does nothing.
        val uri = parameters[uriKey] ?: return
        val line = parameters[lineKey] ?: return
        val text = parameters[textKey] ?: return
        val container = (context.applicationContext as TodosianApplication).appContainer.value
        val settings = container.settingsRepository.settings.first()
        ToggleTaskLineAction(uri, container.dataSource, line, text, settings.resolveMarkers(), settings, glanceId)
    }

    /**
     * The key names and types must match the ones used when each row's action was built; otherwise
     * the lookups above return null.
     */
    companion object {
        @JvmField val uriKey = ActionParameters.Key<String>("category_uri")
        @JvmField val lineKey = ActionParameters.Key<Int>("line_index")
        @JvmField val textKey = ActionParameters.Key<String>("text")
    }
}
