package unnamed

import android.net.Uri
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds the merged task list across files. pendingCount and refreshPending defer a refresh until
 * running work finishes.
 */
class TodoListViewModel(
    val repository: NoteFileRepository,
    val filter: PreferencesHolder,
    val includeCompleted: Boolean,
    val settings: SettingsStore,
) : BaseViewModel() {
    val stateFlow: StateCell = StateCells.create(TodoListState(true))

    val state: ReadOnlyState = StateFlows.asReadOnly(stateFlow)

    val events: EventChannel = EventChannels.create(7, null)

    val eventFlow: EventStream = EventStream(events)

    val pendingCount: AtomicInteger = AtomicInteger(0)

    val refreshPending: AtomicBoolean = AtomicBoolean(false)

    init {
        val uri = repository.preferences.selectedUri()
        if (uri != null) {
            // A load starts only when a file is selected, while refresh(true) always runs.
            SharedSingletons.launch(LifecycleFunctions.scopeOf(this), null, null, UriLoadLambda(this, uri, null, 18), 3)
        }
        refresh(true)
    }

    fun updateTasks(uri: Uri, list: List<Any?>, zt: TaskSortOrder) {
        // Computed once so every task in this pass is filtered against the same date, as an ISO
        // yyyy-MM-dd string.
        val today = LocalDate.now().toString()
        val cell = stateFlow
        val value = cell.getValue() as TodoListState
        val uriKey = uri.toString()
        // Copies the map so the current state is not mutated. Re-putting an existing uri keeps its
        // position, so visible follows the original file order.
        val map = LinkedHashMap<Any?, Any?>(value.tasksByUri)
        map.put(uriKey, list)
        val visible = ArrayList<Any?>()
        for (entry in map.entries) {
            val key = entry.key as String
            val tasks = entry.value as List<Any?>
            val entryUri = Uri.parse(key)
            // Files with no display name are left out of visible but stay in the map.
            val name = value.displayNames.get(key) as String? ?: continue
            val parsed = TaskListEditor.parseTasks(tasks, zt)
            val open = ArrayList<Any?>()
            for (o in parsed) {
                if (!(o as TaskItem).done) {
                    open.add(o)
                }
            }
            val matching = ArrayList<Any?>()
            for (o1 in open) {
                if (Launcher.matchesFilter(o1 as TaskItem, filter, today)) {
                    matching.add(o1)
                }
            }
            for (o2 in matching) {
                visible.add(ReadArgs(o2 as TaskItem, entryUri, name))
            }
        }
        cell.update(null, TodoListState.copy(value, Launcher.toList(visible), map, 9))
    }

    fun getTasks(z: ReadArgs): List<Any?> {
        // An unknown uri yields an empty list rather than null.
        return (stateFlow.getValue() as TodoListState).tasksByUri.get(z.uri.toString()) as List<Any?>? ?: EmptyLists.empty
    }

    suspend fun awaitResult(): Any? {
        return (FlowTerminals.first(settings.data) as PreferenceSnapshot).values()
    }

    fun onTaskFinished() {
        // A count below zero is treated as zero, so an unmatched call still triggers the deferred
        // refresh.
        val i = pendingCount.decrementAndGet()
        if ((if (i < 0) 0 else i) == 0) {
            // getAndSet clears the flag, so only one caller runs the deferred refresh.
            val v = refreshPending.getAndSet(false)
            if (v) {
                refresh(false)
            }
        }
    }

    fun refresh(z: Boolean) {
        SharedSingletons.launch(LifecycleFunctions.scopeOf(this), null, null, SortState(this, z, null), 3)
    }
}
