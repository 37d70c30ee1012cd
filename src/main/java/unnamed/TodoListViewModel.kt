package unnamed

import android.net.Uri
import android.provider.DocumentsContract
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Holds the merged task list across files. pendingCount and refreshPending defer a refresh until
 * running work finishes.
 */
class TodoListViewModel(
    val repository: FolderStorage,
    val filter: DailyFocusMode,
    val settings: SettingsStore,
) : ViewModel() {
    val stateFlow = MutableStateFlow(TodoListState(true))

    val state: StateFlow<TodoListState> = stateFlow.asStateFlow()

    val events = Channel<UiMessage>()

    val eventFlow: Flow<UiMessage> = events.receiveAsFlow()

    val pendingCount: AtomicInteger = AtomicInteger(0)

    val refreshPending: AtomicBoolean = AtomicBoolean(false)

    /** The chosen folder's watch (UriLoadLambda), made again when the folder changes. */
    var watch: Job? = null

    /** The running refresh; a newer one cancels it, so a read that a write overtook is not shown. */
    var load: Job? = null

    init {
        watchFolder()
        refresh(true)
    }

    fun watchFolder() {
        watch?.cancel()
        val uri = repository.store.folderUri()
        if (uri != null) {
            // Only a chosen folder is watched.
            watch = viewModelScope.launch(block = UriLoadLambda(this, uri, null, 18))
        }
    }

    fun updateTasks(uri: Uri, list: List<*>, order: ListOrder) {
        // Computed once so every task in this pass is filtered against the same date, as an ISO
        // yyyy-MM-dd string.
        val today = LocalDate.now().toString()
        val cell = stateFlow
        val value = cell.value
        val uriKey = uri.toString()
        // Copies the map so the current state is not mutated. Re-putting an existing uri keeps its
        // position, so visible follows the original file order.
        val map = LinkedHashMap<String, List<*>>(value.tasksByUri)
        map.put(uriKey, list)
        cell.value = value.copy(todos = visibleTasks(map, value, order, today), tasksByUri = map)
    }

    /**
     * The open tasks of every note in map that match the focus mode on the day today, in the map's
     * order (updateTasks, and SortState's load).
     */
    fun visibleTasks(map: Map<String, List<*>>, value: TodoListState, order: ListOrder, today: String): List<ReadArgs> {
        val visible = ArrayList<ReadArgs>()
        for (entry in map.entries) {
            val key = entry.key
            val tasks = entry.value
            val entryUri = Uri.parse(key)
            // Files with no display name are left out of visible but stay in the map.
            val name = value.displayNames.get(key) ?: continue
            val parsed = TaskListEditor.parseTasks(tasks, order)
            val open = ArrayList<Any?>()
            for (o in parsed) {
                if (!(o as Task).done) {
                    open.add(o)
                }
            }
            val matching = ArrayList<Any?>()
            for (o1 in open) {
                if (matchesFilter(o1 as Task, filter, today)) {
                    matching.add(o1)
                }
            }
            for (o2 in matching) {
                visible.add(ReadArgs(o2 as Task, entryUri, name))
            }
        }
        return visible.toList()
    }

    fun getTasks(args: ReadArgs): List<*> {
        // An unknown uri yields an empty list rather than null.
        return stateFlow.value.tasksByUri.get(args.uri.toString()) ?: emptyList<String>()
    }

    suspend fun loadListOrder(): ListOrder {
        return settings.settings.first().resolveMarkers()
    }

    fun onTaskFinished() {
        // A count below zero is treated as zero, so an unmatched call still triggers the deferred
        // refresh.
        val i = pendingCount.decrementAndGet()
        if ((if (i < 0) 0 else i) == 0) {
            // getAndSet clears the flag, so only one caller runs the deferred refresh.
            if (refreshPending.getAndSet(false)) {
                refresh(false)
            }
        }
    }

    fun refresh(showLoading: Boolean) {
        load?.cancel()
        load = viewModelScope.launch(block = SortState(this, showLoading, null))
    }
}

/**
 * The daily focus: the open tasks of every note that match the focus mode (todos, as ReadArgs), the
 * lines of each note read (tasksByUri) and the notes' names, both keyed by the note's URI string.
 */
data class TodoListState(
    val loading: Boolean,
    val todos: List<ReadArgs> = emptyList(),
    val tasksByUri: Map<String, List<*>> = emptyMap(),
    val displayNames: Map<String, String> = emptyMap(),
)

/** One task of the daily focus: the task, its note's URI and the note's name . */
data class ReadArgs(val source: Task, val uri: Uri, val name: String)

/**
 * Whether an open task belongs to the daily focus on the day today (an ISO date): for TODAY, a due
 * date of today or earlier.
 */
fun matchesFilter(task: Task, filter: DailyFocusMode, today: String): Boolean = when (filter) {
    DailyFocusMode.TODAY -> task.due != null && task.due <= today
}

/**
 * TodoListViewModel.refresh's body: lists the notes, reads each one and collects its open tasks
 * that match the focus mode; loading is shown only when asked for. The state is published once,
 * after every note is read; a note that cannot be read is left out.
 */
class SortState(
    private val viewModel: TodoListViewModel,
    private val showLoading: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.stateFlow
        val appSettings = viewModel.settings.settings.first()
        val order = appSettings.resolveMarkers()
        if (showLoading) {
            state.value = state.value.copy(loading = true)
        }
        // Taken once so every note is checked against the same day, formatted by LocalDate.toString.
        val date = LocalDate.now().toString()
        val listed = viewModel.repository.listFiles(appSettings.listOptions)
        if (listed.isFailure) {
            state.value = TodoListState(false)
            return
        }
        val contents = LinkedHashMap<String, List<*>>()
        val names = LinkedHashMap<String, String>()
        for (entry in listed.getOrThrow()) {
            val lines = viewModel.repository.readLines(entry.uri).getOrNull() ?: continue
            val key = entry.uri.toString()
            contents.put(key, lines)
            names.put(key, entry.name)
        }
        val loaded = TodoListState(false, emptyList(), contents, names)
        state.value = loaded.copy(todos = viewModel.visibleTasks(contents, loaded, order, date))
    }
}

/**
 * Watches the notes under the folder's tree URI (FolderStorage.observe) and refreshes the focus when
 * one changes; while writes run the refresh waits for onTaskFinished (refreshPending).
 */
class UriLoadLambda(
    private val viewModel: TodoListViewModel,
    private val uri: Uri,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri))
        viewModel.repository.observe(uri, children).conflate().collect {
            if (viewModel.pendingCount.get() > 0) {
                viewModel.refreshPending.set(true)
            } else {
                viewModel.refresh(false)
            }
        }
    }
}
