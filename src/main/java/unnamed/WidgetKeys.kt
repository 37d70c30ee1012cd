package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * A task-list widget's state keys (its Glance Preferences). The configuration screen writes the first
 * three; WidgetRefresher writes the snapshot through Mapper's writer (its default case): these keys and,
 * per shown task, "widget_item_<i>.<field>"; WidgetComposer kind 4 reads them back.
 */
object WidgetKeys {
    /** The chosen note's document URI (WidgetSelection.noteUri); none means all notes. */
    @JvmField val selectedNoteUriKey = stringPreferencesKey("notes_folder_uri")
    @JvmField val selectedNoteNameKey = stringPreferencesKey("notes_note_name")
    @JvmField val showCompletedTasksKey = booleanPreferencesKey("show_completed_tasks")

    @JvmField val vaultSelectedKey = booleanPreferencesKey("vault_selected")
    @JvmField val totalActiveCountKey = intPreferencesKey("total_active_count")
    @JvmField val itemCountKey = intPreferencesKey("item_count")
    @JvmField val noteNameKey = stringPreferencesKey("note_name")
    @JvmField val noteUriKey = stringPreferencesKey("note_uri")
    @JvmField val errorKey = booleanPreferencesKey("error")

    /** The chosen note, while it is still among the folder's notes (matched by its URI). */
    fun findSelectedNote(notes: List<SAFEntry>, selection: WidgetSelection): SAFEntry? =
        selection.noteUri?.let { uri -> notes.firstOrNull { it.uri.toString() == uri } }
}

/** A widget's choice: noteUri = the chosen note's URI (null: all notes), noteName = that note's name. */
class WidgetSelection(val noteUri: String?, val noteName: String?)

/** One task a widget shows, with the note it is in. */
class WidgetItem(@JvmField val noteUri: String, @JvmField val noteName: String, @JvmField val task: Task)

/**
 * What a task-list widget shows: whether a folder is set, the count
 * of open tasks, the shown tasks, the chosen note (null: all notes) and whether the chosen note is gone.
 */
class WidgetModel(
    @JvmField val vaultSelected: Boolean,
    @JvmField val totalActiveCount: Int,
    @JvmField val items: List<WidgetItem>,
    @JvmField val noteName: String?,
    @JvmField val noteUri: String?,
    @JvmField val error: Boolean,
)

/**
 * A widget's look: mode (a ThemeMode name) and opacity (the background's, in percent). Only another
 * version's configuration screen wrote them (Mapper cases 0 and 12, in unbuilt/), so the defaults apply.
 */
object TaskWidgetKeys {
    @JvmField val modeKey = stringPreferencesKey("widget_theme_mode")
    @JvmField val opacityKey = intPreferencesKey("widget_background_opacity")

    /** The colours for a theme mode: the host's theme colours (Glance's defaults). */
    fun resolve(mode: ThemeMode, composer: Composer): WidgetPalette = WidgetPalette.DEFAULT
}

class TaskEntry(val mode: ThemeMode, val opacity: Int)
