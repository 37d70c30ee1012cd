// Stand-ins for the Compose UI and material3 calls the screens make under these names:
// TextKt.Text = material3 Text, TextFieldLayout.primaryButton = material3 Button,
// StringResources.stringResource = androidx.compose.ui.res.stringResource,
// CompositionLocals.localContext = LocalContext (a real runtime CompositionLocal, provided by ComposeView).
// Each emits a UiNode into the Composer.
package unnamed

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object TextKt {
    @JvmStatic
    fun Text(text: String, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
        textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) {
        composer.startNode(UiNode.TEXT).text = text
        composer.end(true)
    }
}

object TextFieldLayout {
    // The content (a RowScope body) emits the button's label into the button node.
    @JvmStatic
    fun primaryButton(onClick: Function0<*>, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?,
        elevation: Any?, border: Any?, content: Function3<Any?, Any?, Any?, Any?>, composer: Composer, changed: Int) {
        val node = composer.startNode(UiNode.BUTTON)
        node.onClick = onClick
        node.enabled = enabled
        content.invoke(node, composer, 0)
        composer.end(true)
    }

    // material3 OutlinedButton; bit 2 of defaults: enabled was left to its default (true).
    @JvmStatic
    fun secondaryButton(onClick: Function0<*>, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?,
        elevation: Any?, border: Any?, content: Function3<Any?, Any?, Any?, Any?>, composer: Composer, changed: Int,
        defaults: Int) =
        primaryButton(onClick, modifier, enabled || (defaults and 4) != 0, shape, colors, elevation, border, content,
            composer, changed)
}

object StringResources {
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String =
        (composer.consume(CompositionLocals.localContext) as Context).getString(id)

    // An icon the settings rows show (in the same R8 holder as stringResource); see Icons.kt.
    @JvmStatic
    val defaultIcon = ImageVector("StringResources.defaultIcon")
}

object CompositionLocals {
    @JvmField
    val localContext: ProvidableCompositionLocal<Context> = staticCompositionLocalOf { error("No context provided") }

    // Glance's theme colours (GlanceTheme.colors, a WidgetPalette); a widget's composition provides them.
    @JvmField
    val localPalette: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }
}
