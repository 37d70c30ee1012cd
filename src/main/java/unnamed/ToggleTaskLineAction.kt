package unnamed

import android.net.Uri
import android.util.Log

internal suspend fun ToggleTaskLineAction(
    uriString: String,
    repository: FolderStorage,
    lineNumber: Int,
    observedText: String,
    listOrder: ListOrder,
    widgetState: AppSettings,
    glanceId: TaskWidgetId,
) {
    val uri = Uri.parse(uriString)
    val mutatedLines = repository.writeDocument(
        uri,
        ToggleLineTransform(lineNumber, observedText, listOrder, widgetState, glanceId),
    )
    // A failed write is only logged, never rethrown, so the caller cannot tell whether the toggle
    // was saved.
    if (mutatedLines.isFailure) {
        Log.w("ToggleTaskAction", "Failed to write toggled line", mutatedLines.exceptionOrNull())
    } else {
        Log.d("ToggleTaskAction", "Toggled line successfully; widget refresh scheduled by repository")
    }
}

/**
 * The tick as a change of the note's lines: the line is ticked (or unticked, as TaskListEditor.completeTask
 * does; the done date and the next occurrence per the Tasks plugin setting) only while it still holds the task
 * the widget showed. Otherwise the lines stay as they are; they are written all the same, which refreshes
 * the widgets.
 */
class ToggleLineTransform(
    val lineNumber: Int,
    val observedText: String,
    val listOrder: ListOrder,
    val widgetState: AppSettings,
    val glanceId: TaskWidgetId,
) : DocumentContent {
    @Suppress("UNCHECKED_CAST")
    override fun update(lines: List<String>): List<String> {
        val task = TaskListEditor.parseTasks(lines, listOrder).map { it as Task }.firstOrNull { it.lineIndex == lineNumber }
        if (task == null || task.text != observedText) {
            Log.d("ToggleTaskAction", "Line $lineNumber no longer holds the task $glanceId showed")
            return lines
        }
        return TaskListEditor.completeTask(lines, lineNumber, widgetState.enableTasksPluginSupport, listOrder) as List<String>
    }
}
