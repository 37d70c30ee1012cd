// Stand-in for androidx.glance.appwidget.action: ActionCallback, actionRunCallback and actionStartActivity.
// The callback class is made with its no-argument constructor when the action runs, as Glance does.
package androidx.glance.appwidget.action

import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf

interface ActionCallback {
    suspend fun onAction(context: android.content.Context, glanceId: GlanceId, parameters: ActionParameters)
}

class RunCallbackAction(val callbackClass: Class<out ActionCallback>, val parameters: ActionParameters) : Action

class StartActivityIntentAction(val intent: Intent) : Action

fun actionRunCallback(callbackClass: Class<out ActionCallback>, parameters: ActionParameters = actionParametersOf()): Action =
    RunCallbackAction(callbackClass, parameters)

fun actionStartActivity(intent: Intent): Action = StartActivityIntentAction(intent)
