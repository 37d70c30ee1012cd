package unnamed

import android.net.Uri
import android.provider.DocumentsContract
import com.valnonex.todosian.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce

class DocumentCopyTask(
    private val repository: FileRepository,
    private val uri: Uri,
) {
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

    /**
     * Suspends for as long as the observed flow runs; any error ends it silently through the empty
     * catch.
     */
    suspend fun loadChildren() {
        repository.store.observe(
            uri = uri,
            childUri = DocumentsContract.buildChildDocumentsUriUsingTree(
                uri,
                DocumentsContract.getTreeDocumentId(uri)
            )
        )
            // Coalesce bursts of change notifications
            .conflate()
            .debounce(350)
            .catch { }
            .collectLatest {
                // collectLatest cancels a reload still running when a newer change arrives.
                repository.reloadFiles()
            }
    }
}
