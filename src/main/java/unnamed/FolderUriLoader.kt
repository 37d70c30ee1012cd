package unnamed

import android.net.Uri
import com.valnonex.todosian.R

internal class FolderUriLoader(private val folderManager: FolderViewModel) {

    /**
     * Every failed check clears the stored folder URI, shows an error and sends RequestFolderSelection
     * before returning. Only a folder that passes every check gets the success message and a
     * reload.
     */
    suspend fun load(uri: Uri) = with(folderManager) {
        val result = folderRepository.documentExists(uri)
        if (!result.getOrDefault(false)) {
            folderRepository.clearFolderUri()
            events.send(UiMessage(R.string.error_folder_invalid))
            events.send(RequestFolderSelection)
            return@with
        }

        val count = folderRepository.listChildren(uri).map { it.size }.getOrElse {
            folderRepository.clearFolderUri()
            events.send(UiMessage(R.string.error_folder_invalid))
            events.send(RequestFolderSelection)
            return@with
        }

        // A zero or negative count is reported as an empty folder, not an invalid one.
        if (count <= 0) {
            folderRepository.clearFolderUri()
            events.send(UiMessage(R.string.error_folder_empty))
            events.send(RequestFolderSelection)
            return@with
        }

        events.send(UiMessage(R.string.settings_folder_updated))
        reload()
    }

    suspend fun refresh() = with(folderManager) {
        val uri = folderRepository.store.folderUri()
        if (uri == null) {
            // With no stored URI the whole state is replaced instead of copied.
            state.value = UiState2(null, null, false, null, false)
            return@with
        }

        val name = folderRepository.displayName(uri).getOrNull()
        val previous = state.value
        // Write access needs a persisted grant for this exact URI with both read and write
        val permission = folderRepository.context.contentResolver.persistedUriPermissions
            .firstOrNull { it.uri == uri }
        val hasPermission = permission != null && permission.isReadPermission && permission.isWritePermission
        state.value = previous.copy(
            folderUri = uri,
            folderName = name,
            hasWritePermission = hasPermission,
            isCounting = true,
        )

        // isCounting stays true from the first write until the count is known. A failed count
        // leaves fileCount null.
        val count = folderRepository.listChildren(uri).getOrNull()?.size
        state.value = state.value.copy(
            fileCount = count,
            isCounting = false,
        )
    }
}
