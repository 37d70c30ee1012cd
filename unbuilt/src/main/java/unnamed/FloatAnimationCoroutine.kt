/*
 * Moves a `Throttle`'s float value to `value` as a resumable coroutine body, with one of three
 * variants carried through each copy. `invoke` builds a fresh copy through `create` and starts it
 * with `Unit`. On the first run nothing happens if the value already equals the target. Otherwise
 * the value either snaps (`label` 1) or animates with a `MotionSpec` chosen from the current value
 * (`label` 2). On resume, labels 1 and 2 only check the result, and any other label reports an
 * illegal state. Variants 0 and 2 behave the same; variant 1 also compares against the bounds held
 * in `owner`.
 */
package unnamed

/**
 * `owner` is read only by variant 1, which requires it to be a `ValueBounds`.
 */
class FloatAnimationCoroutine(
    val throttle: Throttle,
    val value: Float,
    val animated: Boolean,
    val owner: Any?,
    val motionScheme: MotionSpec,
    completion: ContinuationBase,
    val variant: Byte
) : SuspendBlock(2, completion), Lambda2 {
    // 0: not started yet; 1: resumed after snapTo; 2: resumed after animateTo
    var label: Byte = 0

    /**
     * Each call runs a new copy with its own label, so one instance can be started more than once.
     * All three variants take the same path.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val completion = p2 as ContinuationBase
        return when (variant.toInt()) {
            0 -> (create(completion, p1) as FloatAnimationCoroutine).invokeSuspend(UnitValue.INSTANCE)
            1 -> (create(completion, p1) as FloatAnimationCoroutine).invokeSuspend(UnitValue.INSTANCE)
            else -> (create(completion, p1) as FloatAnimationCoroutine).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    /**
     * The copy keeps every field and the variant, and replaces only the completion it reports to.
     */
    override fun create(completion: ContinuationBase, scope: Any?): ContinuationBase {
        return when (variant.toInt()) {
            0 -> FloatAnimationCoroutine(throttle, value, animated, owner, motionScheme, completion, 0)
            1 -> FloatAnimationCoroutine(throttle, value, animated, owner, motionScheme, completion, 1)
            else -> FloatAnimationCoroutine(throttle, value, animated, owner, motionScheme, completion, 2)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var done: Any? = UnitValue.INSTANCE
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        // Stays null when the current value matches no case, and is then passed to `animateTo` as
        // null.
        var variantSpec: MotionSpec? = null
        when (variant.toInt()) {
            0 -> {
                val state = this.label
                if (state.toInt() != 0) {
                    // A label other than 0, 1 or 2 sets the result to null instead of running
                    // anything.
                    if (state.toInt() != 1 && state.toInt() != 2) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    } else {
                        ResultChecks.throwOnFailure(result)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // When the current value equals the target, `Unit` is returned at once and the
                    // label stays 0.
                    if (!FloatUnit.areEqual((throttle.valueState.value as FloatUnit).value, value)) {
                        if (!animated) {
                            val target = FloatUnit(value)
                            // The label is set before the call, so a suspension inside `snapTo`
                            // resumes in the label-1 path.
                            this.label = 1
                            // If `snapTo` finishes without suspending, `Unit` is returned
                            // directly.
                            if (throttle.snapTo(this, target) != suspended) {
                                return done
                            }
                        } else {
                            val current = (throttle.valueState.value as FloatUnit).value
                            // Current 0.0 gives `TimedMotion(0L)` and current 1.0 gives
                            // `FullMotion`. Any other current value, such as 0.5, leaves the spec
                            // null.
                            if (FloatUnit.areEqual(current, 0.0f)) {
                                variantSpec = TimedMotion(0L)
                            } else if (FloatUnit.areEqual(current, 1.0f)) {
                                variantSpec = FullMotion()
                            } else if (FloatUnit.areEqual(current, 0.0f)) {
                                variantSpec = EmptyMotion()
                            }
                            // The label is set before the call, so a suspension resumes in the
                            // label-2 path.
                            this.label = 2
                            if (MotionAnimator.animateTo(throttle, value, variantSpec, motionScheme, this) != suspended) {
                                return done
                            }
                        }
                        // Reached only when the snap or animation suspended; the suspension marker
                        // is then returned to the caller.
                        done = suspended
                    }
                }
                return done
            }
            1 -> {
                // Bounds for the spec choice come from `owner`, which must be a `ValueBounds` here
                // or the cast throws.
                val bounds = owner as ValueBounds
                val state = this.label
                if (state.toInt() != 0) {
                    if (state.toInt() != 1 && state.toInt() != 2) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    } else {
                        ResultChecks.throwOnFailure(result)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    if (!FloatUnit.areEqual((throttle.valueState.value as FloatUnit).value, value)) {
                        if (!animated) {
                            val target = FloatUnit(value)
                            this.label = 1
                            if (throttle.snapTo(this, target) != suspended) {
                                return done
                            }
                        } else {
                            val current = (throttle.valueState.value as FloatUnit).value
                            // The checks run in order, so 0.0 wins even when a bound equals it.
                            // With bounds 0.2..0.8, current 0.2 gives `FullMotion`, 0.8 gives
                            // `BoundMotion`, and 0.5 leaves the spec null.
                            if (FloatUnit.areEqual(current, 0.0f)) {
                                variantSpec = TimedMotion(0L)
                            } else if (FloatUnit.areEqual(current, bounds.start)) {
                                variantSpec = FullMotion()
                            } else if (FloatUnit.areEqual(current, 0.0f)) {
                                variantSpec = EmptyMotion()
                            } else if (FloatUnit.areEqual(current, bounds.end)) {
                                variantSpec = BoundMotion()
                            }
                            this.label = 2
                            if (MotionAnimator.animateTo(throttle, value, variantSpec, motionScheme, this) != suspended) {
                                return done
                            }
                        }
                        done = suspended
                    }
                }
                return done
            }
            else -> {
                // Handles variant 2 and any other value, with the same steps and spec choice as
                // variant 0.
                val state = this.label
                if (state.toInt() != 0) {
                    if (state.toInt() != 1 && state.toInt() != 2) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    } else {
                        ResultChecks.throwOnFailure(result)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    if (!FloatUnit.areEqual((throttle.valueState.value as FloatUnit).value, value)) {
                        if (!animated) {
                            val target = FloatUnit(value)
                            this.label = 1
                            if (throttle.snapTo(this, target) != suspended) {
                                return done
                            }
                        } else {
                            val current = (throttle.valueState.value as FloatUnit).value
                            if (FloatUnit.areEqual(current, 0.0f)) {
                                variantSpec = TimedMotion(0L)
                            } else if (FloatUnit.areEqual(current, 1.0f)) {
                                variantSpec = FullMotion()
                            } else if (FloatUnit.areEqual(current, 0.0f)) {
                                variantSpec = EmptyMotion()
                            }
                            this.label = 2
                            if (MotionAnimator.animateTo(throttle, value, variantSpec, motionScheme, this) != suspended) {
                                return done
                            }
                        }
                        done = suspended
                    }
                }
                return done
            }
        }
    }
}
