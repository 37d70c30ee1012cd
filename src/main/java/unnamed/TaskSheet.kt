package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.valnonex.todosian.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What the task sheet's Confirm does with what was typed (HomeScreenLambda variant 0): the target (null or
 * EditTargetNone for a new task), the task it is about (the edited task, or the parent of a new subtask),
 * the text and the chosen priority.
 */
interface ItemClickHandler {
    suspend fun onConfirm(target: EditTarget?, task: Task?, text: String, priority: Priority?)
}

/** A note's sheet: the task is saved to the note (PageLoadTask.saveTask). */
class NoteTaskSaver(val viewModel: GalleryViewModel) : ItemClickHandler {
    override suspend fun onConfirm(target: EditTarget?, task: Task?, text: String, priority: Priority?) {
        // An edit keeps the task's other tags; a new task or subtask has only the priority.
        val tags = if (target is EditTargetTodo && task != null) {
            TaskMetadata(task.scheduled, task.start, task.due, task.doneDate, task.created, priority, task.recurrence)
        } else {
            TaskMetadata(null, null, null, null, null, priority, null)
        }
        PageLoadTask().saveTask(viewModel, target, task, text, tags)
    }
}

/**
 * The home screen's quick add (enable_quick_add, and the quick-add widget): the task goes to the note
 * chosen for it (FolderViewModel.addTask, which adds text only); then done runs.
 */
class QuickAddSaver(val viewModel: FolderViewModel, val note: SAFEntry, val done: Function0<Unit>) : ItemClickHandler {
    override suspend fun onConfirm(target: EditTarget?, task: Task?, text: String, priority: Priority?) {
        viewModel.addTask(note.uri, note.name.removeSuffix(".md"), text)
        done.invoke()
    }
}

/** A field's focus change (kinds 0-3: the text and the priority of variants 0 and 1); nothing scrolls here. */
class FocusEventLambda(val scope: CoroutineScope, val requester: wk, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {}
}

/** A field's new value put in its state (kinds 4-7: the text and the priority of variants 0 and 1). */
class StateUpdateLambda(val state: MutableState<Any?>, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        state.value = p1
    }
}

/** The text field's hint. */
class HintTextLambda(val id: Int, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = StringSlot(id).invoke(p1, p2)
}

/** Cancel: the sheet closes and its fields are emptied (kind 0 variant 0, kind 1 variant 1). */
class SecondaryClickLambda(
    val scope: CoroutineScope,
    val sheetState: ic2,
    val targetState: MutableState<Any?>,
    val textState: MutableState<String>,
    val priorityState: MutableState<Priority?>,
    val taskState: MutableState<Any?>,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { StateResetTask(sheetState, targetState, textState, priorityState, taskState).hideAndClear() }
    }
}

/**
 * Confirm: the sheet closes and its fields are emptied, then what was typed is saved (variant 0 through its
 * handler, variant 1 to its note). The settings decide nothing more here: saveTask reads them itself.
 */
class ConfirmClickLambda(
    val handler: ItemClickHandler,
    val scope: CoroutineScope,
    val targetState: MutableState<Any?>,
    val textState: MutableState<String>,
    val settingsState: State<*>,
    val priorityState: MutableState<Priority?>,
    val taskState: MutableState<Any?>,
    val sheetState: ic2,
) : Function0<Unit> {
    /** Variant 1's order of the same: the edit is saved to viewModel's note. */
    constructor(scope: CoroutineScope, viewModel: GalleryViewModel, taskState: MutableState<Any?>, textState: MutableState<String>,
        settingsState: State<*>, priorityState: MutableState<Priority?>, targetState: MutableState<Any?>, sheetState: ic2) :
        this(NoteTaskSaver(viewModel), scope, targetState, textState, settingsState, priorityState, taskState, sheetState)

    override fun invoke() {
        val target = targetState.value as EditTarget?
        val task = taskState.value as Task?
        val text = textState.value
        val priority = priorityState.value
        scope.launch {
            StateResetTask(sheetState, targetState, textState, priorityState, taskState).hideAndClear()
            handler.onConfirm(target, task, text, priority)
        }
    }
}

/** The sheet's composable singletons: the edit hint (w), the Cancel (x) and Confirm (y) labels. */
object h33 {
    @JvmField
    val w = ComposableLambdaHolder(-1101417870, false, HintTextLambda(R.string.category_edit_todo_hint, 2))

    @JvmField
    val x = ComposableLambdaHolder(-1101417871, false, RowContent(StringSlot(R.string.category_cancel)))

    @JvmField
    val y = ComposableLambdaHolder(-1101417872, false, RowContent(StringSlot(R.string.category_save)))
}

/**
 * The sheet's priority choice (qw0.j): none or one of the five, as segmented buttons labelled by name, or
 * by the Tasks plugin's emoji when compact (tasks_plugin_ui_emojis).
 */
object PrioritySelector {
    @JvmStatic
    fun select(target: EditTarget?, priority: Priority?, onChange: Function1<Any?, *>, compact: Boolean, composer: Composer) {
        val choices = listOf(null) + Priority.entries
        val labels = choices.map { StringResources.stringResource(label(it, compact), composer) }
        SegmentedRows.row(ComposableLambdaHolder(1460230367, true, Choices(choices, labels, priority, onChange)), composer)
    }

    private fun label(priority: Priority?, compact: Boolean): Int = when (priority) {
        null -> R.string.category_priority_none
        Priority.HIGHEST -> if (compact) R.string.category_tasks_priority_highest else R.string.category_tasks_priority_highest_label
        Priority.HIGH -> if (compact) R.string.category_tasks_priority_high else R.string.category_tasks_priority_high_label
        Priority.MEDIUM -> if (compact) R.string.category_tasks_priority_medium else R.string.category_tasks_priority_medium_label
        Priority.LOW -> if (compact) R.string.category_tasks_priority_low else R.string.category_tasks_priority_low_label
        Priority.LOWEST -> if (compact) R.string.category_tasks_priority_lowest else R.string.category_tasks_priority_lowest_label
    }

    class Choices(val choices: List<Priority?>, val labels: List<String>, val selected: Priority?,
        val onChange: Function1<Any?, *>) : Function3<Any?, Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
            val composer = p2 as Composer
            choices.forEachIndexed { index, choice ->
                LazyList.segmentedButton(p1 as SegmentedRowScope, choice == selected, { onChange.invoke(choice) },
                    ItemKeys.itemShape(index, choices.size, composer), Dimens.root, true, null, null, null, null,
                    ComposableLambdaHolder(1460230368, false, TextSlot(labels[index])), composer, 0, 0)
            }
            return Unit
        }
    }
}
