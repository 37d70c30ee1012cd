// The minified names TodoItemRow (one task row) calls for Compose UI, foundation and material3, each
// handing on to a readable stand-in: pz.a = Composer.Empty (ko its type); ni1 = Modifier (d = then),
// ki1.a = the Modifier companion, ol2.a = fillMaxWidth (ai0), ol2.j / ol2.d = size / height, hg1.L =
// padding(horizontal, vertical), xd3.A = background, yo.j = clip, g51 = weight, l53.f0 / l53.d0 =
// horizontalScroll / rememberScrollState, wf2.a = semantics (these change nothing here), ax =
// combinedClickable (a row's click and long click, which ComposeView gives the row's view); rr.J =
// materializeModifier, k92.a / rw.a = the row and column measure policies (l92, tw), dh =
// Arrangement.spacedBy (AlignmentLambda = its alignment, and the files' unreachable-branch thrower), hg1.c
// = Arrangement.Top, jd0 = Alignment (kk) and ComposeUiNode's setters (qy), l31.T = its constructor (e31),
// pi1.L / pi1.G = Updater.set and the key-hash setter, ComposeOutlines = the replace-group string and
// key-hash helpers; gg1.a = the MaterialTheme local (tc0; eg1 = colour scheme, typography, shapes), vp.x /
// vp.C = MaterialTheme.colorScheme / typography, cw = Color (b black, g unspecified), a92 / c92.a = Shape /
// CircleShape, gy2 = TextStyle, iv2 = TextDecoration, kl2.a = animateColorAsState (wp2), hg1.a0 = tween;
// lx2.b = Text, rr.a = Checkbox, l53.h = DropdownMenu, v7.h = IconButton, iu.b = AssistChip (a row of
// its icon and label; tt / uh.a = its colours), zl.a = Box, gi1.h = Spacer, rh1.V = stringResource with
// format arguments, xp.N = rememberComposableLambda (hy); qv0 / pv0 / cw1 / xo2 = ImageVector, its
// builder, PathBuilder and SolidColor, and sg1.F, zr.B, ji1.r, yo.y, v7.u, xp.v, uh1.b material-icons'
// icons (Flag, Event, Schedule, PlayArrow, AddCircle, CheckCircle, the Repeat cache).
package unnamed

import android.content.Context

interface ko

object pz {
    @JvmField
    val a: ko = EmptySlot
}

open class ni1 {
    /** The clickable element of this chain, if any. */
    open val click: ax? get() = null

    fun d(other: ni1): ni1 = Chain(other.click ?: click)

    private class Chain(override val click: ax?) : ni1()
}

class ax(@JvmField val onClick: Function0<*>?, @JvmField val onLongClick: Function0<*>?, onLongClickLabel: Any?,
    onDoubleClick: Any?, interactionSource: Any?, enabled: Boolean, indication: Boolean) : ni1() {
    override val click: ax get() = this
}

class ki1 : ni1() {
    companion object {
        @JvmField
        val a = ki1()
    }
}

class ai0 : ni1()

class g51(weight: Float, fill: Boolean) : ni1()

object ol2 {
    @JvmField
    val a = ai0()

    @JvmStatic
    fun j(modifier: ni1, size: Float): ni1 = modifier

    @JvmStatic
    fun d(modifier: ni1, height: Float): ni1 = modifier
}

object hg1 {
    @JvmField
    val c = Any()

    @JvmStatic
    fun L(modifier: ni1, horizontal: Float, vertical: Float): ni1 = modifier

    @JvmStatic
    fun a0(durationMillis: Int, delayMillis: Int, easing: Any?): Any = Any()
}

object xd3 {
    @JvmStatic
    fun A(modifier: ni1, color: Long, shape: a92): ni1 = modifier
}

object yo {
    private val start = qv0("Filled.PlayArrow")

    @JvmStatic
    fun j(modifier: ni1, shape: a92): ni1 = modifier

    @JvmStatic
    fun y(): qv0 = start
}

object wf2 {
    @JvmStatic
    fun a(modifier: ni1, mergeDescendants: Boolean, properties: Function1<*, *>): ni1 = modifier
}

object rr {
    @JvmStatic
    fun J(composer: Composer, modifier: ni1): ni1 = modifier

