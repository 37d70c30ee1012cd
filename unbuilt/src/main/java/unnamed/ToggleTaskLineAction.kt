package unnamed

import android.net.Uri
import android.util.Log

internal suspend fun ToggleTaskLineAction(
    uriString: String,
    repository: NoteFileRepository,
    lineNumber: Int,
    observedText: String,
    listOrder: ListOrder,
    widgetState: TaskWidgetState,
    glanceId: TaskWidgetId,
) {
    val uri = Uri.parse(uriString)
    val mutatedLines = repository.updateLines(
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
