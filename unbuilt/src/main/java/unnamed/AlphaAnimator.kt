/*
 * Fades an alpha value by animating animatable to 1 or 0, and reads the current value back as a
 * Float.
 */
package unnamed

class AlphaAnimator(val animatable: Throttle) {

    suspend fun show() {
        animatable.animateTo(1f)
    }

    suspend fun hide() {
        animatable.animateTo(0f)
    }

    fun currentAlpha(): Float = (animatable.value as Number).toFloat()

    companion object {
        @JvmField
        val animationSpec = ValueSaver(SaveLambda(28), RestoreLambda(9), 1)
    }
}
