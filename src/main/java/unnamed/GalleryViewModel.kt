package unnamed

import android.net.Uri
import com.valnonex.todosian.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class GalleryViewModel(
    val repository: FolderStorage,
    val uri: Uri,
    val settings: SettingsStore
) : ViewModel(), FileRepository {

    val _state = MutableStateFlow(TaskListUiState(isLoading = true))
    val state: MutableStateFlow<TaskListUiState> = _state

    val events = MutableSharedFlow<UiMessage>()
    val eventFlow = events.asSharedFlow()

    val pendingCount = AtomicInteger(0)
    private val refreshPending = AtomicBoolean(false)

    init {
        viewModelScope.launch {
            watchNote()
        }
        // This forces a first load in its own coroutine, separate from watchNote.
        refresh(true)
    }

    private suspend fun watchNote() {
        // Watches the note (and the folder's other notes) for changes made outside the app.
        DocumentCopyTask(this, uri).watch()
    }

    override val store: FolderStorage
        get() = repository

    /** A change outside the app reloads quietly, or once the writes still running are done (onReleased). */
    override suspend fun reloadFiles() {
        if (pendingCount.get() > 0) refreshPending.set(true) else refresh()
    }

    /**
     * Checked entries go to done and unchecked entries go to items, each sorted with its own
     * comparator; lines keeps the raw list and message is carried over unchanged.
     */
    fun updateItems(list: List<*>, order: ListOrder) {
        val parsed = TaskListEditor.parseTasks(list, order)
        val done = ArrayList<Task>()
        val open = ArrayList<Task>()
        for (item in parsed) {
            if ((item as Task).done) done.add(item) else open.add(item)
        }
        _state.value = _state.value.copy(
            items = open.sortedWith(EntryComparator(12)),
            done = done.sortedWith(EntryComparator(13)),
            lines = list,
        )
    }

    suspend fun loadListOrder() = settings.settings.first().resolveMarkers()

    fun onReleased() {
        // A negative count is treated as zero here. getAndSet clears the flag, so one release
        // triggers the deferred refresh only once.
        val count = pendingCount.decrementAndGet().let { if (it < 0) 0 else it }
        if (count == 0 && refreshPending.getAndSet(false)) {
            refresh()
        }
    }

    fun refresh(showLoading: Boolean = false, forceReload: Boolean = false) {
        // With forceReload, a call made while already loading is dropped, not queued.
        if (forceReload && _state.value.isLoading) return
        viewModelScope.launch {
            loadItems(showLoading, forceReload)
        }
    }

    private suspend fun loadItems(showLoading: Boolean, forceReload: Boolean) {
        // The first flag shows the loading indicator (the first load), the second parses again
        // under the refreshing indicator (pull to refresh).
        TaskListLoader(showLoading, this, forceReload)
    }

    fun tickTask(entry: Task, checked: Boolean, character: Char?) {
        // The work is tied to viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            tickTaskAsync(character, entry, checked)
        }
    }

    /**
     * ImportCoroutine kind 0: ticks the task (or gives it the status character), shows the edited
     * list right away, then writes the file; a failed write restores the old list unless it changed
     * meanwhile. Done dates, subtasks and the next occurrence follow the tasks-plugin setting.
     */
    private suspend fun tickTaskAsync(character: Char?, entry: Task, checked: Boolean) {
        val order = loadListOrder()
        val autoDate = settings.settings.first().enableTasksPluginSupport
        val previous = _state.value.lines
        val index = entry.lineIndex
        val tasks = if (character == null) {
            TaskListEditor.completeTask(previous, index, autoDate, order)
        } else {
            TaskListEditor.setTaskStatus(previous, index, autoDate, order, character)
        }
        if (tasks == null) {
            events.emit(UiMessage(R.string.error_read_failed))
            refresh(false)
            return
        }
        writeEdit(previous, tasks, order)
    }
}

/**
 * One note's screen: its title, open tasks (items) and done tasks, each in the order of
 * EntryComparator, and the raw lines they were parsed from.
 */
data class TaskListUiState(
    val isRefreshing: Boolean = false,
    val isLoading: Boolean = false,
    val title: String = "",
    val items: List<Task> = emptyList(),
    val done: List<Task> = emptyList(),
    val lines: List<*> = emptyList<String>(),
    val message: UiMessage? = null,
) {
    /** The open tasks, then the done ones, as the note screen lists them (HomeScreenLambda variant 2). */
    val todos: List<Task> get() = items + done
}

/**
 * The lists' orders, one kind per place that sorts: 12/15 a note's open tasks and 13/16 its done tasks, in file order (todo_sort
 * FILE_ORDER); 20/21 the daily focus (ReadArgs) by due date, then note name, then line.
 */
class EntryComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        12, 13, 15, 16 -> (a as Task).lineIndex.compareTo((b as Task).lineIndex)
        else -> compareValuesBy(a as ReadArgs, b as ReadArgs, { it.source.due }, { it.name }, { it.source.lineIndex })
    }
}
