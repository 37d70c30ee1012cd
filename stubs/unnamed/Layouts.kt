// Stand-ins for the Compose UI layout calls ComposeBodyLambda makes when it emits a layout node itself:
// Modifier (Dimens.root = the Modifier companion, AlignmentBox = Spacing.fillMaxWidth's type,
// ModifierUtils.paddingDefault = padding; modifiers change nothing here), ArrangementMode / Padding =
// Arrangement.spacedBy, MeasurePolicy (ModifierBox = a column's, from BoxLayoutHelper.columnMeasurePolicy),
// ComposeConstants = Alignment.Start and ComposeUiNode's setters, Updater.set = Updater.set (a measure policy
// gives the node its layout kind), LayoutNodeHelper.materializeModifier, NodeFactories.nodeFactory =
// ComposeUiNode.Constructor, ColumnScope (ScopeContent = the scope a Column passes its content),
// EmptyValues.empty = Composer.Empty (EmptySlot), ComposeLambdaFactory.rememberComposableLambda, and
// ComposeHelpers.groupedString (a string resource read inside its own replace group).
package unnamed

open class Modifier

class AlignmentBox : Modifier()

class Dimens : Modifier() {
    companion object {
        @JvmField
        val root = Dimens()
    }
}

object Spacing {
    @JvmField
    val fillMaxWidth = AlignmentBox()

    @JvmField
    val fillMaxSize = AlignmentBox()
}

object ModifierUtils {
    // padding(PaddingValues) and padding(horizontal, vertical) with their defaults (the add-task picker).
    @JvmStatic
    fun padding(modifier: Modifier, padding: LayoutScope): Modifier = modifier

    @JvmStatic
    fun paddingSymmetricDefault(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier = modifier

    @JvmStatic
    fun paddingDefault(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier
}

class ArrangementMode(kind: Byte)

class Padding(space: Float, mode: ArrangementMode)

open class MeasurePolicy(@JvmField val kind: String)

class ModifierBox : MeasurePolicy(UiNode.COLUMN)

object BoxLayoutHelper {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Padding, alignment: Any?, composer: Composer, changed: Int): ModifierBox = ModifierBox()
}

class ComposeKey

object ComposeConstants {
    @JvmField
    val columnAlignment = Any()

    // Alignment.Center of a box (the add-task picker's progress indicator).
    @JvmField
    val boxAlignment = Any()

    @JvmField
    val setMeasurePolicy = ComposeKey()

    @JvmField
    val setCompositionLocalMap = ComposeKey()

    @JvmField
    val setCompositeKeyHash = ComposeKey()

    @JvmField
    val setModifier = ComposeKey()
}

object Updater {
    @JvmStatic
    fun set(key: ComposeKey, composer: Composer, value: Any?) {
        if (key === ComposeConstants.setMeasurePolicy && value is MeasurePolicy) {
            composer.currentNode().kind = value.kind
        }
    }

    @JvmStatic
    fun applyKeyHash(composer: Composer) {}
}

object LayoutNodeHelper {
    @JvmStatic
    fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = modifier
}

class NodeFactory

object NodeFactories {
    @JvmField
    val nodeFactory = NodeFactory()
}

interface ColumnScope

object ScopeContent : ColumnScope


object EmptyValues {
    @JvmField
    val empty: EmptyValue = EmptySlot
}

object ComposeLambdaFactory {
    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambdaHolder =
        ComposableLambdaHolder(key, true, block)
}

object ComposeHelpers {
    @JvmStatic
    fun groupedString(composer: Composer, key: Int, id: Int, composer1: Composer, changed: Boolean): String {
        composer.startReplaceGroup(key)
        val text = StringResources.stringResource(id, composer)
        composer.end(false)
        return text
    }
}
