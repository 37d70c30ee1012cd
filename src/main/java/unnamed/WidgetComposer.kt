package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

class WidgetComposer(val payload: Any?, val kind: Byte) : Function2<Any?, Any?, Any?> {

    /**
     * Always builds kind 2 for a TodoWidgetContent (the restart lambda of its render).
     */
    constructor(content: TodoWidgetContent, flags: Int) : this(content, 2.toByte())

    /**
     * `p2` is read only by kind 4, where it carries the changed bits as an `Int`. Every branch
     * returns `Unit`.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind.toInt()) {
            2 -> {
                val content = payload as TodoWidgetContent
                val composer = p1 as Composer
                content.render(IconUtils.changedFlags(1), composer)
                return Unit
            }
            4 -> {
                val content = payload as TodoWidgetContent
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body runs only when `shouldExecute` agrees, given the lowest changed bit and
                // whether the two low bits differ from 2. For changed = 2 that is `(0, false)`.
                // When it declines, `skipToGroupEnd` keeps the composer's group structure intact.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.startReplaceableGroup(-534706435)
                    // A missing `Preferences` value is not tolerated: it throws a
                    // `NullPointerException` before the group is closed.
                    val preferences = composer.consume(WidgetLocals.preferences)
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.datastore.preferences.core.Preferences")
                    val state = preferences as Preferences
                    composer.endGroup(false)
                    val entries = state.asMap()
                    val vaultSelected = state.get(WidgetKeys.vaultSelectedKey)
                    // Without a selected vault the snapshot is null and no per-item keys are read
                    // at all.
                    val snapshot = if (vaultSelected != null) {
                        // A missing item count counts as 0, so the loop does not run and the list
                        // stays empty. The count only sizes the list; it does not fix how many
                        // items end up in it.
                        val count = state.get(WidgetKeys.itemCountKey) ?: 0
                        val items = ArrayList<WidgetItem>(count)
                        for (index in 0 until count) {
                            // Each item's fields share this prefix. For index 3, for example, the
                            // text is read from `widget_item_3.text`.
                            val prefix = "widget_item_$index."
                            // An item is dropped unless its category URI, text and line index are
                            // all present. The list can then be shorter than the count, and the
                            // indices of later items are not shifted.
                            val categoryUri = entries[stringPreferencesKey(prefix + "category_uri")] as String?
                            if (categoryUri != null) {
                                val text = entries[stringPreferencesKey(prefix + "text")] as String?
                                if (text != null) {
                                    val lineIndex = entries[intPreferencesKey(prefix + "line_index")] as Int?
                                    if (lineIndex != null) {
                                        // A missing done flag reads as false, and a missing
                                        // category name as an empty string. A missing due date
                                        // stays null.
                                        val isDone = (entries[booleanPreferencesKey(prefix + "is_done")] as Boolean?) ?: false
                                        val dueDate = entries[stringPreferencesKey(prefix + "due_date")] as String?
                                        val categoryName = (entries[stringPreferencesKey(prefix + "category_name")] as String?) ?: ""
                                        val mark = if (isDone) 'x' else ' '
                                        // Only the text, the done flag, the line index, the due
                                        // date and the mark come from storage. The remaining
                                        // `Task` fields are fixed: an empty string, zero, an empty
                                        // list and nulls.
                                        val task = Task("", text, isDone, lineIndex, 0, emptyList<String>(), null, null, dueDate, null, null, null, null, mark)
                                        items.add(WidgetItem(categoryUri, categoryName, task))
                                    }
                                }
                            }
                        }
                        // A missing active total becomes 0 and a missing error flag becomes false.
                        // The note name and URI may stay null inside the model.
                        val totalActiveCount = state.get(WidgetKeys.totalActiveCountKey) ?: 0
                        val noteName = state.get(WidgetKeys.noteNameKey)
                        val noteUri = state.get(WidgetKeys.noteUriKey)
                        val error = state.get(WidgetKeys.errorKey) ?: false
                        WidgetModel(vaultSelected, totalActiveCount, items, noteName, noteUri, error)
                    } else {
                        null
                    }
                    // The preferences are read a second time, in a group of their own, for the
                    // theme settings.
                    composer.startReplaceableGroup(-534706435)
                    val themePreferences = composer.consume(WidgetLocals.preferences)
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.datastore.preferences.core.Preferences")
                    val themeState = themePreferences as Preferences
                    composer.endGroup(false)
                    val modeName = themeState.get(TaskWidgetKeys.modeKey)
                    val mode = if (modeName != null) {
                        // A stored name that is no ThemeMode constant makes valueOf throw. The
                        // failure is caught and the mode falls back to SYSTEM, as it does for a
                        // missing name.
                        val parsed: Any? = try {
                            ThemeMode.valueOf(modeName)
                        } catch (e: Throwable) {
                            e
                        }
                        (if (parsed is Throwable) null else parsed as ThemeMode?) ?: ThemeMode.SYSTEM
                    } else {
                        ThemeMode.SYSTEM
                    }
                    // A missing opacity defaults to 100.
                    val opacity = themeState.get(TaskWidgetKeys.opacityKey) ?: 100
                    val entry = TaskEntry(mode, opacity)
                    // The theme is resolved from the mode with the composer. The composable lambda
                    // wraps the content, the snapshot (possibly null) and the theme entry.
                    WidgetTheme.provide(TaskWidgetKeys.resolve(mode, composer), FlowUtils.composableLambda(1526557011, Function2Impl(content, snapshot, entry, 18), composer), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                return Unit
            }
        }
    }
}
