// The minified names HomeScreenLambda (the task sheet, the note body and the home content) calls for
// Compose UI, foundation and material3, each handing on to a readable stand-in: my.a = Composer.Empty
// (rn its type); ad1.a = the Modifier companion, dd1 = Modifier, hg0 = a fill element, nd2.a / nd2.b /
// nd2.c = fillMaxWidth / fillMaxSize / height, qw0.V / W / S / f0 = padding (horizontal-vertical, per
// side, PaddingValues, window insets), n7.J = verticalScroll, n7.t = focusRequester, pw0.v = onFocusEvent
// (modifiers change nothing here); n7.I = rememberScrollState (u52), wk = FocusRequester, t13.w /
// ak2.f(..).c = the window insets holders and the IME insets; zu.a / e22.a / ok.d = the column, row and
// box measure policies (bv, f22, db1), uv2 = Arrangement, cc0 = Alignment (nj, lj), zt.W =
// materializeModifier, gy.b = ComposeUiNode.Companion, fy = its constructor (zy) and setters (kc, t6),
// fy1.t / fy1.q = Updater.set and the key-hash setter; hw2.a = LocalTypography (hh2; fw2 = Typography,
// kp2 = TextStyle), il2 = TextAlign, px1.e = Spacer, iw1.a = CircularProgressIndicator, wt.d =
// OutlinedTextField (its label shown as the field's hint), pw0.j = TextButton, n7.G =
// rememberComposableLambda, ws.e = LazyColumn, v43.b = AnimatedContent, dp1 = PaddingValues, dv = the
// sheet's ColumnScope, ic2 = SheetState (SheetController); qw0 below. The add-task picker
// (ComposeBodyLambda kind 0) says LayoutScope for PaddingValues and BoxLayouts.measurePolicy (LayoutPolicy)
// for Box's measure policy.
package unnamed

import java.util.WeakHashMap

interface rn

object my {
    @JvmField
    val a: rn = EmptySlot
}

open class dd1

class hg0 : dd1()

class ad1 : dd1() {
    companion object {
        @JvmField
        val a = ad1()
    }
}

object nd2 {
    @JvmField
    val a = hg0()

    @JvmField
    val b = dd1()

    @JvmStatic
    fun c(modifier: dd1, height: Float): dd1 = modifier
}

class u52

class wk

interface dp1

interface dv

object n7 {
    @JvmStatic
    fun I(composer: Composer): u52 = u52()

    @JvmStatic
    fun J(modifier: dd1, state: u52, enabled: Boolean): dd1 = modifier

    @JvmStatic
    fun t(modifier: dd1, requester: wk): dd1 = modifier

    @JvmStatic
    fun G(key: Int, block: Any, composer: Composer): ComposableLambdaHolder = ComposableLambdaHolder(key, true, block)
}

object pw0 {
    @JvmStatic
    fun v(modifier: dd1, onFocusEvent: Function1<*, *>): dd1 = modifier

    // Bit 2 of defaults: enabled was left to its default (true).
    @JvmStatic
    fun j(onClick: Function0<*>, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?,
        content: Function3<Any?, Any?, Any?, Any?>, composer: Composer, changed: Int, defaults: Int) =
        TextFieldLayout.secondaryButton(onClick, modifier, enabled, shape, colors, null, border, content, composer,
            changed, defaults)
}

object t13 {
    @JvmField
    val w = WeakHashMap<Any, Any>()
}

class ak2 {
    @JvmField
    val c = Any()

    companion object {
        @JvmStatic
        fun f(composer: Composer): ak2 = ak2()
    }
}

class bv : MeasurePolicy(UiNode.COLUMN)

class f22 : MeasurePolicy(UiNode.ROW)

class db1 : MeasurePolicy(UiNode.BOX)

class nj

class lj

object uv2 {
    @JvmField
    val f = Any()

    @JvmField
    val g = Any()
}

object cc0 {
    @JvmField
    val i = nj()

    @JvmField
    val n = Any()

    @JvmField
    val q = Any()

    @JvmField
    val r = lj()
}

object zu {
    @JvmStatic
    fun a(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int): bv = bv()
}

object e22 {
    @JvmStatic
    fun a(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int): f22 = f22()
}

object ok {
    @JvmStatic
    fun d(alignment: nj, propagateMinConstraints: Boolean): db1 = db1()
}

object zt {
    @JvmStatic
    fun W(composer: Composer, modifier: dd1): dd1 = modifier
}

object gy {
    @JvmField
    val b = Any()
}

class zy

class kc

class t6

object fy {
    @JvmField
    val b = zy()

    @JvmField
    val d = kc()

    @JvmField
    val e = kc()

    @JvmField
    val f = kc()

    @JvmField
    val g = kc()

