package unnamed

import android.app.RemoteAction
import android.view.textclassifier.TextClassification

/**
 * kind selects the behaviour in invoke and fixes the type payload must have, so a mismatched
 * payload fails its cast.
 */
class WidgetComposer(val payload: Any?, val kind: Byte) : Lambda2 {

    /**
     * Always builds kind 2 for a ContentSlot.
     */
    constructor(content: ContentSlot, flags: Int) : this(content, 2.toByte())

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val done = UnitValue.INSTANCE
        when (kind.toInt()) {
            0 -> {
                val classification = payload as TextClassification
                val composer = p1 as UiComposer
                composer.startGroup(950061013)
                val label: CharSequence? = classification.label
                // A null label becomes the string "null" through Kotlin's nullable toString.
                val text = label.toString()
                composer.endGroup(false)
                return text
            }
            1 -> {
                val action = payload as RemoteAction
                val composer = p1 as UiComposer
                composer.startGroup(-1376593684)
                val text = action.title.toString()
                composer.endGroup(false)
                return text
            }
            2 -> {
                val content = payload as ContentSlot
                val composer = p1 as UiComposer
                content.render(IconUtils.changedFlags(1), composer)
                return done
            }
            3 -> {
                val item = payload as TextItem
                val composer = p1 as UiComposer
                val changed = p2 as Int
                // The low bit of changed, and whether its low two bits equal 2, decide if the body
                // runs. Otherwise skipToGroupEnd moves past the group's content.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextComposable.render(item.text, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, (composer.consume(ThemeKey.local) as ThemeHolder).typography.bodyStyle, composer, 0, 24960, 110590)
                } else {
                    composer.skipToGroupEnd()
                }
                return done
            }
            4 -> {
                val content = payload as TodoWidgetContent
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.startReplaceableGroup(-534706435)
                    // A missing preferences local throws NullPointerException instead of falling
                    // back to defaults.
                    val preferences = composer.consume(WidgetLocals.preferences)
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.datastore.preferences.core.Preferences")
                    val state = preferences as WidgetState
                    composer.endGroup(false)
                    val entries = state.entries
                    val enabled = state.get(WidgetKeys.enabled) as Boolean?
                    val snapshot = if (enabled != null) {
                        // A missing itemCount means 0, giving an empty list. Capacity is count,
                        // but entries lacking category_uri, text or line_index are dropped, so the
                        // list can be shorter.
                        val count = (state.get(WidgetKeys.itemCount) as Int?) ?: 0
                        val items = ArrayList<WidgetItem>(count)
                        for (index in 0 until count) {
                            val prefix = TextFormat.surround(index, "widget_item_", ".")
                            val categoryUri = entries[StateKey<String>(prefix + "category_uri")] as String?
                            if (categoryUri != null) {
                                val text = entries[StateKey<String>(prefix + "text")] as String?
                                if (text != null) {
                                    val lineIndex = entries[StateKey<Int>(prefix + "line_index")] as Int?
                                    if (lineIndex != null) {
                                        // Optional fields have defaults: is_done is false,
                                        // category_name is empty, and due_date may stay null. The
                                        // mark is 'x' for done and a space otherwise.
                                        val isDone = (entries[StateKey<Boolean>(prefix + "is_done")] as Boolean?) ?: false
                                        val dueDate = entries[StateKey<String>(prefix + "due_date")] as String?
                                        val categoryName = (entries[StateKey<String>(prefix + "category_name")] as String?) ?: ""
                                        val mark = if (isDone) 'x' else ' '
                                        val task = Task("", text, isDone, lineIndex, 0, NoItems.INSTANCE, dueDate, null, null, null, null, null, null, mark)
                                        items.add(WidgetItem(categoryUri, categoryName, task))
                                    }
                                }
                            }
                        }
                        val selectedIndex = (state.get(WidgetKeys.selectedIndex) as Int?) ?: 0
                        val primary = state.get(WidgetSnapshot.textKey) as String?
                        val secondary = state.get(WidgetSnapshot.subtextKey) as String?
                        val toggle = (state.get(WidgetSnapshot.toggleKey) as Boolean?) ?: false
                        WidgetSnapshot(enabled, selectedIndex, items, primary, secondary, toggle)
                    } else {
                        null
                    }
                    // Preferences are read again in a separate group with the same key as above.
                    composer.startReplaceableGroup(-534706435)
                    val themePreferences = composer.consume(WidgetLocals.preferences)
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.datastore.preferences.core.Preferences")
                    val themeState = themePreferences as WidgetState
                    composer.endGroup(false)
                    val modeName = themeState.get(TaskWidgetKeys.modeKey) as String?
                    val mode = if (modeName != null) {
                        // A stored name that is no SortOption constant makes valueOf throw. The
                        // failure is caught and the mode falls back to SYSTEM, as it does for a
                        // missing name.
                        val parsed: Any? = try {
                            SortOption.valueOf(modeName)
                        } catch (e: Throwable) {
                            ResultFailure(e)
                        }
                        (if (parsed is ResultFailure) null else parsed as SortOption?) ?: SortOption.SYSTEM
                    } else {
                        SortOption.SYSTEM
                    }
                    // A missing scale defaults to 100.
                    val scale = (themeState.get(TaskWidgetKeys.scaleKey) as Int?) ?: 100
                    val entry = TaskEntry(mode, scale)
                    WidgetTheme.provide(TaskWidgetKeys.resolve(mode, composer), FlowUtils.composableLambda(1526557011, Function2Impl(content, snapshot, entry, 18), composer), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return done
            }
            5 -> {
                val selection = payload as WidgetSelection
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    LazyList.content(ListDefaults.pick(selection, WidgetSelection.DEFAULT), null, false, null, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return done
            }
            6 -> {
                val aligner = payload as HorizontalAligner
                val size = p1 as PackedSize
                val direction = p2 as Direction
                // Width sits in the high 32 bits of packed, and the aligned x goes back into the
                // high half with y left 0. For example, a width of 200 is stored as 200 shl 32.
                val offset = aligner.align(0, (size.packed shr 32).toInt(), direction).toLong() shl 32
                return PackedOffset(offset)
            }
            7 -> {
                val aligner = payload as VerticalAligner
                val size = p1 as PackedSize
                // Height is the low 32 bits. Masking keeps a negative y from sign-extending into
                // the x half, so -5 becomes 0x00000000FFFFFFFB.
                val offset = aligner.align(0, (size.packed and 0xffffffffL).toInt()).toLong() and 0xffffffffL
                return PackedOffset(offset)
            }
            else -> {
                val aligner = payload as Aligner
                val size = p1 as PackedSize
                val direction = p2 as Direction
                // This aligner works on the whole packed size and returns a packed offset
                // directly.
                val offset = aligner.align(0L, size.packed, direction)
                return PackedOffset(offset)
            }
        }
    }
}
