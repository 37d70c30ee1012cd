/*
 * Runs a decay animation from a start value and returns initialValue afterwards. That is the start
 * value, unless DecayStepHandler changes it or a cancellation stores the animation's current
 * velocity.
 */
package unnamed

import java.util.concurrent.CancellationException

class SettleAnimationCoroutine(
    private val startValue: Float,
    private val settings: FlingSettings,
    private val scope: ScrollTarget
) {
    suspend fun run(): Float {
        var x = startValue

        // For example, a start value of 0.5 is returned unchanged without animating.
        if (Math.abs(x) > 1f) {
            val initialValue = FloatHolder()
            initialValue.value = x

            val targetValue = FloatHolder()
            val animationState = animationStateOf(0.0f, x)

            try {
                val scope2 = settings

                // The per-frame step of the decay animation
                val nextX = DecayStepHandler(targetValue, scope, initialValue, scope2)

                animateDecay(animationState, scope2.decaySpec, false, nextX)
            } catch (cancel: CancellationException) {
                // The cancellation is caught here, so run returns normally.
                initialValue.value = animationState.velocity
            }
            x = initialValue.value
        }

        return x
    }
}
