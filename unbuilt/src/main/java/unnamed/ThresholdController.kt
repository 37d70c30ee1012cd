/*
 * Keeps an animated float that follows one of four thresholds, chosen by the kind of the latest
 * TriggerEvent. Primary, secondary and tertiary triggers pick their own threshold, and anything
 * else, null included, picks the default. update stores the event, returns early when the value
 * already equals the target, and otherwise animates with TransitionAnimations given the previous
 * and new events. updateCurrent aims again at the stored event's threshold and moves straight to
 * it.
 */
package unnamed

class ThresholdController(
    var defaultThreshold: Float,
    var firstThreshold: Float,
    var secondThreshold: Float,
    var thirdThreshold: Float,
) {
    var previousState: TriggerEvent? = null

    var currentState: TriggerEvent? = null

    /**
     * Starts at defaultThreshold.
     */
    val animatable: AnimatedValue = AnimatedValue(ColorValues(defaultThreshold), MotionSpecs.fadeSpec, null, 12)

    suspend fun update(state: TriggerEvent) {
        val animation = animatable
        val target: Float = when (state) {
            is PrimaryTrigger -> firstThreshold
            is SecondaryTrigger -> secondThreshold
            is TertiaryTrigger -> thirdThreshold
            else -> defaultThreshold
        }
        currentState = state
        try {
            // The early return sits inside try, so previousState is still set in the finally
            // block.
            if (ColorValues.valuesEqual((animation.state.getValue() as ColorValues).value, target)) {
                return
            }
            val previous = previousState
            TransitionAnimations.animate(animation, target, previous, state)
        } finally {
            // The handled state becomes the previous one even if the animation is cancelled
            previousState = state
        }
    }

    suspend fun updateCurrent() {
        val state = currentState
        val target: Float = when (state) {
            is PrimaryTrigger -> firstThreshold
            is SecondaryTrigger -> secondThreshold
            is TertiaryTrigger -> thirdThreshold
            else -> defaultThreshold
        }
        val animation = animatable
        // This return comes before the try, so previousState stays as it was when the value
        // already matches.
        if (ColorValues.valuesEqual((animation.state.getValue() as ColorValues).value, target)) {
            return
        }
        try {
            animation.moveTo(ColorValues(target))
        } finally {
            previousState = currentState
        }
    }
}
