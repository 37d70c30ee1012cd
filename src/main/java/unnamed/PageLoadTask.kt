package unnamed

import com.valnonex.todosian.R
import kotlinx.coroutines.flow.first

internal class PageLoadTask {

    suspend fun saveTask(
        viewModel: GalleryViewModel,
        target: EditTarget?,
        task: Task?,
        text: String,
        attributes: TaskMetadata,
    ) {
        val events = viewModel.events
        val order = viewModel.loadListOrder()
        val settings = viewModel.settings.settings.first()
        val autoDate = settings.enableTasksPluginSupport
        // Snapshot kept so a failed write can be rolled back.
        val current = viewModel._state.value.lines

        // task is the task being edited, or the parent of a new subtask.
        val updated = if (target == null || target == EditTargetNone) {
            TaskListEditor.addTask(current, text, attributes, autoDate, settings.newTodoFilePosition == NewTodoPosition.TOP, order)
        } else {
            // A null result shows a read error, reloads and writes nothing.
            editTask(current, target, task!!, text, attributes, autoDate, order) ?: run {
                events.emit(UiMessage(R.string.error_read_failed))
                viewModel.refresh(false)
                return
            }
        }

        // Lines change in memory before the write so the new text shows at once.
        viewModel.writeEdit(current, updated, order)
    }

    /**
     * An edit replaces the task's text and tags; a subtask goes right under its parent, after the
     * parent's own notes (blank text adds none).
     */
    private fun editTask(current: List<*>, target: EditTarget, task: Task, text: String, attributes: TaskMetadata, autoDate: Boolean, order: ListOrder): List<*>? =
        if (target == EditTargetAddSubtask) {
            if (text.isBlank()) current else TaskListEditor.addSubtasks(current, task.lineIndex, TaskListEditor.dedentLines(task.notes) + TaskListEditor.buildTaskLine(text.trim(), attributes, autoDate, "", order))
        } else {
            TaskListEditor.replaceTaskText(current, task.lineIndex, text, attributes, order)
        }
}

/** What the task sheet is for (HomeScreenLambda's names): a new task, an edit, or a subtask. */
sealed interface EditTarget

object EditTargetNone : EditTarget

data class EditTargetTodo(val todo: Task) : EditTarget

object EditTargetAddSubtask : EditTarget