    @JvmStatic
    fun a(checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Any?, p3: Boolean, colors: Any?,
        composer: Composer, changed: Int) {
        val node = composer.startNode(UiNode.CHECKBOX)
        node.checked = checked
        node.onValueChange = onCheckedChange
        composer.end(true)
    }
}

class l92 : MeasurePolicy(UiNode.ROW)

class tw : MeasurePolicy(UiNode.COLUMN)

object k92 {
    @JvmStatic
    fun a(arrangement: dh, alignment: kk, composer: Composer, changed: Int): l92 = l92()
}

object rw {
    @JvmStatic
    fun a(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int): tw = tw()
}

class dh(space: Float, alignment: AlignmentLambda)

class AlignmentLambda(kind: Byte) {
    companion object {
        @JvmStatic
        fun unreachable() {
            throw NoWhenBranchMatchedException()
        }
    }
}

class kk

class qy

class e31

object l31 {
    @JvmField
    val T = e31()
}

object jd0 {
    @JvmField
    val o = kk()

    @JvmField
    val p = kk()

    @JvmField
    val r = Any()

    @JvmField
    val z = qy()

    @JvmField
    val A = qy()

    @JvmField
    val B = qy()

    @JvmField
    val C = qy()
}

object pi1 {
    // The measure policy gives the node its layout kind, a clickable modifier its clicks.
    @JvmStatic
    fun L(key: qy, composer: Composer, value: Any?) {
        if (key === jd0.B) {
            Updater.set(ComposeConstants.setMeasurePolicy, composer, value)
        } else if (key === jd0.z) {
            val click = (value as ni1).click
            composer.currentNode().onClick = click?.onClick
            composer.currentNode().onLongClick = click?.onLongClick
        }
    }

    @JvmStatic
    fun G(composer: Composer) {}
}

object ComposeOutlines {
    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, setter: qy, composer1: Composer) {}

    @JvmStatic
    fun groupedString(composer: Composer, key: Int, id: Int, composer1: Composer, changed: Boolean): String =
        ComposeHelpers.groupedString(composer, key, id, composer1, changed)
}

class cw(@JvmField val a: Long) {
    companion object {
        @JvmField
        val b = ColorValues.black

        @JvmField
        val g = 16L
    }
}

open class a92

object c92 {
    @JvmField
    val a = a92()
}

class gy2

class iv2 {
    companion object {
        @JvmField
        val b = iv2()

        @JvmField
        val d = iv2()
    }
}

class wp2(private val value: cw) {
    fun getValue(): Any = value
}

object kl2 {
    @JvmStatic
    fun a(target: Long, animationSpec: Any?, label: String, composer: Composer, changed: Int, defaults: Int): wp2 =
        wp2(cw(target))
}

/** MaterialTheme's colour scheme, typography and shapes as the row reads them. */
class eg1 {
    class Colors {
        @JvmField val F = 0L
        @JvmField val h = 0L
        @JvmField val i = 0L
        @JvmField val q = 0L
        @JvmField val s = 0L
    }

    class Typography {
        @JvmField val j = gy2()
        @JvmField val k = gy2()
        @JvmField val n = gy2()
    }

    class Shapes {
        @JvmField val b = a92()
    }

    @JvmField val a = Colors()
    @JvmField val b = Typography()
    @JvmField val c = Shapes()
}

class tc0

object gg1 {
    @JvmField
    val a = tc0()

    /** The theme ComposeView provides at the root, as MaterialTheme does. */
    @JvmField
    val theme = eg1()
}

object vp {
    @JvmStatic
    fun x(composer: Composer): eg1.Colors = (composer.consume(gg1.a) as eg1).a

    @JvmStatic
    fun C(composer: Composer): eg1.Typography = (composer.consume(gg1.a) as eg1).b
}

class tt(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Long, @JvmField val d: Long,
    @JvmField val e: Long, @JvmField val f: Long, @JvmField val g: Long, @JvmField val h: Long)

object uh {
    @JvmStatic
    fun a(colors: eg1.Colors): tt = tt(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L)
}

