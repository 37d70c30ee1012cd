package unnamed

import android.net.Uri
import android.util.Log
import androidx.glance.GlanceId

internal suspend fun ToggleTaskLineAction(
    uriString: String,
    repository: FolderStorage,
    lineNumber: Int,
    observedText: String,
    listOrder: ListOrder,
    settings: AppSettings,
    glanceId: GlanceId,
) {
    val uri = Uri.parse(uriString)
    val writeResult = repository.writeDocument(
        uri,
        ToggleLineTransform(lineNumber, observedText, listOrder, settings, glanceId),
    )
    // A failed write is only logged, never rethrown, so the caller cannot tell whether the toggle
    // was saved.
    if (writeResult.isFailure) {
        Log.w("ToggleTaskAction", "Failed to write toggled line", writeResult.exceptionOrNull())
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
    val settings: AppSettings,
    val glanceId: GlanceId,
) : DocumentContent {
    @Suppress("UNCHECKED_CAST")
    override fun update(lines: List<String>): List<String> {
        val task = TaskListEditor.parseTasks(lines, listOrder).map { it as Task }.firstOrNull { it.lineIndex == lineNumber }
        if (task == null || task.text != observedText) {
            Log.d("ToggleTaskAction", "Line $lineNumber no longer holds the task $glanceId showed")
            return lines
        }
        return TaskListEditor.completeTask(lines, lineNumber, settings.enableTasksPluginSupport, listOrder) as List<String>
    }
}
