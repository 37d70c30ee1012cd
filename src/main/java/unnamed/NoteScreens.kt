package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.valnonex.todosian.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The task sheet's fields (target, text, priority, the task it is about) and whether it shows. */
class SheetFields {
    val target: MutableState<Any?> = mutableStateOf(null)
    val text: MutableState<String> = mutableStateOf("")
    val priority: MutableState<Priority?> = mutableStateOf(null)
    val task: MutableState<Any?> = mutableStateOf(null)
    val visible: MutableState<Boolean> = mutableStateOf(false)
    val controller = ic2(visible)

    /** Opens the sheet for a new task. */
    fun openNew() {
        target.value = EditTargetNone
        text.value = ""
        priority.value = null
        task.value = null
        visible.value = true
    }

    /** Closing it by other means than its buttons (back) empties it, as Cancel does. */
    suspend fun dismiss() = StateResetTask(controller, target, text, priority, task).dismissAndClear()
}

/**
 * What shows over the home screen, and the models behind it: the open note (its GalleryViewModel and task
 * sheet), the add-task picker of the quick add, the home's quick-add sheet (the note it adds to) and the
 * daily focus's model per focus mode. Each model's messages go to showMessage while it is in use.
 */
class Screens(
    private val owner: ViewModelStoreOwner,
    val folders: FolderViewModel,
    val scope: CoroutineScope,
    private val showMessage: Function1<UiMessage, Unit>,
) {
    val openNote: MutableState<SAFEntry?> = mutableStateOf(null)
    val picking: MutableState<Boolean> = mutableStateOf(false)
    val quickAddNote: MutableState<SAFEntry?> = mutableStateOf(null)
    val noteSheet = SheetFields()
    val homeSheet = SheetFields()
    private var noteMessages: Job? = null
    private val focusModels = HashMap<DailyFocusMode, TodoListViewModel>()

    /** The note's model: kept per note, so one opened again is reloaded quietly. */
    fun note(entry: SAFEntry): GalleryViewModel =
        ViewModelProvider.create(owner, viewModelFactory {
            initializer { GalleryViewModel(folders.folderRepository, entry.uri, folders.preferences) }
        })["note:" + entry.uri, GalleryViewModel::class]

    fun open(entry: SAFEntry) {
        val known = owner.viewModelStore.keys().contains("note:" + entry.uri)
        val viewModel = note(entry)
        if (known) {
            viewModel.refresh()
        }
        noteMessages?.cancel()
        noteMessages = scope.launch { viewModel.eventFlow.collect { showMessage.invoke(it) } }
        noteSheet.visible.value = false
        openNote.value = entry
    }

    /** The daily focus's model for the mode (a new one when the mode changes); its messages always shown. */
    fun focus(mode: DailyFocusMode): TodoListViewModel = focusModels.getOrPut(mode) {
        val viewModel = ViewModelProvider.create(owner, viewModelFactory {
            initializer { TodoListViewModel(folders.folderRepository, mode, folders.preferences) }
        })["focus:" + mode.name, TodoListViewModel::class]
        scope.launch { viewModel.eventFlow.collect { showMessage.invoke(it) } }
        viewModel
    }

    /** The folder was chosen, changed or reset: each daily focus watches and reads the new one. */
    fun folderChanged() = focusModels.values.forEach { it.watchFolder(); it.refresh(true) }

    /** The quick-add sheet for the note, on the home screen. */
    fun quickAdd(entry: SAFEntry) {
        picking.value = false
        quickAddNote.value = entry
        homeSheet.openNew()
    }

    /**
     * The quick-add widget's extras: open_add_task_category (a note's URI) opens the sheet for that note,
     * open_add_task the picker of notes.
     */
    fun quickAdd(intent: Intent?) {
        val note = intent?.getStringExtra("open_add_task_category")
        if (note != null) {
            val uri = Uri.parse(note)
            scope.launch {
                val name = withContext(Dispatchers.IO) { folders.folderRepository.displayName(uri).getOrNull() }
                quickAdd(SAFEntry(name ?: uri.lastPathSegment.orEmpty().substringAfterLast('/'), uri, 0, 0, 0, 0))
            }
        } else if (intent?.getBooleanExtra("open_add_task", false) == true) {
            picking.value = true
        }
    }

    /** Back: a shown sheet is dismissed, else the picker or the note closes; false when on the home screen. */
    fun back(): Boolean {
        val sheet = if (openNote.value != null) noteSheet else homeSheet
        when {
            sheet.visible.value -> scope.launch { sheet.dismiss() }
            picking.value -> picking.value = false
            openNote.value != null -> {
                noteMessages?.cancel()
                openNote.value = null
                focusModels.values.forEach { it.refresh(false) }
            }
            else -> return false
        }
        return true
    }
}

/** PaddingValues of the screens' content (no insets here); also the task sheet's ColumnScope. */
object ContentPadding : dp1, LayoutScope, dv

/**
 * The activity's main content: the open note, or the add-task picker, or the home screen with the daily focus
 * (show_daily_focus) and the quick-add button (enable_quick_add) under it, and the quick-add sheet.
 */
