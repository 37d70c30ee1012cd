package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valnonex.todosian.R
import kotlinx.coroutines.launch

/** Which of its three states the daily focus shows (HomeScreenLambda variant 3). */
enum class ListContentState { LOADING, EMPTY, DATA }

/** The daily focus's change of state (kind 2); it is not animated here. */
class TransitionSpecLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}

/**
 * The daily focus in one of its states: a progress indicator while it loads; the empty state; or its tasks
 * under the names of their notes (GroupedListContent), in the order given. focusModel holds the focus's view
 * model. The home's actions (onAction, onItemAction) and the other states are not used by this content.
 */
class HomeContentLambda(
    val settingsState: State<AppSettings>,
    val onAction: Function0<*>?,
    val focusState: State<TodoListState>,
    val focusModel: MutableState<TodoListViewModel>,
    val list: List<ReadArgs>,
    val onItemAction: Function1<*, *>?,
    val secondState: MutableState<*>?,
    val thirdState: MutableState<*>?,
    val fourthState: MutableState<*>?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val composer = p3 as Composer
        when (p2 as ListContentState) {
            ListContentState.LOADING -> ProgressIndicators.circular(composer)
            ListContentState.EMPTY -> {
                StringSlot(R.string.daily_focus_empty_title).invoke(composer, 0)
                StringSlot(R.string.daily_focus_empty_subtitle).invoke(composer, 0)
            }
            ListContentState.DATA -> {
                val groups = LinkedHashMap<String, MutableList<ReadArgs>>()
                for (item in list) {
                    groups.getOrPut(item.name.removeSuffix(".md")) { ArrayList() }.add(item)
                }
                ButtonComposable.itemList(0, 510, null, null, null, null,
                    GroupedListContent(groups, focusModel.value, list, null, null, null, null, null,
                        settingsState as MutableState<*>, null),
                    composer, null, null, null, false)
            }
        }
        return Unit
    }
}

/** A section's header: its name ("open" and "done", a note's sections, as their titles). */
class HeaderLambda(val name: String, val kind: Byte) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (name) {
            "open" -> StringSlot(R.string.category_group_open).invoke(p3, p4)
            "done" -> StringSlot(R.string.category_group_done).invoke(p3, p4)
            else -> TextSlot(name).invoke(p3, p4)
        }
        return Unit
    }
}

/** A row's list key (kind 20): the task's key, within its note for the daily focus. */
class EmptyLambda(val kind: Byte) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any = when (p1) {
        is ReadArgs -> p1.uri.toString() + "\u001f" + p1.source.key
        else -> (p1 as Task).key
    }
}

/**
 * One row of a grouped list (GroupedListContent): a task of the note (model GalleryViewModel) or of the
 * daily focus (model TodoListViewModel, entries ReadArgs), as a TodoItemRow per the settings (compact
 * rows, notes, emoji chips, subtasks, statuses). A note's row opens the sheet to edit the task (or to add a
 * subtask under it) through the sheet's states: target, text, priority, task and whether it shows.
 */
class ItemContent(
    val list: List<*>,
    val model: ViewModel,
    val items: List<*>?,
    val targetState: MutableState<Any?>?,
    val textState: MutableState<String>?,
    val priorityState: MutableState<Priority?>?,
    val taskState: MutableState<Any?>?,
    val sheetState: MutableState<Boolean>?,
    val settingsState: MutableState<AppSettings>?,
    val extraState: MutableState<*>?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val composer = p3 as Composer
        val settings = settingsState?.value ?: AppSettings()
        // The row's status menu is open while this is true.
        val menuState = remember(composer) { mutableStateOf(false) }
        val entry = list[p2 as Int]
        val scope = model.viewModelScope
        val statuses = settings.parseCustomStatuses()
        val row = if (model is GalleryViewModel) {
            val task = entry as Task
            TodoItemRow(settings.compactTodoEntries, a92(), true, { openSheet(EditTargetTodo(task), task.text, task.priority, task) },
                menuState, task, { model.tickTask(task, !task.done, null) },
                true, { scope.launch { model.deleteTask(task) } },
                settings.enableSubtasks, { openSheet(EditTargetAddSubtask, "", null, task) },
                statuses, { c: Any? -> model.tickTask(task, c != ' ', c as Char) },
                true, settings.tasksPluginUseEmojisInUi, settings.showNotesInTaskList, false)
        } else {
            val focus = model as TodoListViewModel
            val args = entry as ReadArgs
            TodoItemRow(settings.compactTodoEntries, a92(), true, null, menuState, args.source,
                { scope.launch { focus.tickTask(args, null) } },
                true, { scope.launch { focus.deleteTask(args) } },
                false, null,
                statuses, { c: Any? -> scope.launch { focus.tickTask(args, c as Char) } },
                true, settings.tasksPluginUseEmojisInUi, settings.showNotesInTaskList, false)
        }
        row.invoke(p1, composer, 0)
        return Unit
    }

    private fun openSheet(target: EditTarget, text: String, priority: Priority?, task: Task) {
        targetState!!.value = target
        textState!!.value = text
        priorityState!!.value = priority
        taskState!!.value = task
        sheetState!!.value = true
    }
}

