/*
 * Draws the settings screen from two collected states: the settings flow from the store and the
 * notes-folder state. Most rows write their change through SettingWriter, which calls store.write
 * under that row's key. The screen sees the new value only through the settings it collects. Two
 * remembered flags hold the screen's own open parts: showReset shows the reset-folder question,
 * and showSortChoices shows the note-order choices. The nested classes are the callbacks and slots
 * those rows are built from. MainContent shows the home or the settings content, then always adds
 * the message host.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.valnonex.todosian.R
import kotlinx.coroutines.flow.StateFlow

/**
 * The settings screen, opened from the home screen: a back arrow and the title, then a row for each of
 * AppSettings' settings (a change is written to SharedPreferences under the key loadSettings reads, and
 * the settings flow hands it to every screen), the notes folder (its name, access and note count; change,
 * reset, recheck access), and the version and Android SDK.
 */
class SettingsScreen(
    val store: SettingsStore,
    val folder: StateFlow<UiState2>,
    val onBack: Function0<Unit>,
    val onChangeFolder: Function0<Unit>,
    val onResetFolder: Function0<Unit>,
    val onRecheckAccess: Function0<Unit>,
    val onReminderTimeChanged: Function0<Unit>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = p2 as Int
        // The body runs unless the low two bits of changed are 2 and the composer says it may
        // skip; a skipped call jumps to its group's end in the else branch.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // Until the flow's first value arrives, every row shows the defaults of a fresh
            // AppSettings.
            val settings = FlowStates.collectAsState(store.settings, AppSettings(), composer).value
            // Starting from folder.value means the first frame already shows the folder's current
            // state rather than a placeholder.
            val folderState = FlowStates.collectAsState(folder, folder.value, composer)
            // Both flags are remembered, so they keep their value across recompositions and start
            // closed when the screen is first composed.
            val showReset = remember(composer) { mutableStateOf(false) }
            val showSortChoices = remember(composer) { mutableStateOf(false) }

            // The back arrow only calls onBack; closing the screen is left to that callback.
            IconButtons.iconButton(onBack, settingsScreenLambda(25), composer)
            settingsScreenLambda(24).invoke(composer, 0)

            // Appearance
            ListDefaults.choices(settingsIconComposable(0), settingsIconComposable(1), ThemeMode.entries.map(::option), settings.themeMode,
                SettingWriter(store, "theme_mode"), composer)
            switchRow(settingsIconComposable(4), null, settingsIconComposable(5), settings.dynamicColorEnabled, "dynamic_color", composer)

            // The notes folder
            settingsIconComposable(3).invoke(composer, 0)
            val info = folderState.value
            // The folder's name, access and recheck rows exist only once a folder URI is set; the
            // replace group keeps their slots apart from the rows that follow.
            if (info.folderUri != null) {
                composer.startReplaceGroup(-566305019)
                // Without a folder name the URI's text is shown; the note-count line is left out
                // while fileCount is null.
                ListItems.item(text(info.folderName ?: info.folderUri.toString()),
                    info.fileCount?.let { text(fileCountText(composer, it)) }, settingsIconComposable(13), null, composer)
                // Write permission picks the "write" label, anything else the read-only one.
                val access = if (info.hasWritePermission) R.string.settings_folder_access_write else R.string.settings_folder_access_read_only
                ListItems.item(settingsScreenLambda(26), text(StringResources.stringResource(access, composer)), settingsScreenLambda(27), null, composer)
                TextFieldLayout.secondaryButton(onRecheckAccess, null, true, null, null, null, null,
                    ComposableLambdaHolder(-1410549240, false, RowContent(SettingsScreenLambda(28))), composer, 0, 0)
                composer.end(false)
            }
            settingsScreenLambda(4).invoke(composer, 0)
            // The change-folder content gets showReset, onChangeFolder and the folder state; the
            // question below appears once showReset becomes true.
            ComposeBodyLambda(showReset, onChangeFolder, folderState, 1.toByte()).invoke(ScopeContent, composer, 0)
            // The reset question stays on screen until one of its two buttons sets showReset back
            // to false.
            if (showReset.value) {
                composer.startReplaceGroup(-565813215)
                // The question, as an alert dialog's content.
                composer.startNode(UiNode.COLUMN)
                settingsIconComposable(6).invoke(composer, 0)
                settingsIconComposable(17).invoke(composer, 0)
                // OK closes the question, then resets the folder.
                TextFieldLayout.primaryButton(ResetAnswer(showReset, onResetFolder), null, true, null, null, null, null,
                    ComposableLambdaHolder(-1210377913, false, RowContent(StringSlot(android.R.string.ok))), composer, 0)
                // Cancel uses a ResetAnswer with no reset, so it only closes the question.
                TextFieldLayout.secondaryButton(ResetAnswer(showReset, null), null, true, null, null, null, null,
                    ComposableLambdaHolder(-1210377914, false, RowContent(StringSlot(android.R.string.cancel))), composer, 0, 0)
                // The column node must be closed before its replace group, in this order, or the
                // composer's groups no longer nest.
                composer.end(true)
                composer.end(false)
            }

            // The home screen: layout and order of the notes (kind 3; the order row opens its choices), subfolders
            ComposeBodyLambda(settings, store, ShowChoices(showSortChoices), 3.toByte()).invoke(ScopeContent, composer, 0)
            // The sort choices appear while ShowChoices has left the flag true; a second click on
            // the order row hides them again.
            if (showSortChoices.value) {
                composer.startReplaceGroup(-565273010)
                // The two orders in the order they are offered, each labelled from a string
                // resource; a pick goes to SortChoice.
                val sorts = listOf(
                    Pair(CategorySort.A_Z, StringResources.stringResource(R.string.settings_sort_az, composer)),
                    Pair(CategorySort.REMAINING, StringResources.stringResource(R.string.settings_sort_remaining, composer)),
                )
                SegmentedRows.row(ComposableLambdaHolder(-1847213660, true,
                    ComposeBodyLambda(sorts, settings.categorySort, SortChoice(store, showSortChoices), 6.toByte())), composer)
                composer.end(false)
            }
            // Each switch row writes its new state under the key given here, the key loadSettings
            // reads it by.
            switchRow(strings(R.string.settings_include_subfolders), null, null, settings.includeSubfolders, "include_subfolders", composer)
            switchRow(settingsIconComposable(7), settingsIconComposable(8), settingsIconComposable(9), settings.showDailyFocus, "show_daily_focus", composer)
            ListDefaults.choices(settingsIconComposable(10), settingsIconComposable(11), DailyFocusMode.entries.map(::option), settings.dailyFocusMode,
                SettingWriter(store, "daily_focus_mode"), composer)

            // A note's tasks
            ListDefaults.choices(settingsIconComposable(28), settingsIconComposable(26), TodoGrouping.entries.map(::option), settings.todoGrouping,
                SettingWriter(store, "todo_grouping"), composer)
            ListDefaults.choices(settingsScreenLambda(1), settingsScreenLambda(2), TodoSort.entries.map(::option), settings.todoSort,
                SettingWriter(store, "todo_sort"), composer)
            ListDefaults.choices(settingsScreenLambda(5), settingsScreenLambda(6), NewTodoPosition.entries.map(::option), settings.newTodoFilePosition,
                SettingWriter(store, "new_todo_file_position"), composer)
            switchRow(settingsScreenLambda(8), settingsScreenLambda(9), settingsScreenLambda(14), settings.enableSubtasks, "enable_subtasks", composer)
            switchRow(strings(R.string.settings_enable_quick_add), null, settingsScreenLambda(13), settings.enableQuickAdd, "enable_quick_add", composer)
            switchRow(strings(R.string.settings_show_notes_in_task_list), null, null, settings.showNotesInTaskList, "show_notes_in_task_list", composer)
            switchRow(strings(R.string.settings_compact_todo_entries), null, null, settings.compactTodoEntries, "compact_todo_entries", composer)

            // The Tasks plugin's format: dates and priorities, emojis, date markers, custom statuses
            switchRow(settingsIconComposable(14), settingsIconComposable(15), settingsIconComposable(16), settings.enableTasksPluginSupport, "tasks_plugin_support", composer)
            switchRow(settingsIconComposable(18), settingsIconComposable(19), settingsIconComposable(20), settings.tasksPluginUseEmojisInUi, "tasks_plugin_ui_emojis", composer)
            // A marker unset in the settings is shown as an empty field; each edit is written as
            // typed.
            textRow(R.string.settings_created_marker, settings.createdMarker, "created_marker", composer)
            textRow(R.string.settings_start_marker, settings.startMarker, "start_marker", composer)
            textRow(R.string.settings_scheduled_marker, settings.scheduledMarker, "scheduled_marker", composer)
            textRow(R.string.settings_due_marker, settings.dueMarker, "due_marker", composer)
            textRow(R.string.settings_done_marker, settings.doneMarker, "done_marker", composer)
            textRow(R.string.settings_recurrence_marker, settings.recurrenceMarker, "recurrence_marker", composer)
            textRow(R.string.settings_custom_statuses, settings.customStatuses, "custom_statuses", composer)

            // The daily reminder, as HH:MM
            val time = "%02d:%02d".format(settings.reminderTimeHour, settings.reminderTimeMinute)
            // The time is shown zero-padded: hour 7 and minute 5 show as "07:05". Edits go to
            // ReminderTime rather than straight to the store.
            ListItems.item(settingsIconComposable(21), null, settingsIconComposable(22),
                ComposableLambdaHolder(-1521404093, false, Field(time, ReminderTime(store, onReminderTimeChanged))), composer)

            // About
            ListItems.item(settingsScreenLambda(11), settingsScreenLambda(12), settingsScreenLambda(10), null, composer)
            // Further About rows, each a fixed headline, supporting and leading slot with no
            // trailing content.
            ListItems.item(settingsScreenLambda(16), settingsScreenLambda(17), settingsScreenLambda(18), null, composer)
            ListItems.item(settingsScreenLambda(19), settingsScreenLambda(21), settingsScreenLambda(22), null, composer)
        } else {
            // Skipping keeps the previous output of this group unchanged.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * The trailing slot is a switch whose change goes to a SettingWriter for key; that writer
     * stores whatever value it is handed.
     */
    private fun switchRow(headline: Function2<Any?, Any?, Any?>, supporting: Function2<Any?, Any?, Any?>?,
        leading: Function2<Any?, Any?, Any?>?, checked: Boolean, key: String, composer: Composer) =
        ListItems.item(headline, supporting, leading,
            ComposableLambdaHolder(-1134286353, false, Toggle(checked, SettingWriter(store, key))), composer)

    /**
     * The field writes every change under key, with no check of the text.
     */
    private fun textRow(title: Int, value: String?, key: String, composer: Composer) =
        ListItems.item(strings(title), null, null,
            ComposableLambdaHolder(-1521404092, false, Field(value ?: "", SettingWriter(store, key))), composer)

    /**
     * The index is added to the group key so that each slot gets its own key; the same index picks
     * what SettingsIconComposable draws.
     */
    private fun settingsIconComposable(index: Int) = ComposableLambdaHolder(-1793524410 + index, false, SettingsIconComposable(index))

    /**
     * Same scheme as above, with its own base key and SettingsScreenLambda's contents.
     */
    private fun settingsScreenLambda(index: Int) = ComposableLambdaHolder(1017474245 + index, false, SettingsScreenLambda(index))

    /**
     * Wraps a string resource as a headline slot.
     */
    private fun strings(id: Int) = ComposableLambdaHolder(-1296553720, false, StringSlot(id))

    private fun text(value: String) = ComposableLambdaHolder(-1296553721, false, TextSlot(value))

    /** An enum setting's choice, labelled by its name ("FILE_ORDER" as "File order"). */
    private fun option(value: Enum<*>) =
        LayoutOption(value, value.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }, null)

    /**
     * A switch showing checked that reports changes to onChange; it keeps no state of its own.
     */
    class Toggle(val checked: Boolean, val onChange: Function1<Any?, Unit>) : Function2<Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            Switches.switch(checked, onChange, null, p1 as Composer)
            return Unit
        }
    }

    /**
     * A text field showing value that reports each edit to onChange.
     */
    class Field(val value: String, val onChange: Function1<String, Unit>) : Function2<Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            TextFields.textField(value, onChange, p1 as Composer)
            return Unit
        }
    }

    /** A reminder time typed as H:MM is kept as reminder_time_hour and reminder_time_minute. */
    class ReminderTime(val store: SettingsStore, val onChanged: Function0<Unit>) : Function1<String, Unit> {
        override fun invoke(p1: String) {
            // The whole trimmed text must be one or two digits, a colon and two digits: "7:05" and
            // "07:05" match, "7:5" does not. Text that does not match is dropped without a
            // message.
            val match = Regex("""(\d{1,2}):(\d{2})""").matchEntire(p1.trim()) ?: return
            // Digits only, so toInt cannot fail here.
            val hour = match.groupValues[1].toInt()
            val minute = match.groupValues[2].toInt()
            // "24:00" and "12:60" pass the pattern but fail this check, so nothing is written.
            if (hour < 24 && minute < 60) {
                store.write("reminder_time_hour", hour)
                store.write("reminder_time_minute", minute)
                // onChanged runs only after both parts are written, and only for a valid time.
                onChanged.invoke()
            }
        }
    }

    class ShowChoices(val shown: MutableState<Boolean>) : Function0<Unit> {
        override fun invoke() {
            // Flips the flag, so the same click both opens and closes the sort choices.
            shown.value = !shown.value
        }
    }

    class SortChoice(val store: SettingsStore, val shown: MutableState<Boolean>) : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            // The order is written before the choices close, so a pick both saves and hides them.
            store.write("category_sort", p1)
            shown.value = false
        }
    }

    /** The reset question's answer: it closes the question, and resets the folder when given that. */
    class ResetAnswer(val shown: MutableState<Boolean>, val onReset: Function0<Unit>?) : Function0<Unit> {
        override fun invoke() {
            // The question closes first; the reset, when given, runs after that.
            shown.value = false
            onReset?.invoke()
        }
    }
}

/** The activity's content: the home screen, or the settings screen while it is open, with the messages below. */
class MainContent(
    val home: Function2<Any?, Any?, Any?>,
    val settings: Function2<Any?, Any?, Any?>,
    val showSettings: State<Boolean>,
    val messages: SnackbarHostState,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // The settings content replaces the home content while showSettings is true; each sits in
        // its own group.
        if (showSettings.value) {
            ComposableLambdaHolder(-1360214402, true, settings).invoke(composer, 0)
        } else {
            ComposableLambdaHolder(-1592437261, true, home).invoke(composer, 0)
        }
        // The message host follows either screen, so messages show on both.
        SnackbarHosts.host(messages, composer)
        return Unit
    }
}
