/*
 * Turns the settings store's preferences into a flow of AppSettings, refreshes widgets without
 * letting a failure escape, and shows the permission-denied message. settingsFlow registers a
 * change listener and then calls loadSettings once. The initial state and every later preference
 * change then each send one fresh AppSettings into the same callbackFlow producer. loadSettings
 * reads every key with a default, so a missing or unreadable value never makes the read fail.
 */
package unnamed

import android.content.SharedPreferences
import android.content.res.Resources
import android.util.Log
import com.valnonex.todosian.R
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

// The app's coroutine tasks: the settings flow (state 11), the widget refresh after a write (state 5)
// and the notification-permission-denied message (state 9). The other states of the merged class are
// library code and wait in unbuilt/.
class CoroutineTaskRunner {
    companion object {

    /**
     * The settings as a flow. The listener is registered before the initial
     * loadSettings call, and removed when the collector goes away.
     */
    @JvmStatic
    fun settingsFlow(store: SettingsStore): Flow<AppSettings> = callbackFlow {
        // Any preference change, whatever its key, reloads the whole settings object rather than
        // patching one field; the listener ignores both callback arguments.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> loadSettings(this, store) }
        // Registering before the first load leaves no gap: a change before this line is seen by
        // the load below, and a change after it fires the listener, at worst giving one extra
        // identical emission.
        store.preferences.registerOnSharedPreferenceChangeListener(listener)
        // Sends the current state at once, so a collector gets a value without waiting for a
        // change.
        loadSettings(this, store)
        // Suspends until the collector cancels or the channel closes; callbackFlow needs this
        // call, and the block here is what takes the listener off the preferences again.
        awaitClose { store.preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /**
     * Refreshes the widgets after each write (log tag SafFileRepository); FolderStorage's
     * restartJob launches it.
     */
    @JvmStatic
    suspend fun refreshWidgets(repository: FolderStorage) {
        // Every Throwable from the refresh, cancellation included, becomes a failed Result, so no
        // exception from the refresh leaves this function.
        val refreshResult: Result<Unit> = try {
            Log.d("SafFileRepository", "Refreshing Todosian widgets")
            WidgetRefresher.refreshWidgets(repository.context)
            Result.success(Unit)
        } catch (th: Throwable) {
            Result.failure(th)
        }
        // Only a failure is logged, at error level with its stack trace; a successful refresh
        // leaves just the debug line.
        val error = refreshResult.exceptionOrNull()
        if (error != null) {
            Log.e("SafFileRepository", "Widget refresh failed", error)
        }
    }

    /**
     * The notification permission was refused; the message host says so
     * (returns when the message is gone).
     */
    @JvmStatic
    suspend fun showPermissionDenied(host: SnackbarHostState, resources: Resources) {
        // The text is looked up from the string resource at call time, so it follows the resources
        // passed in.
        host.showSnackbar(resources.getString(R.string.settings_notification_permission_denied))
    }

    /**
     * Builds one AppSettings from the current preferences and offers it with trySend, which does
     * not suspend; the returned ChannelResult is not checked, so a value the channel refuses is
     * dropped without notice.
     */
    @JvmStatic
    fun loadSettings(producer: ProducerScope<AppSettings>?, preferencesHolder: SettingsStore) {
    val sharedPreferences = preferencesHolder.preferences

        // Enum settings are stored as the constant's name. A missing key, or a name with no
        // matching constant (valueOf throws and runCatching turns that into null), falls back to
        // the default: a stored "X" for theme_mode gives ThemeMode.SYSTEM.
        val themeMode = sharedPreferences.getString("theme_mode", null)?.let { runCatching { ThemeMode.valueOf(it) }.getOrNull() } ?: ThemeMode.SYSTEM
        val categorySort = sharedPreferences.getString("category_sort", null)?.let { runCatching { CategorySort.valueOf(it) }.getOrNull() } ?: CategorySort.A_Z
        val categoryLayout = sharedPreferences.getString("category_layout", null)?.let { runCatching { CategoryLayout.valueOf(it) }.getOrNull() } ?: CategoryLayout.GRID
        val todoGrouping = sharedPreferences.getString("todo_grouping", null)?.let { runCatching { TodoGrouping.valueOf(it) }.getOrNull() } ?: TodoGrouping.GROUPED
        val todoSort = sharedPreferences.getString("todo_sort", null)?.let { runCatching { TodoSort.valueOf(it) }.getOrNull() } ?: TodoSort.FILE_ORDER
        val newTodoPosition = sharedPreferences.getString("new_todo_file_position", null)?.let { runCatching { NewTodoPosition.valueOf(it) }.getOrNull() } ?: NewTodoPosition.BOTTOM

        // Defaults differ per key: dynamic colour, daily focus and notes in the task list default
        // to true, and every other boolean here defaults to false.
        val dynamicColor = sharedPreferences.getBoolean("dynamic_color", true)
        val showDailyFocus = sharedPreferences.getBoolean("show_daily_focus", true)
        val dailyFocusMode = sharedPreferences.getString("daily_focus_mode", null)?.let { runCatching { DailyFocusMode.valueOf(it) }.getOrNull() } ?: DailyFocusMode.TODAY
        val enableQuickAdd = sharedPreferences.getBoolean("enable_quick_add", false)
        val enableTasksPlugin = sharedPreferences.getBoolean("tasks_plugin_support", false)
        val tasksPluginEmojis = sharedPreferences.getBoolean("tasks_plugin_ui_emojis", false)
        // Marker and status strings become null when missing, empty or whitespace only, so
        // AppSettings holds null rather than blank text.
        val createdMarker = sharedPreferences.getString("created_marker", null)?.takeUnless { it.isBlank() }
        val startDateMarker = sharedPreferences.getString("start_marker", null)?.takeUnless { it.isBlank() }
        val scheduledDateMarker = sharedPreferences.getString("scheduled_marker", null)?.takeUnless { it.isBlank() }
        val dueDateMarker = sharedPreferences.getString("due_marker", null)?.takeUnless { it.isBlank() }
        val doneDateMarker = sharedPreferences.getString("done_marker", null)?.takeUnless { it.isBlank() }
        val recurrenceMarker = sharedPreferences.getString("recurrence_marker", null)?.takeUnless { it.isBlank() }
        val customStatuses = sharedPreferences.getString("custom_statuses", null)?.takeUnless { it.isBlank() }
        val enableSubtasks = sharedPreferences.getBoolean("enable_subtasks", false)
        val showNotes = sharedPreferences.getBoolean("show_notes_in_task_list", true)
        val compactTodoEntries = sharedPreferences.getBoolean("compact_todo_entries", false)
        val includeSubfolders = sharedPreferences.getBoolean("include_subfolders", false)

        // The reminder time defaults to 19:00; the stored hour and minute are used as read, with
        // no range check.
        val reminderTimeHour = sharedPreferences.getInt("reminder_time_hour", 19)
        val reminderTimeMinute = sharedPreferences.getInt("reminder_time_minute", 0)

        // Send the loaded settings to the collector.
        val appSettings = AppSettings(
        themeMode, dynamicColor, showDailyFocus, dailyFocusMode, categorySort,
        categoryLayout, todoGrouping, todoSort, newTodoPosition, enableQuickAdd,
        enableTasksPlugin, tasksPluginEmojis, createdMarker, startDateMarker, scheduledDateMarker,
        dueDateMarker, doneDateMarker, recurrenceMarker, customStatuses, enableSubtasks,
        showNotes, compactTodoEntries, includeSubfolders, reminderTimeHour, reminderTimeMinute
        )

        producer!!.trySend(appSettings)
    }
}

}