/** One chip under a task's title: its text, its icon (long labels only) and its colour (priority only). */
class TaskChip(@JvmField val label: String, @JvmField val icon: qv0?, @JvmField val color: cw?)

object TaskStyles {
    /** Statuses the checkbox already shows, so they get no badge. */
    @JvmField
    val hiddenStatuses: Set<Char> = setOf(' ', 'x', 'X')

    /** The colour of a priority's dot and chip; none without a priority. */
    @JvmStatic
    fun priorityColor(priority: Priority?, composer: Composer): cw? = when (priority) {
        null -> null
        Priority.HIGHEST -> cw(0xFFD32F2FL shl 32)
        Priority.HIGH -> cw(0xFFF57C00L shl 32)
        Priority.MEDIUM -> cw(0xFFFBC02DL shl 32)
        Priority.LOW -> cw(0xFF1976D2L shl 32)
        Priority.LOWEST -> cw(0xFF9E9E9EL shl 32)
    }
}

/** The row's composable singletons: the add-subtask icon (SettingsScreenLambda's default). */
object TodoRowSingletons {
    @JvmField
    val addSubtaskIcon = hy(-1930036562, SettingsScreenLambda(29))
}

/** Kind 18: a long click opens the status menu; kind 19: dismissing closes it. */
class StateLambda(val state: MutableState<Boolean>, val kind: Byte) : Function0<Unit> {
    override fun invoke() {
        state.value = kind.toInt() == 18
    }
}

/** Kind 10: the checkbox ticks or unticks the task. */
class CallbackLambda(val onToggle: Function0<*>, val kind: Byte) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        onToggle.invoke()
    }
}

/** Kind 17: the status badge's description, for accessibility; the stand-in keeps no semantics. */
class TextLambda(val description: String, val kind: Byte) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {}
}

/** Kind 2: the delete button's icon, described for the reader. */
class FlagLambda(val kind: Byte, val highlighted: Boolean) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Icons.Filled.Delete
        IconKt.Icon(ImageVector("Filled.Delete"), StringResources.stringResource(R.string.cd_delete_todo, composer), null,
            0L, composer, 0, 4)
        return Unit
    }
}

/** Kind 3: a chip's label. */
class ChipLambda(val chip: TaskChip, val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = TextSlot(chip.label).invoke(p1, p2)
}

/** Kind 2: a chip's icon. */
class IconLambda(val icon: qv0, val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = IconSlot(icon).invoke(p1, p2)
}

/** Kind 5: a chip's click, which does nothing. */
class NoArgLambda(val kind: Byte) : Function0<Unit> {
    override fun invoke() {}
}

/** A status of the menu (ComposeBodyLambda kind 4), as its checkbox: "[x]", "[ ]", "[/]". */
class CharacterLambda(val character: Char) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = TextSlot("[$character]").invoke(p1, p2)
}

/** A status chosen from the menu: it is given to onSelect and the menu closes. */
class CharacterCallback(val onSelect: Function1<Any?, *>, val character: Char, val menuState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        onSelect.invoke(character)
        menuState.value = false
    }
}

/** The app's empty state: an icon over a title and, if given, a subtitle. */
object EmptyStates {
    @JvmStatic
    fun emptyState(icon: ImageVector, title: String, subtitle: String?, composer: Composer) {
        IconSlot(icon).invoke(composer, 0)
        TextSlot(title).invoke(composer, 0)
        if (subtitle != null) {
            TextSlot(subtitle).invoke(composer, 0)
        }
    }
}
