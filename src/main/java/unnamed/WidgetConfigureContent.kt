package unnamed

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.lifecycle.lifecycleScope
import com.valnonex.todosian.R
import com.valnonex.todosian.TodosianApplication
import com.valnonex.todosian.ui.widget.WidgetConfigureActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Kind 15: the widget configuration screen. While the activity shows progress, a progress indicator;
 * then the show-completed switch (off at first) and the choices: all notes, then each note of the folder.
 * A choice is saved into the widget's state, the widgets are refreshed and the activity finishes with
 * RESULT_OK.
 */
class WidgetConfigureContent(
    val dataSource: FolderStorage,
    val app: TodosianApplication,
    val activity: WidgetConfigureActivity,
    val appWidgetId: Int,
    val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        TextKt.Text(StringResources.stringResource(R.string.widget_configure_title, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        if (activity.showProgress.value) {
            composer.startReplaceGroup(-1406247413)
            ProgressIndicators.circular(composer)
            composer.end(false)
        } else {
            composer.startReplaceGroup(-1406153690)
            // The notes are listed once (as the home screen lists them); the switch starts off.
            val notesFlow = remember(composer) {
                flow {
                    val settings = app.appContainer.value.settingsRepository.settings.first()
                    emit(dataSource.listFiles(settings.listOptions).getOrElse { emptyList() })
                }
            }
            val notes = FlowStates.collectAsState(notesFlow, emptyList(), composer).value
            val showCompleted = remember(composer) { mutableStateOf(false) }
            Switches.switch(showCompleted.value, { checked: Boolean -> showCompleted.value = checked },
                StringResources.stringResource(R.string.widget_configure_show_completed, composer), composer)
            val allLists = StringResources.stringResource(R.string.widget_title_all_lists, composer)
            ButtonComposable.itemList(0, 510, null, null, null, null, { scope: LazyListScope ->
                scope.items(notes.size + 1, null, null, ComposableLambdaHolder(-1405920871, true,
                    { _: Any?, index: Any?, c: Any?, _: Any? ->
                        val note = if (index == 0) null else notes[index as Int - 1]
                        TextFieldLayout.primaryButton({ save(note, showCompleted.value) }, null, true, null, null, null, null,
                            ComposableLambdaHolder(-1405811590, true, { _: Any?, lc: Any?, _: Any? ->
                                TextKt.Text(note?.name?.removeSuffix(".md") ?: allLists, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, lc as Composer, 0, 0, 131070)
                            }), c as Composer, 805306368)
                    }))
            }, composer, null, null, null, false)
            composer.end(false)
        }
        return Unit
    }

    /** Saves the choice (note null: all notes) into the widget's state, loads the widgets and finishes with RESULT_OK. */
    fun save(note: SAFEntry?, showCompleted: Boolean) {
        activity.showProgress.value = true
        activity.lifecycleScope.launch {
            val glanceId = GlanceAppWidgetManager(activity).getGlanceIdBy(appWidgetId)
            updateAppWidgetState(activity, PreferencesGlanceStateDefinition, glanceId) { prefs ->
                prefs.toMutablePreferences().apply {
                    if (note != null) {
                        this[WidgetKeys.selectedNoteUriKey] = note.uri.toString()
                        this[WidgetKeys.selectedNoteNameKey] = note.name
                    } else {
                        remove(WidgetKeys.selectedNoteUriKey)
                        remove(WidgetKeys.selectedNoteNameKey)
                    }
                    this[WidgetKeys.showCompletedTasksKey] = showCompleted
                }
            }
            WidgetRefresher.refreshWidgets(app)
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
            activity.finish()
        }
    }
}

/**
 * Runs as the configuration screen opens: until a choice is saved, leaving the screen cancels the widget
 * (RESULT_CANCELED with its id); then the choices are shown.
 */
class WidgetConfigureSetupTask(
    val activity: WidgetConfigureActivity,
    val appWidgetId: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.setResult(Activity.RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
        activity.showProgress.value = false
    }
}
