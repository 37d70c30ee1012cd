package unnamed

import androidx.compose.runtime.State
import com.valnonex.todosian.R
import kotlinx.coroutines.flow.Flow

/**
 * The home screen: under the title and the settings button, while no folder is set it asks for one;
 * otherwise it lists the folder's notes in the order the load gives them, as a grid or a list per the
 * category layout, under a refresh button.
 */
class HomeScreen(
    val viewModel: FolderViewModel,
    val settings: Flow<AppSettings>,
    val askForFolder: State<Boolean>,
    val onPickFolder: Function0<Unit>,
    val onOpenSettings: Function0<Unit>,
    val onOpenNote: Function1<SAFEntry, Unit>? = null,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val uiState = FlowStates.collectAsState(viewModel.uiState, viewModel.uiState.value, composer)
            val appSettings = FlowStates.collectAsState(settings, AppSettings(), composer)
            TextKt.Text(StringResources.stringResource(R.string.app_name, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            TextFieldLayout.primaryButton(onOpenSettings, null, true, null, null, null, null,
                ComposableLambdaHolder(-1421866094, true, RowContent(StringSlot(R.string.settings_title))), composer, 805306368)
            if (askForFolder.value) {
                composer.startReplaceGroup(-1187245811)
                TextKt.Text(StringResources.stringResource(R.string.home_choose_folder_prompt, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                TextFieldLayout.primaryButton(onPickFolder, null, true, null, null, null, null,
                    ComposableLambdaHolder(1402711530, true, RowContent(StringSlot(R.string.home_choose_folder))), composer, 805306368)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1186947066)
                // The refresh click is built once; it stays bound to this screen's view model.
                val onRefresh = remember(composer) { { viewModel.refresh() } }
                TextFieldLayout.primaryButton(onRefresh, null, !uiState.value.isRefreshing, null, null, null, null,
                    ComposableLambdaHolder(-602884155, true, RowContent(StringSlot(R.string.home_refresh))), composer, 805306368)
                val notes = uiState.value.items
                // The list content is rebuilt only when the notes change.
                val notesChanged = composer.changed(notes)
                var content = composer.rememberedValue()
                if (notesChanged || content === EmptySlot) {
                    content = { scope: LazyListScope ->
                        scope.items(notes.size, null, null, ComposableLambdaHolder(-1932468121, true, NoteItem(notes, onOpenNote)))
                    }
                    composer.updateRememberedValue(content)
                }
                @Suppress("UNCHECKED_CAST")
                val listContent = content as Function1<LazyListScope, Any?>
                if (appSettings.value.categoryLayout == CategoryLayout.GRID) {
                    composer.startReplaceGroup(-1185560316)
                    LazyGrid.verticalGrid(2, null, listContent, composer, 0)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1185410779)
                    ButtonComposable.itemList(0, 510, null, null, null, null, listContent, composer, null, null, null, false)
                    composer.end(false)
                }
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * One note of the list or grid (and of the add-task picker, ActionLambda kind 2): its name without the ".md"
     * ending; a button that gives the note to onOpen when that is given.
     */
    class NoteItem(val notes: List<SAFEntry>, val onOpen: Function1<SAFEntry, Unit>? = null) : Function4<Any?, Any?, Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
            val composer = p3 as Composer
            val note = notes[p2 as Int]
            if (onOpen != null) {
                TextFieldLayout.primaryButton({ onOpen.invoke(note) }, null, true, null, null, null, null,
                    ComposableLambdaHolder(-1932468122, true, RowContent(TextSlot(note.name.removeSuffix(".md")))), composer, 805306368)
                return Unit
            }
            TextKt.Text(note.name.removeSuffix(".md"), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            return Unit
        }
    }
}
