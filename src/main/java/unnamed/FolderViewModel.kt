package unnamed

import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The home screen's notes: the chosen folder's markdown files, loaded by FolderLoadCoroutine when
 * the model is made, on refresh and on reload.
 */
class FolderViewModel(
    val folderRepository: FolderStorage,
    val preferences: SettingsStore,
) : ViewModel(), FileRepository {
    /** Where the home screen's saved selection is kept: the folder's own preferences. */
    val selectionStore: FolderPrefs
        get() = folderRepository.store

    val uiState = MutableStateFlow(FolderUiState())

    val events = Channel<FolderEvent>(Channel.BUFFERED)

    val eventFlow: Flow<FolderEvent> = events.receiveAsFlow()

    /** The chosen folder's name, access and note count, for the settings screen (FolderUriLoader.refresh). */
    val state = MutableStateFlow(UiState2(null, null, false, null, false))

    var hasLoaded = false

    /** The chosen folder's watch (DocumentCopyTask.watch), made again when the folder changes. */
    var watch: Job? = null

    init {
        viewModelScope.launch { FolderLoadCoroutine(this@FolderViewModel, false, false).run() }
        watchFolder()
    }

    override val store: FolderStorage
        get() = folderRepository

    /** A note changed outside the app: the list loads again, quietly. */
    override suspend fun reloadFiles() = FolderLoadCoroutine(this, false, true).run()

    fun watchFolder() {
        watch?.cancel()
        val folder = folderRepository.store.folderUri() ?: return
        watch = viewModelScope.launch { DocumentCopyTask(this@FolderViewModel, folder).watch() }
    }

    /** Pull to refresh: the list stays on screen while isRefreshing is shown. */
    fun refresh() {
        viewModelScope.launch { FolderLoadCoroutine(this@FolderViewModel, true, false).run() }
    }

    /** Loads again with the loading indicator, e.g. after the folder changed. */
    fun reload() {
        viewModelScope.launch { FolderLoadCoroutine(this@FolderViewModel, false, false).run() }
        watchFolder()
    }
}

/**
 * The chosen folder as the settings screen shows it: its URI, name, whether a persisted grant
 * gives write access, its note count; isCounting is true while the count is being made.
 */
data class UiState2(
    val folderUri: Uri?,
    val folderName: String?,
    val hasWritePermission: Boolean,
    val fileCount: Int?,
    @JvmField val isCounting: Boolean,
)

data class FolderUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val items: List<SAFEntry> = emptyList(),
    val selectedUri: Uri? = null,
)

/** One-off events for the screen. */
sealed interface FolderEvent

/** No usable folder is set: the screen asks for one. */
object RequestFolderSelection : FolderEvent

/** A message to show, as a string resource. */
data class UiMessage(val id: Int) : FolderEvent

/** Keeps a progress indicator up for at least MINIMUM_DURATION_MS after startTime (elapsedRealtime). */
suspend fun awaitMinimumDuration(startTime: Long) {
    val remaining = MINIMUM_DURATION_MS - (SystemClock.elapsedRealtime() - startTime)
    if (remaining > 0) {
        delay(remaining)
    }
}

const val MINIMUM_DURATION_MS = 500L