object lx2 {
    @JvmStatic
    fun b(text: String, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
        textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        TextKt.Text(text, modifier, color, fontSize, fontStyle, letterSpacing, textDecoration, textAlign, lineHeight,
            overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}

object rh1 {
    @JvmStatic
    fun V(id: Int, formatArgs: Array<Any?>, composer: Composer): String =
        (composer.consume(CompositionLocals.localContext) as Context).getString(id, *formatArgs)
}

object zl {
    @JvmStatic
    fun a(modifier: ni1, composer: Composer, changed: Int) {}
}

object gi1 {
    @JvmStatic
    fun h(composer: Composer, modifier: ni1) {}
}

/** A composable body (rememberComposableLambda's result, as the row's slots take it). */
class hy(key: Int, block: Any) : ComposableLambdaHolder(key, true, block)

object xp {
    private val done = qv0("Filled.CheckCircle")

    @JvmStatic
    fun N(key: Int, block: Any, composer: Composer): hy = hy(key, block)

    @JvmStatic
    fun v(): qv0 = done
}

object l53 {
    @JvmStatic
    fun d0(composer: Composer): Any = Any()

    @JvmStatic
    fun f0(modifier: ni1, state: Any, reverse: Boolean): ni1 = modifier

    // DropdownMenu: while expanded, its items show in a menu node.
    @JvmStatic
    fun h(expanded: Boolean, onDismissRequest: Function0<*>, modifier: Any?, offset: Long, scrollState: Any?,
        properties: Any?, shape: Any?, containerColor: Long, tonalElevation: Float, content: hy, composer: Composer,
        changed: Int) {
        if (expanded) {
            composer.startReplaceGroup(-1)
            composer.startNode(UiNode.MENU)
            content.invoke(ScopeContent, composer, 0)
            composer.end(true)
            composer.end(false)
        }
    }
}

object v7 {
    private val created = qv0("Filled.AddCircle")

    // IconButton; bit 2 of defaults: enabled was left to its default (true).
    @JvmStatic
    fun h(onClick: Function0<*>, modifier: Any?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: hy,
        composer: Composer, changed: Int, defaults: Int) = IconButtons.iconButton(onClick, content, composer)

    @JvmStatic
    fun u(): qv0 = created
}

object iu {
    // AssistChip: its leading icon and label in a row (its click changes nothing here).
    @JvmStatic
    fun b(onClick: Function0<*>, label: hy, modifier: Any?, enabled: Boolean, leadingIcon: hy?, trailingIcon: Any?,
        colors: tt?, elevation: Any?, border: Any?, interactionSource: Any?, shape: Any?, composer: Composer,
        changed: Int) {
        composer.startNode(UiNode.ROW)
        leadingIcon?.invoke(composer, 0)
        label.invoke(composer, 0)
        composer.end(true)
    }
}

class qv0(name: String) : ImageVector(name)

class pv0(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int) :
    ImageVectorBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode,
        autoMirror, defaults) {
    fun b(): qv0 = qv0(name)

    companion object {
        @JvmStatic
        fun a(builder: pv0, nodes: List<*>, fillType: Int, fill: Any?) = addPath(builder, nodes, fillType, fill)
    }
}

class xo2(color: Long)

/** PathBuilder under its minified letters (moveTo = j, close = c, the line commands the others). */
class cw1 {
    private val path = PathBuilder()

    @JvmField
    val a: List<Any> = path.nodes

    fun j(x: Float, y: Float) = path.moveTo(x, y)
    fun c() = path.close()
    fun g(dx: Float) = path.horizontalLineToRelative(dx)
    fun h(x: Float, y: Float) = path.lineTo(x, y)
    fun i(dx: Float, dy: Float) = path.lineToRelative(dx, dy)
    fun n(dy: Float) = path.verticalLineToRelative(dy)
}

object uh1 {
    @JvmField
    var b: qv0? = null
}

object sg1 {
    private val flag = qv0("Filled.Flag")

    @JvmStatic
    fun F(): qv0 = flag
}

object zr {
    private val event = qv0("Filled.Event")

    @JvmStatic
    fun B(): qv0 = event
}

object ji1 {
    private val schedule = qv0("Filled.Schedule")

    @JvmStatic
    fun r(): qv0 = schedule
}

/** ComposableLambdaImpl as GroupedListContent names it. */
class ComposableSlot(key: Int, tracked: Boolean, block: Any) : ComposableLambdaHolder(key, tracked, block)
