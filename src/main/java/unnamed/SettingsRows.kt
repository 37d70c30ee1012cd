package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.valnonex.todosian.R

/**
 * The settings screen's row composables (R8 keeps them in one holder with other helpers): a setting row,
 * a row with a value, an option picker (a header over one segmented button per option), a vertical space,
 * and the empty icon slot of a segmented button.
 */
object ListDefaults {
    @JvmField
    val noIcon = ComposableLambdaHolder(1955283590, false, NoContent())

    /** A row with an icon, a title and a subtitle; clickable (a button) when onClick is given. */
    @JvmStatic
    fun settingItem(icon: ImageVector?, title: String, onClick: Function0<*>?, subtitle: String?, enabled: Boolean,
        composer: Composer, changed: Int) {
        val node = composer.startNode(if (onClick != null) UiNode.BUTTON else UiNode.ROW)
        node.onClick = onClick
        node.enabled = enabled
        if (icon != null) {
            composer.startReplaceGroup(-1744282511)
            IconKt.Icon(icon, null, null, 0L, composer, 48, 12)
            composer.end(false)
        }
        TextKt.Text(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        if (subtitle != null) {
            composer.startReplaceGroup(-1744062845)
            TextKt.Text(subtitle, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            composer.end(false)
        }
        composer.end(true)
    }

    /** A clickable row showing a setting's current value under its label (every caller passes false last). */
    @JvmStatic
    fun settingsRow(icon: ImageVector?, label: String, onClick: Function0<*>, value: String, flag: Boolean,
        composer: Composer, changed: Int) = settingItem(icon, label, onClick, value, true, composer, changed)

    @JvmStatic
    fun optionPicker(icon: ImageVector?, label: String, options: List<*>, selected: Any?, onSelect: Function1<*, *>,
        modifier: Any?, composer: Composer, changed: Int) =
        choices(ComposableLambdaHolder(-1423468711, false, TextSlot(label)),
            icon?.let { ComposableLambdaHolder(-1423468712, false, IconSlot(it)) }, options, selected, onSelect, composer)

    @JvmStatic
    fun verticalSpace(height: Float, composer: Composer, changed: Int, defaults: Int) {}

    /** A header row (headline and leading slots) over the options' segmented buttons (ComposeBodyLambda kind 2). */
    fun choices(headline: Function2<Any?, Any?, Any?>, leading: Function2<Any?, Any?, Any?>?, options: List<*>,
        selected: Any?, onSelect: Function1<*, *>, composer: Composer) {
        ListItems.item(headline, null, leading, null, composer)
        SegmentedRows.row(ComposableLambdaHolder(-1125093010, true, ComposeBodyLambda(options, selected, onSelect, 2.toByte())), composer)
    }
}

/** One choice of an option picker: the value written when it is picked, its label and its icon. */
class LayoutOption(@JvmField val value: Any?, @JvmField val label: String, @JvmField val icon: ImageVector?)

/** The settings screen's composable singletons: the reset-folder button's label. */
object SharedComposables {
    @JvmField
    val buttonContent = ComposableLambdaHolder(-1914170207, false, RowContent(SettingsIconComposable(6)))

    /** A status menu's item (material3 DropdownMenuItem, ComposeBodyLambda kind 4): a button labelled by its text. */
    @JvmStatic
    fun dropdownMenuItem(text: Function2<Any?, Any?, Any?>, onClick: Function0<*>, modifier: Any?, enabled: Boolean,
        leadingIcon: Any?, trailingIcon: Any?, composer: Composer, changed: Int) = IconButtons.iconButton(onClick, text, composer)
}

/** Writes a setting to SharedPreferences under the key CoroutineTaskRunner.loadSettings reads it by. */
fun SettingsStore.write(key: String, value: Any?) {
    val edit = preferences.edit()
    when (value) {
        is Enum<*> -> edit.putString(key, value.name)
        is Boolean -> edit.putBoolean(key, value)
        is Int -> edit.putInt(key, value)
        else -> edit.putString(key, value as String?)
    }
    edit.apply()
}

/** A picked value written to one setting. */
class SettingWriter(val store: SettingsStore, val key: String) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) = store.write(key, p1)
}

/** Kind 7: the category layout picked in the settings. */
class OptionCallback(val store: SettingsStore, val kind: Byte) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) = store.write("category_layout", p1)
}

/** Kind 1: opens the reset-folder question. */
class PreviewLambda(val state: MutableState<Boolean>, val kind: Byte) : Function0<Unit> {
    override fun invoke() {
        state.value = true
    }
}

/** Kind 24: the change-folder click, handed on. */
class ClickLambda(val onClick: Function0<*>, val kind: Byte) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke()
    }
}

/** Kind 4: an option picker's choice picks its option's value; kind 15: a sort choice picks its order. */
class ItemLambda(val onSelect: Function1<Any?, *>, val item: Any?, val kind: Byte) : Function0<Unit> {
    override fun invoke() {
        onSelect.invoke(if (kind.toInt() == 4) (item as LayoutOption).value else item)
    }
}

/** Kind 3: the change-folder button's label, a progress indicator while the folder's details load. */
class RowLambda(val state: State<UiState2>, val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        if (state.value.isCounting) {
            composer.startReplaceGroup(1226146434)
            ProgressIndicators.circular(composer)
            composer.end(false)
        } else {
            composer.startReplaceGroup(1226252093)
            SettingsIconComposable(24).invoke(composer, 0)
            composer.end(false)
        }
        return Unit
    }
}

/** A segmented button's icon: the check mark when it is the selected one, else its option's icon. */
class OptionRowLambda(val checked: Boolean, val option: LayoutOption) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (checked) {
            composer.startReplaceGroup(-2096612542)
            SettingsScreenLambda(0).invoke(composer, 0)
            composer.end(false)
        } else {
            composer.startReplaceGroup(-2096511470)
            IconKt.Icon(option.icon!!, null, null, 0L, composer, 48, 12)
            composer.end(false)
        }
        return Unit
    }
}

/** Kind 0: an option's label. */
class SectionLambda(val option: LayoutOption, val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = TextSlot(option.label).invoke(p1, p2)
}

/** Kind 12: a sort choice's label. */
class LabelLambda(val label: String, val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = TextSlot(label).invoke(p1, p2)
}

/** A value made on the first composition and kept in the composer's slot after that (Compose's remember). */
internal inline fun <T> remember(composer: Composer, make: () -> T): T {
    var value = composer.rememberedValue()
    if (value === EmptySlot) {
        value = make()
        composer.updateRememberedValue(value)
    }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

/** A text. */
class TextSlot(val text: String) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        TextKt.Text(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, p1 as Composer, 0, 0, 131070)
        return Unit
    }
}

/** A string resource as a text. */
class StringSlot(val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        TextSlot(StringResources.stringResource(id, p1 as Composer)).invoke(p1, p2)
}

/** An icon without a description. */
class IconSlot(val icon: ImageVector) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        IconKt.Icon(icon, null, null, 0L, p1 as Composer, 48, 12)
        return Unit
    }
}

/** A composable body run as a button's (row-scoped) content. */
class RowContent(val body: Function2<Any?, Any?, Any?>) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = body.invoke(p2, p3)
}

class NoContent : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = Unit
}

/** The count of notes in the chosen folder, as a text. */
fun fileCountText(composer: Composer, count: Int): String =
    (composer.consume(CompositionLocals.localContext) as Context).resources
        .getQuantityString(R.plurals.settings_folder_file_count, count, count)
