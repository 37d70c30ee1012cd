package unnamed

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * FolderStorage's bodies that take two notes (the files also call it RunCatching): variant 1 moves
 * the task at index, with its children, from todoUri to the end of doneUri and writes both notes.
 * Runs on the caller's withContext, so completion is always null. Variant 0 (copy a line) and the
 * note observer (variant 2) wait in unbuilt/src/main/java/unnamed/ObserveTodoUrisCoroutine.kt.
 */
class ObserveTodoUrisCoroutine(
    val repository: FolderStorage,
    val todoUri: Uri,
    val doneUri: Uri,
    var index: Int,
    completion: Continuation<*>?,
    val variant: Int,
) : suspend (CoroutineScope) -> Result<Unit> {
    // Failures, including the invalid-line case, come back as a failed Result instead of being thrown.
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> = runCatching {
        when (variant) {
            1 -> {
                val todo = FolderStorage.readLines(repository, todoUri)
                val done = FolderStorage.readLines(repository, doneUri)
                val lines = TaskListEditor.extractTask(ArrayList(todo), index, ArrayList(done))
                if (lines == null) {
                    throw IllegalStateException("Invalid todo line")
                }
                @Suppress("UNCHECKED_CAST")
                FolderStorage.writeLines(repository, todoUri, lines.first as List<String>)
                @Suppress("UNCHECKED_CAST")
                FolderStorage.writeLines(repository, doneUri, lines.second as List<String>)
            }
            else -> throw IllegalArgumentException("Unknown variant $variant")
        }
    }
}
