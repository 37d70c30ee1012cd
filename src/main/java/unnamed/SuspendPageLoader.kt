package unnamed

import android.net.Uri
import com.valnonex.todosian.R
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

/**
 * The result of loadListOrder is taken before anything else, so the same order is used for the
 * optimistic update and for any rollback.
 */
internal suspend fun GalleryViewModel.deleteTask(item: Task) {
    val order = loadListOrder()
    val currentLines = _state.value.lines
    val updatedLines = TaskListEditor.removeTask(item.lineIndex, currentLines)
    // A null from removeTask means the edit could not be applied, so the user gets a read error
    // and the list is reloaded instead of being written.
    if (updatedLines == null) {
        events.emit(UiMessage(R.string.error_read_failed))
        refresh(false)
        return
    }
    writeEdit(currentLines, updatedLines, order)
}

/**
 * Writes a note's edited lines (deleteTask, the tick and status of tickTask, the task sheet's
 * PageLoadTask.saveTask): shown at once, then written; a failed write brings currentLines back.
 */
internal suspend fun GalleryViewModel.writeEdit(currentLines: List<*>, updatedLines: List<*>, order: ListOrder) {
    // The state changes before the write, so the UI shows the edit at once. The pending counter
    // goes up next, and the finally block always gives the slot back, even on failure or
    // cancellation.
    updateItems(updatedLines, order)
    pendingCount.incrementAndGet()
    try {
        val result = repository.writeDocumentLines(uri, updatedLines as List<String>)
        if (result.isFailure) {
            // Roll back the optimistic update unless the list changed meanwhile
            if (_state.value.lines == updatedLines) {
                updateItems(currentLines, order)
            }
            events.emit(UiMessage(R.string.error_write_failed))
        }
    } finally {
        onReleased()
    }
}

/**
 * This mirrors deleteTask above but works on the tasks of args.uri. The order is read once and
 * passed to both the optimistic update and the rollback.
 */
internal suspend fun TodoListViewModel.deleteTask(args: ReadArgs) {
    val noteUri = args.uri
    val current = args.source
    val order = loadListOrder()
    val currentTasks = getTasks(args)
    val updatedLines = TaskListEditor.removeTask(current.lineIndex, currentTasks)
    if (updatedLines == null) {
        events.send(UiMessage(R.string.error_read_failed))
        refresh(false)
        return
    }
    updateTasks(noteUri, updatedLines, order)
    pendingCount.incrementAndGet()
    try {
        val result = repository.writeDocumentLines(noteUri, updatedLines as List<String>)
        if (result.isFailure) {
            // Roll back the optimistic update unless the list changed meanwhile
            if (getTasks(args) == updatedLines) {
                updateTasks(noteUri, currentTasks, order)
            }
            events.send(UiMessage(R.string.error_write_failed))
        }
    } finally {
        onTaskFinished()
    }
}

internal suspend fun FolderViewModel.addTask(uri: Uri, title: String, text: String) {
    // Only the first emitted settings value is used, so later settings changes do not affect this
    // insertion.
    val settings = preferences.settings.first()
    val statuses = settings.parseCustomStatuses()
    val today = LocalDate.now().toString()
    // Filled in by the writer with the task counts of the edited note
    val counts = Ref.ObjectRef<TaskCounts?>()
    val result = folderRepository.writeDocument(uri, TemplateInserter(text, settings, statuses, counts, today))
    if (result.isFailure) {
        events.send(NoteSaveFailed)
        return
    }
    // If the writer never set the counts, the state stays as it is, but NoteAdded is still sent.
    val newCounts = counts.element
    if (newCounts != null) {
        val value = uiState.value
        // Only the summary whose uri matches is rebuilt with fresh counts. Every other entry keeps
        // its own instance.
        val notes = uiState.value.items.map {
            if (it.uri == uri) {
                SAFEntry(it.name, it.uri, newCounts.total, newCounts.completed, newCounts.open, newCounts.other)
            } else {
                it
            }
        }
        uiState.value = value.copy(items = notes)
    }
    events.send(NoteAdded(title))
}

/** A note's task counts, as SAFEntry keeps them. */
data class TaskCounts(val total: Int, val completed: Int, val open: Int, val other: Int) {
    companion object {
        /** Counts parsed tasks: done, open (an empty checkbox) and the other statuses. */
        fun of(parsed: List<*>): TaskCounts {
            val tasks = parsed.map { it as Task }
            val completed = tasks.count { it.done }
            val open = tasks.count { !it.done && it.status == ' ' }
            return TaskCounts(tasks.size, completed, open, tasks.size - completed - open)
        }
    }
}

/**
 * addTask's change to the note: the task text goes at the top (after a leading --- block) or at the
 * bottom per the settings, with today as its created date when the tasks plugin is supported; the
 * note's counts after the change are left in counts.
 */
class TemplateInserter(
    private val text: String,
    private val settings: AppSettings,
    private val statuses: List<*>,
    private val counts: Ref.ObjectRef<TaskCounts?>,
    private val today: String,
) : DocumentContent {
    override fun update(lines: List<String>): List<String> {
        val order = settings.resolveMarkers()
        val created = TaskMetadata(null, null, null, null, today, null, null)
        @Suppress("UNCHECKED_CAST")
        val updated = TaskListEditor.addTask(lines, text, created, settings.enableTasksPluginSupport, settings.newTodoFilePosition == NewTodoPosition.TOP, order) as List<String>
        counts.element = TaskCounts.of(TaskListEditor.parseTasks(updated, order))
        return updated
    }
}

/** addTask's outcome for the home screen: the task was added to the note called title, or not. */
data class NoteAdded(val title: String) : FolderEvent

object NoteSaveFailed : FolderEvent