    @JvmField
    val h = t6()
}

object fy1 {
    // The measure policy gives the node its layout kind; the other setters change nothing here.
    @JvmStatic
    fun t(key: kc, composer: Composer, value: Any?) {
        if (key === fy.f) {
            Updater.set(ComposeConstants.setMeasurePolicy, composer, value)
        }
    }

    @JvmStatic
    fun q(composer: Composer, setter: t6) {}
}

class hh2

class kp2

class fw2 {
    @JvmField
    val g = kp2()

    @JvmField
    val k = kp2()
}

object hw2 {
    @JvmField
    val a = hh2()

    /** The typography ComposeView provides at the root, as MaterialTheme does. */
    @JvmField
    val typography = fw2()
}

class il2(value: Int)

object iw1 {
    @JvmStatic
    fun a(modifier: Any?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
        composer: Composer, changed: Int, defaults: Int) = ProgressIndicators.circular(composer)
}

object wt {
    // The label content is emitted inside the field's node, where ComposeView shows it as the hint.
    @JvmStatic
    fun d(value: String, onValueChange: Function1<*, *>, modifier: Any?, readOnly: Boolean, textStyle: Any?,
        label: Function2<Any?, Any?, Any?>?, isError: Boolean, visualTransformation: Any?, keyboardOptions: Any?,
        keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: Any?,
        shape: Any?, composer: Composer, changed: Int, changed1: Int) {
        val node = composer.startNode(UiNode.TEXT_FIELD)
        node.text = value
        node.onValueChange = onValueChange
        label?.invoke(composer, 0)
        composer.end(true)
    }
}

object ws {
    @JvmStatic
    fun e(changed: Int, defaults: Int, state: Any?, contentPadding: Any?, arrangement: Any?, alignment: Any?,
        content: Function1<LazyListScope, Any?>, composer: Composer, flingBehavior: Any?, modifier: Any?,
        overscrollEffect: Any?, reverseLayout: Boolean) =
        ButtonComposable.itemList(changed, defaults, state, contentPadding, arrangement, alignment, content, composer,
            flingBehavior, modifier, overscrollEffect, reverseLayout)
}

object v43 {
    // Shows the content for the target state at once (no animation), in a group of its own per state.
    @JvmStatic
    fun b(targetState: Any?, modifier: Any?, transitionSpec: Function1<*, *>, contentAlignment: Any?, label: String,
        contentKey: Any?, content: Function4<Any?, Any?, Any?, Any?, Any?>, composer: Composer, changed: Int) {
        composer.startReplaceGroup(if (targetState is Enum<*>) targetState.ordinal else targetState.hashCode())
        content.invoke(AnimatedScope, targetState, composer, 0)
        composer.end(false)
    }

    /** AnimatedContentScope: nothing is animated here. */
    object AnimatedScope
}

/** material3 SheetState: whether the sheet shows; hide closes it. */
open class SheetController(@JvmField val visible: androidx.compose.runtime.MutableState<Boolean>) {
    suspend fun hide() {
        visible.value = false
    }
}

class ic2(visible: androidx.compose.runtime.MutableState<Boolean>) : SheetController(visible)

// qw0 (HomeScreenLambda): padding per side (W), horizontal/vertical (V), PaddingValues (S) and window
// insets (f0), which change nothing here; R8 keeps the sheet's priority choice (j = PrioritySelector) and
// its Cancel and Confirm labels (g, h = h33.x, h33.y) in the same holder.
object qw0 {
    @JvmField
    val g = h33.x

    @JvmField
    val h = h33.y

    @JvmStatic
    fun V(modifier: dd1, horizontal: Float, vertical: Float, defaults: Int): dd1 = modifier

    @JvmStatic
    fun W(modifier: dd1, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): dd1 = modifier

    @JvmStatic
    fun S(modifier: dd1, padding: dp1): dd1 = modifier

    @JvmStatic
    fun f0(modifier: dd1, insets: Any): dd1 = modifier

    @JvmStatic
    fun j(target: EditTarget?, priority: Priority?, onChange: Function1<Any?, *>, compact: Boolean, modifier: dd1,
        composer: Composer, changed: Int) = PrioritySelector.select(target, priority, onChange, compact, composer)
}

/** PaddingValues as the add-task picker (ComposeBodyLambda kind 0) names it. */
interface LayoutScope

/** A box's measure policy (BoxLayouts.measurePolicy = Box's rememberBoxMeasurePolicy). */
class LayoutPolicy : MeasurePolicy(UiNode.BOX)

object BoxLayouts {
    @JvmStatic
    fun measurePolicy(alignment: Any?, propagateMinConstraints: Boolean): LayoutPolicy = LayoutPolicy()
}
