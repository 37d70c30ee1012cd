// Stand-ins for the material3 controls the settings screen uses: ListItems.item = ListItem (a row: leading
// content, then headline over supporting content, then trailing content), Switches.switch = Switch (a
// check box; its description names it), TextFields.textField = TextField, SegmentedRows.row =
// SingleChoiceSegmentedButtonRow with the SegmentedRowScope its buttons get (weight = Modifier.weight),
// LazyList.segmentedButton = SegmentedButton (a radio button labelled by its icon and label content),
// ItemKeys.itemShape = SegmentedButtonDefaults.itemShape (ItemState = Shape), ProgressIndicators.circular
// = CircularProgressIndicator, TextFieldLayout.secondaryButton (in Material.kt) = OutlinedButton.
package unnamed

object ListItems {
    @JvmStatic
    fun item(headline: Function2<Any?, Any?, Any?>, supporting: Function2<Any?, Any?, Any?>?,
        leading: Function2<Any?, Any?, Any?>?, trailing: Function2<Any?, Any?, Any?>?, composer: Composer) {
        composer.startNode(UiNode.ROW)
        leading?.invoke(composer, 0)
        composer.startNode(UiNode.COLUMN)
        headline.invoke(composer, 0)
        supporting?.invoke(composer, 0)
        composer.end(true)
        trailing?.invoke(composer, 0)
        composer.end(true)
    }
}

object Switches {
    @JvmStatic
    fun switch(checked: Boolean, onCheckedChange: Function1<Boolean, *>, description: String?, composer: Composer) {
        val node = composer.startNode(UiNode.CHECKBOX)
        node.checked = checked
        node.text = description
        node.onValueChange = onCheckedChange
        composer.end(true)
    }
}

object TextFields {
    @JvmStatic
    fun textField(value: String, onValueChange: Function1<String, *>, composer: Composer) {
        val node = composer.startNode(UiNode.TEXT_FIELD)
        node.text = value
        node.onValueChange = onValueChange
        composer.end(true)
    }
}

class SegmentedRowScope {
    fun weight(modifier: Modifier, fill: Boolean): Modifier = modifier
}

object SegmentedRows {
    @JvmStatic
    fun row(content: Function3<Any?, Any?, Any?, Any?>, composer: Composer) {
        composer.startNode(UiNode.ROW)
        content.invoke(SegmentedRowScope(), composer, 0)
        composer.end(true)
    }
}

class ItemState(index: Int, count: Int)

object ItemKeys {
    @JvmStatic
    fun itemShape(index: Int, count: Int, composer: Composer): ItemState = ItemState(index, count)
}

object LazyList {
    // Bit 4 of defaults: enabled was left to its default (true).
    @JvmStatic
    fun segmentedButton(scope: SegmentedRowScope, selected: Boolean, onClick: Function0<*>, shape: ItemState,
        modifier: Modifier, enabled: Boolean, colors: Any?, border: Any?, interactionSource: Any?,
        icon: Function2<Any?, Any?, Any?>?, label: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int,
        defaults: Int) {
        val node = composer.startNode(UiNode.RADIO)
        node.checked = selected
        node.onClick = onClick
        node.enabled = enabled || (defaults and 16) != 0
        icon?.invoke(composer, 0)
        label.invoke(composer, 0)
        composer.end(true)
    }
}

object ProgressIndicators {
    @JvmStatic
    fun circular(composer: Composer) {
        composer.startNode(UiNode.PROGRESS)
        composer.end(true)
    }
}
