/*
 * Moves a `Throttle`'s float value to `value` as a resumable coroutine body, and remembers the
 * last `MotionSpec` used in `motionSchemeTracker`. As with the float animation coroutine, `invoke`
 * runs a fresh copy made by `create`, and the label records whether a snap (1) or an animation (2)
 * is awaited. When animating, the spec read from the tracker is passed as the previous one
 * alongside `motionScheme`. Once the snap or animation completes, directly or after resuming,
 * `motionScheme` is written into the tracker. Both variants run identical steps.
 */
package unnamed

class StateAnimationCoroutine(
    val throttle: Throttle,
    val value: Float,
    val animated: Boolean,
    val motionScheme: MotionSpec,
    val motionSchemeTracker: ComposeState,
    completion: ContinuationBase,
    val variant: Byte
) : SuspendBlock(2, completion), Lambda2 {
    // 0: not started yet; 1: resumed after snapTo; 2: resumed after animateTo
    var label: Byte = 0

    /**
     * Each call starts a new copy with label 0, so this instance's own label is never advanced by
     * `invoke`.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val completion = p2 as ContinuationBase
        return when (variant.toInt()) {
            0 -> (create(completion, p1) as StateAnimationCoroutine).invokeSuspend(UnitValue.INSTANCE)
            else -> (create(completion, p1) as StateAnimationCoroutine).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    override fun create(completion: ContinuationBase, scope: Any?): ContinuationBase {
        return when (variant.toInt()) {
            0 -> StateAnimationCoroutine(throttle, value, animated, motionScheme, motionSchemeTracker, completion, 0)
            else -> StateAnimationCoroutine(throttle, value, animated, motionScheme, motionSchemeTracker, completion, 1)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val done = UnitValue.INSTANCE
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val state = this.label
                if (state.toInt() == 0) {
                    ResultChecks.throwOnFailure(result)
                    // An equal value returns `Unit` without touching the tracker, so the stored
                    // spec stays whatever it was before.
                    if (FloatUnit.areEqual((throttle.valueState.value as FloatUnit).value, value)) {
                        return done
                    }
                    if (!animated) {
                        val target = FloatUnit(value)
                        this.label = 1
                        if (throttle.snapTo(this, target) == suspended) {
                            return suspended
                        }
                    } else {
                        // The tracker holds the spec stored by an earlier completed run, or null
                        // if it has none yet.
                        val previous = motionSchemeTracker.value as MotionSpec?
                        this.label = 2
                        // If the animation suspends, the tracker is updated only when the body
                        // resumes with label 2.
                        if (MotionAnimator.animateTo(throttle, value, previous, motionScheme, this) == suspended) {
                            return suspended
                        }
                    }
                } else {
                    // An unknown label returns null and leaves the tracker unchanged.
                    if (state.toInt() != 1 && state.toInt() != 2) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                }
                // Reached after a snap or animation has finished, so the next run hands this
                // scheme to `animateTo` as the previous spec.
                motionSchemeTracker.value = motionScheme
                return done
            }
            else -> {
                val state = this.label
                if (state.toInt() == 0) {
                    ResultChecks.throwOnFailure(result)
                    if (FloatUnit.areEqual((throttle.valueState.value as FloatUnit).value, value)) {
                        return done
                    }
                    if (!animated) {
                        val target = FloatUnit(value)
                        this.label = 1
                        if (throttle.snapTo(this, target) == suspended) {
                            return suspended
                        }
                    } else {
                        val previous = motionSchemeTracker.value as MotionSpec?
                        this.label = 2
                        if (MotionAnimator.animateTo(throttle, value, previous, motionScheme, this) == suspended) {
                            return suspended
                        }
                    }
                } else {
                    if (state.toInt() != 1 && state.toInt() != 2) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                }
                motionSchemeTracker.value = motionScheme
                return done
            }
        }
    }
}
