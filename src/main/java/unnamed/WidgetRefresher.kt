package unnamed

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.valnonex.todosian.TodosianApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Rebuilds the snapshots shown by every placed Todosian widget from the file repository.
 *
 * A single global [Mutex] serialises concurrent refresh calls.
 */
object WidgetRefresher {
    private const val TAG = "WidgetRefresher"
    private const val MAX_VISIBLE_TASKS = 50

    private val mutex: Mutex = Mutex()

    suspend fun refreshWidgets(context: Context) {
        val placedWidgets: List<GlanceId> = try {
            GlanceAppWidgetManager(context).getGlanceIds(TodoWidgetContent::class.java)
        } catch (error: Throwable) {
            Log.e(TAG, "Unable to query placed TodosianWidgets", error)
            // If placed widgets cannot be listed, no state is read or written.
            return
        }

        if (placedWidgets.isEmpty()) {
            return
        }

        val app = context.applicationContext as? TodosianApplication
        val repo: FolderStorage? = app?.appContainer?.value?.dataSource
        if (app == null || repo == null) {
            Log.w(TAG, "Unable to access file repository")
            return
        }

        val settings = app.appContainer.value.settingsRepository.settings.first()
        val markers = settings.resolveMarkers()

        mutex.withLock {
            // Read the notes and the state of every widget before any widget state is written.
            val notes = repo.listFiles(settings.listOptions).getOrElse { emptyList() }
            val states: List<Preferences> = placedWidgets.map { widget ->
                try {
                    getAppWidgetState(context, PreferencesGlanceStateDefinition, widget)
                } catch (error: Throwable) {
                    Log.w(TAG, "Unable to read widget state for $widget", error)
                    // Unreadable state becomes empty preferences, so that widget acts as if
                    // nothing were selected and completed tasks were shown.
                    emptyPreferences()
                }
            }
            val selections = states.map { state ->
                WidgetSelection(
                    noteUri = state[WidgetKeys.selectedNoteUriKey],
                    noteName = state[WidgetKeys.selectedNoteNameKey],
                )
            }
            val showCompletedFlags = states.map { state ->
                state[WidgetKeys.showCompletedTasksKey] ?: true
            }
            // Widgets without a selected note show every note, so all notes have to be read then.
            val uris = buildSet<Uri> {
                if (selections.any { it.noteUri == null }) {
                    notes.forEach { add(it.uri) }
                }
                selections.forEach { WidgetKeys.findSelectedNote(notes, it)?.let { note -> add(note.uri) } }
            }.toList()
            // Each note is read once even when several widgets select it, because the set above
            // drops duplicate URIs. A failed read counts as an empty note.
            val linesByUri = uris.associateWith { uri ->
                repo.readLines(uri).getOrElse { emptyList() }
            }
            val vaultConfigured = repo.store.folderUri() != null

            // Build a snapshot per widget and persist it into that widget's state.
            placedWidgets.forEachIndexed { index, widget ->
                val model = loadSnapshot(
                    vaultConfigured = vaultConfigured,
                    notes = notes,
                    linesByUri = linesByUri,
                    selection = selections[index],
                    showCompleted = showCompletedFlags[index],
                    markers = markers,
                )
                // A failed write is logged and the loop goes on with the other widgets.
                try {
                    // Mapper's writer (its default case) is this update: the model goes into the flat keys
                    // WidgetComposer kind 4 reads.
                    updateAppWidgetState(context, PreferencesGlanceStateDefinition, widget, Mapper(model, null, 13) as suspend (Preferences) -> Preferences)
                } catch (error: Throwable) {
                    Log.e(TAG, "Failed to update widget state for $widget", error)
                }
            }

            // Redraws once, after every widget's state has been written.
            TodoWidgetContent(0).updateAll(context)
            Log.d(TAG, "Widget refresh completed: widgets=${placedWidgets.size}")
        }
    }

    fun loadSnapshot(
        vaultConfigured: Boolean,
        notes: List<SAFEntry>,
        linesByUri: Map<Uri, List<String>>,
        selection: WidgetSelection,
        showCompleted: Boolean,
        markers: ListOrder,
    ): WidgetModel {
        val selectedNote = WidgetKeys.findSelectedNote(notes, selection)
        // A stored note URI that no longer resolves yields an error model. vaultSelected is
        // true here even if no folder is configured, and the stored note name, or an empty string,
        // is shown.
        if (selection.noteUri != null && selectedNote == null) {
            Log.d(TAG, "Widget selection no longer resolves to a note")
            return WidgetModel(
                vaultSelected = true,
                totalActiveCount = 0,
                items = emptyList(),
                noteName = selection.noteName.orEmpty(),
                noteUri = null,
                error = true,
            )
        }

        // A resolved selection narrows the tasks to that one note; otherwise tasks come from every
        // listed note.
        val candidateNotes = selectedNote?.let(::listOf) ?: notes
        val allTasks = candidateNotes.flatMap { note ->
            TaskListEditor.parseTasks(linesByUri[note.uri].orEmpty(), markers).map { task ->
                WidgetItem(
                    noteUri = note.uri.toString(),
                    noteName = note.name,
                    task = task as Task,
                )
            }
        }

        val active = allTasks.filterNot { it.task.done }
        val completed = allTasks.filter { it.task.done }
        val totalActiveCount = active.size
        Log.d(
            TAG,
            "loadSnapshot: allLists=${selectedNote == null} tasks=${allTasks.size} active=${active.size} completed=${completed.size}",
        )

        // Completed tasks are dropped when the toggle is off; at most MAX_VISIBLE_TASKS items are shown.
        val sorted = active + completed
        // Completed items follow active ones and the cap applies after filtering. With 30 active
        // and 40 completed, the toggle on shows 30 active plus 20 completed, and off shows 30.
        // totalActiveCount still counts every active task, so 70 active gives a count of 70 with
        // 50 shown.
        val visibleItems = (if (showCompleted) sorted else sorted.filterNot { it.task.done })
            .take(MAX_VISIBLE_TASKS)

        return WidgetModel(
            vaultSelected = vaultConfigured,
            totalActiveCount = totalActiveCount,
            items = visibleItems,
            noteName = selectedNote?.name,
            noteUri = selectedNote?.uri?.toString(),
            error = false,
        )
    }

    /**
     * Returns true if this widget's persisted state already holds a widget model.
     * Any failure while reading the state counts as no state.
     */
    suspend fun hasWidgetState(context: Context, widget: GlanceId): Boolean {
        return try {
            val state = getAppWidgetState(context, PreferencesGlanceStateDefinition, widget)
            // Only the key's presence is checked, not whether the stored model decodes.
            WidgetKeys.vaultSelectedKey in state
        } catch (error: Throwable) {
            false
        }
    }
}
