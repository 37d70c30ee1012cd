/*
 * Loads the chosen folder's file list into the owner's UI state, and asks the user to pick a
 * folder when none is stored or listing fails. run reads and updates state held by the owner:
 * hasLoaded, the uiState flow and the saved selection. Only the first load checks the saved
 * selection against the listed items. With pull-to-refresh, isRefreshing is set before any work
 * and cleared in finally after awaitMinimumDuration, so it is also reset on early returns and
 * thrown errors.
 */
package unnamed

import android.net.Uri
import android.os.SystemClock
import com.valnonex.todosian.R
import kotlinx.coroutines.flow.first

class FolderLoadCoroutine(
    private val owner: FolderViewModel,
    private val pullToRefresh: Boolean,
    private val preserveContent: Boolean,
) {
    suspend fun run() {
        val selection = owner.selectionStore
        val events = owner.events
        val repository = owner.folderRepository
        val uiState = owner.uiState

        val isFirstLoad = !owner.hasLoaded
        // hasLoaded is set before the first suspension, so any run started after this point is not
        // treated as a first load.
        owner.hasLoaded = true
        val startTime = SystemClock.elapsedRealtime()

        if (pullToRefresh) {
            uiState.value = uiState.value.copy(isRefreshing = true)
        }

        try {
            if (repository.store.folderUri() == null) {
                events.send(RequestFolderSelection)
                // A new state is built instead of a copy, so any listed items and selection are
                // dropped.
                uiState.value = FolderUiState(false)
                return
            }

            // The full loading indicator is only shown when not refreshing and there is nothing to keep on screen
            val showLoading = !pullToRefresh && (!preserveContent || uiState.value.items.isEmpty())
            if (showLoading) {
                uiState.value = uiState.value.copy(isLoading = true)
            }

            val settings = owner.preferences.settings.first()
            val result = repository.listFiles(settings.listOptions)
            if (result.isFailure) {
                // Clearing the stored URI makes the next run take the missing-folder branch until
                // a new folder is chosen.
                repository.clearFolderUri()
                events.send(UiMessage(R.string.error_folder_invalid))
                events.send(RequestFolderSelection)
                uiState.value = FolderUiState(false)
                return
            }
            val items = result.getOrThrow()

            // On the first load, restore the saved selection only if the folder still contains it
            var selectedUri: Uri? = null
            if (isFirstLoad) {
                val savedUri = selection.getSelectedUri()
                if (savedUri != null) {
                    if (items.any { it.uri == savedUri }) {
                        selectedUri = savedUri
                    } else {
                        selection.clearSelectedUri()
                    }
                }
            }

            val loaded = uiState.value.copy(isLoading = false, items = items)
            // Later loads keep the existing selectedUri, while the first load always overwrites
            // it, possibly with null.
            uiState.value = if (isFirstLoad) loaded.copy(selectedUri = selectedUri) else loaded
        } finally {
            if (pullToRefresh) {
                awaitMinimumDuration(startTime)
                uiState.value = uiState.value.copy(isRefreshing = false)
            }
        }
    }
}
