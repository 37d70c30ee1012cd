// The names the widget files give Glance's and Compose's parts, each standing for the readable stand-in:
// WidgetSizeMode = SizeMode; ComposableBlock = ComposableLambdaImpl (ComposableLambdaHolder); Launcher.launch = provideContent;
// Launcher.composableLambda / FlowUtils.composableLambda = rememberComposableLambda;
// WidgetLocals.preferences = LocalState; WidgetTheme.provide = GlanceTheme; WidgetPalette = ColorProviders
// (CompositionLocals.localPalette = its local); StaticColor = a fixed ColorProvider (resolve = getColor);
// ColorMath.withAlpha = Color.copy(alpha); EmptyModifier.INSTANCE = GlanceModifier; BaseModifier.INSTANCE =
// appWidgetBackground(); Modifiers = fillMaxSize / fillMaxWidth / padding / dp; FillBackground = background;
// PaddingElement = padding element; ActionModifiers.withAction / ClickModifiers.onClick = clickable;
// BoxLayout.render = Box; CoreFunctions.column = Column.
package unnamed

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.clickable

typealias ComposableBlock = ComposableLambdaHolder

enum class WidgetSizeMode { SINGLE }

object Launcher {
    suspend fun launch(content: ComposableLambdaHolder) = GlanceWidgets.provideContent(content)

    fun composableLambda(key: Int, block: Any, composer: Composer): ComposableLambdaHolder = ComposableLambdaHolder(key, true, block)

    // A grouped task list's last item (GroupedListContent): a spacer, which draws nothing here.
    @JvmField
    val defaultContext = ComposableLambdaHolder(1386546093, false, { _: Any?, _: Any?, _: Any? -> Unit })
}

object FlowUtils {
    fun composableLambda(key: Int, block: Any, composer: Composer): ComposableLambdaHolder = Launcher.composableLambda(key, block, composer)
}

object WidgetLocals {
    @JvmField
    val preferences = staticCompositionLocalOf<Any?> { null }
}

class StaticColor(val color: Int) {
    fun resolve(context: android.content.Context): Int = color
}

class WidgetPalette(val buttonColor: StaticColor, val backgroundColor: StaticColor) {
    companion object {
        @JvmField
        val DEFAULT = WidgetPalette(StaticColor(0xFF6750A4.toInt()), StaticColor(0xFFFFFBFE.toInt()))
    }
}

object WidgetTheme {
    fun provide(colors: WidgetPalette, content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int) {
        composer.provide(CompositionLocals.localPalette, colors)
        content.invoke(composer, 0)
    }
}

object ColorMath {
    fun withAlpha(alpha: Float, color: Int): Int = ((alpha.coerceIn(0f, 1f) * 255).toInt() shl 24) or (color and 0xFFFFFF)
}

object EmptyModifier {
    @JvmField
    val INSTANCE: GlanceModifier = GlanceModifier
}

/** A layout choice (fill size or width, padding, widget background) that shows nothing here. */
class LayoutElement(name: String) : GlanceModifier.Element

object BaseModifier {
    @JvmField
    val INSTANCE: GlanceModifier = LayoutElement("appWidgetBackground")
}

class FillBackground(color: StaticColor) : GlanceModifier.Element

class PaddingElement(left: Float, top: Float, right: Float, bottom: Float) : GlanceModifier.Element

object Modifiers {
    fun fillMaxSize(modifier: GlanceModifier): GlanceModifier = modifier.then(LayoutElement("fillMaxSize"))

    fun fillMaxWidth(modifier: GlanceModifier): GlanceModifier = modifier.then(LayoutElement("fillMaxWidth"))

    fun padding(modifier: GlanceModifier, horizontal: Float, vertical: Float): GlanceModifier =
        modifier.then(PaddingElement(horizontal, vertical, horizontal, vertical))

    fun dimension(dp: Float): Float = dp
}

object ActionModifiers {
    fun withAction(modifier: GlanceModifier, action: Action): GlanceModifier = modifier.clickable(action)
}

object ClickModifiers {
    fun onClick(modifier: GlanceModifier, block: () -> Unit): GlanceModifier = modifier.clickable(block)
}

object BoxLayout {
    fun render(modifier: GlanceModifier, horizontal: Int, vertical: Int, content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int, defaults: Int) =
        GlanceUi.Box(modifier, content, composer)
}

object CoreFunctions {
    fun column(modifier: GlanceModifier, horizontal: Int, content: Function3<Any?, Any?, Any?, Any?>, composer: Composer, changed: Int) =
        GlanceUi.Column(modifier, content, composer)
}