class AppScreens(
    val home: Function2<Any?, Any?, Any?>,
    val screens: Screens,
    val settings: Flow<AppSettings>,
    val askForFolder: State<Boolean>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        @Suppress("UNCHECKED_CAST")
        val appSettings = FlowStates.collectAsState(settings, AppSettings(), composer) as MutableState<AppSettings>
        val note = screens.openNote.value
        if (note != null) {
            composer.startReplaceGroup(note.uri.hashCode())
            NoteScreen(screens, note, appSettings).invoke(composer, 0)
            composer.end(false)
        } else if (screens.picking.value) {
            composer.startReplaceGroup(-1271433519)
            picker(composer)
            composer.end(false)
        } else {
            composer.startReplaceGroup(-1271433520)
            home.invoke(composer, 0)
            if (!askForFolder.value && appSettings.value.showDailyFocus) {
                composer.startReplaceGroup(-1271433521)
                focus(appSettings, composer)
                composer.end(false)
            }
            if (!askForFolder.value && appSettings.value.enableQuickAdd) {
                composer.startReplaceGroup(-1271433522)
                button({ screens.picking.value = true }, R.string.category_add_todo_title, composer)
                composer.end(false)
            }
            val target = screens.quickAddNote.value
            if (target != null && screens.homeSheet.visible.value) {
                composer.startReplaceGroup(-1271433523)
                val sheet = screens.homeSheet
                sheet(HomeScreenLambda(sheet.target, screens.scope, sheet.text, appSettings, sheet.priority, sheet.controller,
                    QuickAddSaver(screens.folders, target) { screens.focus(appSettings.value.dailyFocusMode).refresh(false) },
                    sheet.task), composer)
                composer.end(false)
            }
            composer.end(false)
        }
        return Unit
    }

    /** The daily focus (HomeScreenLambda variant 3) of the mode the settings give. */
    private fun focus(appSettings: MutableState<AppSettings>, composer: Composer) {
        val viewModel = screens.focus(appSettings.value.dailyFocusMode)
        @Suppress("UNCHECKED_CAST")
        val focusState = FlowStates.collectAsState(viewModel.state, viewModel.state.value, composer) as MutableState<TodoListState>
        val model = remember(composer) { mutableStateOf(viewModel) }
        model.value = viewModel
        HomeScreenLambda(focusState, appSettings, null, model, null, null, null, null).invoke(ContentPadding, composer, 0)
    }

    /** The add-task picker (ComposeBodyLambda kind 0): the folder's notes; the one picked gets the sheet. */
    private fun picker(composer: Composer) {
        IconButtons.iconButton({ screens.back() }, ComposableLambdaHolder(-1271433524, false, SettingsScreenLambda(25)), composer)
        StringSlot(R.string.category_add_todo_title).invoke(composer, 0)
        val folder = FlowStates.collectAsState(screens.folders.uiState, screens.folders.uiState.value, composer)
        val (loading, notes) = remember(composer) {
            Pair(derivedStateOf { folder.value.isLoading }, derivedStateOf { folder.value.items })
        }
        ComposeBodyLambda({ entry: Any? -> screens.quickAdd(entry as SAFEntry) }, loading, notes, 0.toByte())
            .invoke(ContentPadding, composer, 0)
    }
}

/**
 * An open note: back, its title and the add button, its tasks (HomeScreenLambda variant 2), and the task
 * sheet while it shows: variant 1 to edit a task, variant 0 to add a task or a subtask.
 */
class NoteScreen(val screens: Screens, val entry: SAFEntry, val appSettings: MutableState<AppSettings>) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val viewModel = screens.note(entry)
        val sheet = screens.noteSheet
        @Suppress("UNCHECKED_CAST")
        val uiState = FlowStates.collectAsState(viewModel.state, viewModel.state.value, composer) as MutableState<TaskListUiState>
        IconButtons.iconButton({ screens.back() }, ComposableLambdaHolder(-1271433525, false, SettingsScreenLambda(25)), composer)
        TextSlot(uiState.value.title).invoke(composer, 0)
        button({ sheet.openNew() }, R.string.category_add_todo_title, composer)
        HomeScreenLambda(sheet.target, viewModel, uiState, sheet.text, sheet.priority, sheet.task, sheet.visible, appSettings)
            .invoke(ContentPadding, composer, 0)
        if (sheet.visible.value) {
            if (sheet.target.value is EditTargetTodo) {
                composer.startReplaceGroup(-1271433526)
                sheet(HomeScreenLambda(screens.scope, viewModel, sheet.text, appSettings, sheet.target, sheet.priority, sheet.task,
                    sheet.controller), composer)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1271433527)
                sheet(HomeScreenLambda(sheet.target, screens.scope, sheet.text, appSettings, sheet.priority, sheet.controller,
                    NoteTaskSaver(viewModel), sheet.task), composer)
                composer.end(false)
            }
        }
        return Unit
    }
}

/** A modal bottom sheet with this content. */
private fun sheet(content: HomeScreenLambda, composer: Composer) {
    composer.startNode(UiNode.SHEET)
    content.invoke(ContentPadding, composer, 0)
    composer.end(true)
}

/** A button labelled by a string resource. */
private fun button(onClick: Function0<Unit>, label: Int, composer: Composer) =
    TextFieldLayout.primaryButton(onClick, null, true, null, null, null, null,
        ComposableLambdaHolder(-1271433528, false, RowContent(StringSlot(label))), composer, 0)
