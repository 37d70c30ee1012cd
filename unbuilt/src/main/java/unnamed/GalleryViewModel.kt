package unnamed

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class GalleryViewModel(
    private val repository: NoteFileRepository,
    private val uri: Uri?,
    private val sourceConfig: SortState
) : ViewModel() {

    private val _state = MutableStateFlow(GalleryState(true))
    val state: StateFlow<GalleryState> = _state.asStateFlow()

    private val _events = MutableSharedFlow<Any>()
    val events = _events.asSharedFlow()

    private val pendingCount = AtomicInteger(0)
    private val refreshPending = AtomicBoolean(false)

    init {
        viewModelScope.launch {
            loadInitial()
        }
        // This forces a first load in its own coroutine, separate from loadInitial.
        refresh(true)
    }

    private suspend fun loadInitial() {
    }

    /**
     * Checked entries go to other and unchecked entries go to items, each sorted with its own
     * comparator; entries keeps the raw list and extra is carried over unchanged.
     */
    fun updateItems(list: List<Any>, order: ListOrder) {
        val parsed = TaskListEditor.parseTasks(list, order)
        val selected = ArrayList<TaskEntry>()
        val rest = ArrayList<TaskEntry>()
        for (item in parsed) {
            if (item.checked) selected.add(item) else rest.add(item)
        }
        _state.value = _state.value.copy(
            items = rest.sortedWith(EntryComparator(12)),
            other = selected.sortedWith(EntryComparator(13)),
            entries = list,
            extra = _state.value.extra
        )
    }

    suspend fun awaitResult() = firstValue(sourceConfig.updates).unwrap()

    fun onReleased() {
        // A negative count is treated as zero here. getAndSet clears the flag, so one release
        // triggers the deferred refresh only once.
        val count = pendingCount.decrementAndGet().let { if (it < 0) 0 else it }
        if (count == 0 && refreshPending.getAndSet(false)) {
            refresh()
        }
    }

    fun refresh(force: Boolean = false, keepLoading: Boolean = false) {
        // With keepLoading, a call made while already loading is dropped, not queued.
        if (keepLoading && _state.value.loading) return
        viewModelScope.launch {
            loadItems(force, keepLoading)
        }
    }

    private suspend fun loadItems(force: Boolean, keepLoading: Boolean) {
    }

    fun onItemSelected(entry: TaskEntry, checked: Boolean, character: Char?) {
        // The work is tied to viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            onItemSelectedAsync(character, entry, checked)
        }
    }

    private suspend fun onItemSelectedAsync(character: Char?, entry: TaskEntry, checked: Boolean) {
    }
}
