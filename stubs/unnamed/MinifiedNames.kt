// The minified names SettingsIconComposable (and HomeScreenLambda) call for stand-ins that stand here under
// readable names: po2.b = material3 Text (TextKt.Text); gy1.B = stringResource; is0.a = Icon (IconKt.Icon);
// qs0 / rs0 = ImageVector.Builder / ImageVector, dq1 = PathBuilder (its field a = its nodes), ag2 = SolidColor,
// fu.b = Color.Black, kq1 / iq1 / wq1 / rq1 / gq1.c = the path nodes MoveTo,
// HorizontalTo, VerticalTo, RelativeLineTo and Close; s60, px1, ts, da2 hold material-icons' cached icons
// (s60.x, hs.D and gy1.o give three more); ou / qu.a = the colour scheme and its local (AppDimens /
// AppLocals.LocalAppDimens), ou.s = its icon tint.
package unnamed

object po2 {
    @JvmStatic
    fun b(text: String, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
        textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        TextKt.Text(text, modifier, color, fontSize, fontStyle, letterSpacing, textDecoration, textAlign, lineHeight,
            overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}

object gy1 {
    private val icon = rs0("gy1.icon")

    @JvmStatic
    fun B(id: Int, composer: Composer): String = StringResources.stringResource(id, composer)

    @JvmStatic
    fun o(): rs0 = icon
}

object is0 {
    @JvmStatic
    fun a(imageVector: ImageVector, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer,
        changed: Int, defaults: Int) =
        IconKt.Icon(imageVector, contentDescription, modifier, tint, composer, changed, defaults)
}

class rs0(name: String) : ImageVector(name)

class qs0(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int) :
    ImageVectorBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode,
        autoMirror, defaults) {
    fun b(): rs0 = rs0(name)

    companion object {
        @JvmStatic
        fun a(builder: qs0, nodes: List<*>, fill: Any?) = addPath(builder, nodes, fill)
    }
}

/** PathBuilder under its minified letters (moveTo = i, close = b, the curve and line commands the others). */
class dq1 {
    private val path = PathBuilder()

    @JvmField
    val a: List<Any> = path.nodes

    fun i(x: Float, y: Float) = path.moveTo(x, y)
    fun b() = path.close()
    fun c(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = path.curveTo(x1, y1, x2, y2, x3, y3)
    fun d(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {}
    fun e(x: Float) = path.horizontalLineTo(x)
    fun f(dx: Float) = path.horizontalLineToRelative(dx)
    fun g(x: Float, y: Float) = path.lineTo(x, y)
    fun h(dx: Float, dy: Float) = path.lineToRelative(dx, dy)
    fun j(x1: Float, y1: Float, x2: Float, y2: Float) {}
    fun k(dx1: Float, dy1: Float, dx2: Float, dy2: Float) {}
    fun l(y: Float) = path.verticalLineTo(y)
    fun m(dy: Float) = path.verticalLineToRelative(dy)
}

class ag2(color: Long)

object fu {
    const val b = ColorValues.black
}

class kq1(x: Float, y: Float)

class iq1(x: Float)

class wq1(y: Float)

class rq1(dx: Float, dy: Float)

class gq1 private constructor() {
    companion object {
        @JvmField
        val c = gq1()
    }
}

object s60 {
    private val icon = rs0("s60.icon")

    @JvmField
    var b: rs0? = null

    @JvmStatic
    fun x(): rs0 = icon
}

object hs {
    private val check = rs0("Filled.Check")

    @JvmStatic
    fun D(): rs0 = check
}

object px1 {
    @JvmField
    var b: rs0? = null

    // Spacer (HomeScreenLambda): nothing is drawn here.
    @JvmStatic
    fun e(composer: Composer, modifier: dd1) {}
}

object ts {
    @JvmField
    var a: rs0? = null
}

object da2 {
    @JvmField
    var a: rs0? = null
}

class ou(iconTint: Long) : AppDimens(iconTint) {
    @JvmField
    val s = iconTint
}

object qu {
    @JvmField
    val a = AppLocals.LocalAppDimens
}
