package unnamed

import android.net.Uri
import android.provider.DocumentsContract
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce

/**
 * The watch of a folder's notes, started by the screen that shows them (GalleryViewModel,
 * FolderViewModel): uri is the folder's tree URI or a note under it. copy() waits in
 * unbuilt/src/main/java/unnamed/DocumentCopyTask.kt.
 */
class DocumentCopyTask(
    private val repository: FileRepository,
    private val uri: Uri,
) {
    /**
     * Suspends for as long as the observed flow runs; any error ends it silently through the empty
     * catch.
     */
    @OptIn(FlowPreview::class)
    suspend fun watch() {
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

/** A screen whose notes DocumentCopyTask watches: its storage, and its reload after a change outside the app. */
interface FileRepository {
    val store: FolderStorage

    suspend fun reloadFiles()
}
