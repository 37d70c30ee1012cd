// DocumentCopyTask's member waiting here, moved verbatim from the class now in
// src/main/java/unnamed/DocumentCopyTask.kt (issue 10 joined loadChildren). Nothing calls copy(), and
// store.moveDocument (FolderStorage's DeleteDocument kind 1, in unbuilt/.../FolderStorage.kt) is not
// told by the files; FileEvent.ErrorMessage would be UiMessage, repository.events a screen's events.
package unnamed

import com.valnonex.todosian.R

    /**
     * On failure only the error event is sent and the repository is not invalidated.
     */
    suspend fun copy() {
        val result = repository.store.moveDocument(uri)
        when {
            result.isFailure -> {
                repository.events.send(
                    FileEvent.ErrorMessage(R.string.error_write_failed)
                )
            }
            else -> repository.invalidate()
        }
    }
