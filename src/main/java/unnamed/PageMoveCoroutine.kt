package unnamed

import android.net.Uri
import com.valnonex.todosian.R
import kotlinx.coroutines.flow.first

/**
 * Moves a task to another page.
 *
 * The list is updated at once, then the change is written. If the write fails
 * while the list is still the one we produced, the old list comes back.
 */
public suspend fun GalleryViewModel.moveTask(task: Task, uri: Uri) {
    val lineIndex = task.lineIndex
    // Subtasks cannot be moved, so the user is told and the list is left untouched.
    if (task.indent > 0) {
        events.emit(UiMessage(R.string.category_move_subtask_disabled))
        return
    }

    // The order is read once and used for both the optimistic update and any rollback.
    val order = loadListOrder()
    val currentList = this.state.value.lines
    val updatedList = TaskListEditor.removeTask(lineIndex, currentList)

    // Null means the task could not be removed from the list as shown, so storage is reloaded
    // instead.
    if (updatedList == null) {
        events.emit(UiMessage(R.string.error_read_failed))
        refresh(false)
        return
    }

    updateItems(updatedList, order)
    // The count goes up only once the optimistic list is shown; the finally block balances it on
    // success, failure and cancellation.
    pendingCount.incrementAndGet()

    try {
        // this.uri is the page the task leaves; uri is the page it goes to.
        val res = repository.moveTask(this.uri, uri, lineIndex)
        if (res.isFailure) {
            // Rolls back only if no later edit replaced our list, so newer changes are never
            // overwritten.
            if (this.state.value.lines == updatedList) {
                updateItems(currentList, order)
            }
            events.emit(UiMessage(R.string.error_write_failed))
        } else {
            events.emit(UiMessage(R.string.category_move_success))
        }
    } finally {
        onReleased()
    }
}

/**
 * Changes a task in place, optionally with the given marker, and writes the result.
 * The old list comes back if the write fails while the list is unchanged.
 */
public suspend fun TodoListViewModel.tickTask(target: ReadArgs, marker: Char?) {
    val task = target.source
    val uri = target.uri
    val autoDate = settings.settings.first().enableTasksPluginSupport

    val order = loadListOrder()
    val tasks = getTasks(target)
    val newTasks = if (marker == null) {
        TaskListEditor.completeTask(tasks, task.lineIndex, autoDate, order)
    } else {
        TaskListEditor.setTaskStatus(tasks, task.lineIndex, autoDate, order, marker)
    }
    if (newTasks == null) {
        events.send(UiMessage(R.string.error_read_failed))
        refresh(false)
        return
    }
    updateTasks(uri, newTasks, order)
    pendingCount.incrementAndGet()
    try {
        val res = repository.writeDocumentLines(uri, newTasks as List<String>)
        if (res.isFailure) {
            if (getTasks(target) == newTasks) {
                updateTasks(uri, tasks, order)
            }
            events.send(UiMessage(R.string.error_write_failed))
        }
    } finally {
        onTaskFinished()
    }
}
