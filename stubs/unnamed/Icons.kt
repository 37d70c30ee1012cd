// Stand-ins for Compose's vector icons and material3 Icon / IconButton. ImageVector, ImageVectorBuilder,
// PathBuilder, SolidBrush / SolidColor (SolidColor) and ColorValues
// (Color.Black) are androidx.compose.ui.graphics.vector's builder API: the builder only keeps
// the icon's name, and paths record nothing, so no icon is drawn. The holders (MaterialIcons.done,
// NavIcons.arrowBack, IconSources.info, IconRegistry.gridViewIcon, ...) are material-icons' icons and their
// lazily built caches. IconKt.Icon emits an icon node: a small solid square showing the content description.
package unnamed

open class ImageVector(@JvmField val name: String)

open class ImageVectorBuilder(
    @JvmField val name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float,
    viewportHeight: Float, tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int,
) {
    fun build(): ImageVector = ImageVector(name)

    companion object {
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<*>, fill: Any?) {}

        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<*>, fillType: Int, fill: Any?) {}
    }
}

/** Path commands as the files call them; none is kept, as nothing is drawn. */
class PathBuilder {
    @JvmField
    val nodes: List<Any> = ArrayList()

    fun moveTo(x: Float, y: Float) {}
    fun lineTo(x: Float, y: Float) {}
    fun lineToRelative(dx: Float, dy: Float) {}
    fun horizontalLineTo(x: Float) {}
    fun horizontalLineToRelative(dx: Float) {}
    fun verticalLineTo(y: Float) {}
    fun verticalLineToRelative(dy: Float) {}
    fun curveTo(x: Float, y: Float) {}
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {}
    fun curveToRelative(dx: Float, dy: Float) {}
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {}
    fun close() {}
}

class SolidBrush(color: Long)

class SolidColor(color: Long)

object ColorValues {
    const val DEFAULT = 0xFF000000L shl 32
    const val black = DEFAULT
}

object IconKt {
    @JvmStatic
    fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer,
        changed: Int, defaults: Int) {
        composer.startNode(UiNode.ICON).text = contentDescription
        composer.end(true)
    }
}

object IconButtons {
    // material3 IconButton: a button whose content is an icon; its label is the icon's description.
    @JvmStatic
    fun iconButton(onClick: Function0<*>, content: Function2<Any?, Any?, Any?>, composer: Composer) {
        val node = composer.startNode(UiNode.BUTTON)
        node.onClick = onClick
        content.invoke(composer, 0)
        composer.end(true)
    }
}

object MaterialIcons {
    @JvmStatic
    val done = ImageVector("Filled.Done")
}

object NavIcons {
    @JvmStatic
    val arrowBack = ImageVector("AutoMirrored.Filled.ArrowBack")
}

object IconSources {
    @JvmStatic
    val info = ImageVector("Outlined.Info")
}

object IconCatalog {
    @JvmStatic
    val icon = ImageVector("IconCatalog.icon")
}

object IconLibrary {
    @JvmStatic
    val icon = ImageVector("IconLibrary.icon")
}

object ResultUtils {
    @JvmField
    var cachedIcon: ImageVector? = null

    @JvmStatic
    val icon = ImageVector("ResultUtils.icon")
}

object SubtaskIcons {
    @JvmField
    var cachedIcon: ImageVector? = null
}

object IconRegistry {
    // Icons.Outlined.FolderOff, built once by the add-task picker's empty state.
    @JvmField
    var folderOffIcon: ImageVector? = null

    private val gridView = ImageVector("Filled.GridView")

    @JvmStatic
    fun gridViewIcon(): ImageVector = gridView
}

object ImageVectorCache {
    @JvmField
    var viewList: ImageVector? = null
}

// IconUtils: Icons.AutoMirrored.Filled.Sort, and the runtime's updateChangedFlags (restart flags, kept as given).
object IconUtils {
    // CircularProgressIndicator, and the app's empty state (an icon over a title and a subtitle) that R8
    // keeps in this holder (EmptyStates.emptyState).
    @JvmStatic
    fun loadingIndicator(modifier: Any?, composer: Composer, changed: Int) = ProgressIndicators.circular(composer)

    @JvmStatic
    fun emptyState(icon: ImageVector, title: String, modifier: Modifier, subtitle: String?, action: Any?, onAction: Any?,
        composer: Composer, changed: Int, defaults: Int) = EmptyStates.emptyState(icon, title, subtitle, composer)

    private val sort = ImageVector("AutoMirrored.Filled.Sort")

    @JvmStatic
    fun sortIcon(): ImageVector = sort

    @JvmStatic
    fun forceUpdateFlags(flags: Int): Int = flags

    // The same, as the widget files call it.
    @JvmStatic
    fun changedFlags(flags: Int): Int = forceUpdateFlags(flags)
}
