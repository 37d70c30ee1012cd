/*
 * Holds four pointer-input loops chosen by variant, each run in the AwaitPointerEventScope that
 * create stores in scope. Variant 0 follows one pointer on a PointerTracker until no pointer is
 * pressed. Variant 1 waits for an up or cancellation on the pass given as source. Variant 2 hands
 * a press position to a callback and then consumes the matching up. Variant 3 reports, on every
 * Initial-pass event, whether no pointer is pressed. create casts source to the type its variant
 * needs, so a mismatched source fails there with ClassCastException; label marks the resume point
 * inside each variant.
 */
package unnamed

class FlowSelectCoroutine(
    val source: Any?,
    completion: Continuation?,
    val variant: Int
) : RestrictedSuspendLambda(completion), Function2 {
    var label: Int = 0
    var scope: Any? = null

    override fun invoke(value: Any?, completion: Any?): Any? {
        val variant = this.variant
        val unit = Unit.INSTANCE
        val continuation = completion as Continuation
        return when (variant) {
            0, 1, 2 -> (create(continuation, value) as FlowSelectCoroutine).invokeSuspend(unit)
            else -> {
                (create(continuation, value) as FlowSelectCoroutine).invokeSuspend(unit)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
    }

    override fun create(completion: Continuation?, value: Any?): Continuation {
        val variant = this.variant
        val source = this.source
        when (variant) {
            0 -> {
                val coroutine = FlowSelectCoroutine(source as PointerTracker, completion, 0)
                coroutine.scope = value
                return coroutine
            }
            1 -> {
                val coroutine = FlowSelectCoroutine(source as PointerEventPass, completion, 1)
                coroutine.scope = value
                return coroutine
            }
            2 -> {
                val coroutine = FlowSelectCoroutine(source as Function1, completion, 2)
                coroutine.scope = value
                return coroutine
            }
            else -> {
                val coroutine = FlowSelectCoroutine(source as BooleanConsumer, completion, 3)
                coroutine.scope = value
                return coroutine
            }
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        val variant = this.variant
        val unit: Any = Unit.INSTANCE
        val mainPass = PointerEventPass.Main
        val source = this.source
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var result = o
        when (variant) {
            0 -> {
                val tracker = source as PointerTracker
                val label = this.label
                val scope: AwaitPointerEventScope
                // Label 2 means a tracking event has just arrived, so control goes straight to the
                // loop. Label 1 means the first down has arrived.
                if (label == 2) {
                    scope = this.scope as AwaitPointerEventScope
                    Results.throwOnFailure(result)
                } else {
                    if (label == 1) {
                        scope = this.scope as AwaitPointerEventScope
                        Results.throwOnFailure(result)
                    } else if (label == 0) {
                        Results.throwOnFailure(result)
                        scope = this.scope as AwaitPointerEventScope
                        this.scope = scope
                        this.label = 1
                        result = TapGestures.awaitFirstDown(scope, this, 2)
                        if (result === suspended) {
                            return suspended
                        }
                    } else {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The first down starts the track: the tracker takes its id and position.
                    val down = result as PointerInputChange
                    tracker.pointerId = down.id
                    tracker.position = down.position
                    this.scope = scope
                    this.label = 2
                    result = scope.awaitPointerEvent(mainPass, this)
                    if (result === suspended) {
                        return suspended
                    }
                }
                // Each event keeps only pressed changes and prefers the one whose id equals
                // tracker.pointerId. If none matches, it falls back to
                // Lists.elementOrNull(pressed). Example: changes for pointer 5 (pressed) and
                // pointer 7 (released) leave only 5 in pressed. With pointerId 5 it matches at
                // position 0, and the tracker takes 5's position.
                do {
                    val changes = (result as PointerEvent).changes
                    val pressed = ArrayList<Any?>(changes.size)
                    val size = changes.size
                    var position = 0
                    for (i in 0 until size) {
                        val change = changes.get(i)
                        if ((change as PointerInputChange).pressed) {
                            pressed.add(change)
                        }
                    }
                    val pressedCount = pressed.size
                    var tracked: Any?
                    while (true) {
                        if (position >= pressedCount) {
                            tracked = null
                            break
                        }
                        tracked = pressed.get(position)
                        if (CoreUtils.areEqual((tracked as PointerInputChange).id, tracker.pointerId)) {
                            break
                        }
                        position++
                    }
                    var current = tracked as PointerInputChange?
                    if (current == null) {
                        current = Lists.elementOrNull(pressed) as PointerInputChange?
                    }
                    if (current != null) {
                        tracker.pointerId = current.id
                        tracker.position = current.position
                    }
                    // Once nothing is pressed, the gesture ends. The tracker keeps the last
                    // tracked position with pointerId -1, and the loop returns Unit.
                    if (pressed.isEmpty()) {
                        tracker.pointerId = -1L
                        return unit
                    }
                    this.scope = scope
                    this.label = 2
                    result = scope.awaitPointerEvent(mainPass, this)
                } while (result !== suspended)
                return suspended
            }
            1 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        Results.throwOnFailure(result)
                    } else {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val scope = this.scope as AwaitPointerEventScope
                    val pass = source as PointerEventPass
                    this.label = 1
                    // The caller chooses the pass through source. The result of
                    // waitForUpOrCancellation, or its suspension, is returned as it is.
                    result = TapGestures.waitForUpOrCancellation(scope, pass, this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            2 -> {
                val label = this.label
                if (label != 2) {
                    val scope: AwaitPointerEventScope
                    if (label == 1) {
                        scope = this.scope as AwaitPointerEventScope
                        Results.throwOnFailure(result)
                    } else if (label == 0) {
                        Results.throwOnFailure(result)
                        scope = this.scope as AwaitPointerEventScope
                        this.scope = scope
                        this.label = 1
                        result = PointerGestures.awaitPress(scope, this)
                        if (result === suspended) {
                            return suspended
                        }
                    } else {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The down is consumed before onPress is called with its position wrapped as
                    // an Offset.
                    val down = result as PointerInputChange
                    down.consume()
                    val onPress = source as Function1
                    val position = down.position
                    onPress.invoke(Offset(position))
                    // scope is cleared before the last suspension because the resume at label 2
                    // only needs the result, the up change or null.
                    this.scope = null
                    this.label = 2
                    result = TapGestures.waitForUpOrCancellation(scope, mainPass, this)
                    if (result === suspended) {
                        return suspended
                    }
                } else {
                    Results.throwOnFailure(result)
                }
                // A null result skips the consume; either way the gesture ends with Unit.
                val up = result as PointerInputChange?
                if (up != null) {
                    up.consume()
                }
                return unit
            }
            else -> {
                val label = this.label
                val scope: AwaitPointerEventScope
                if (label != 0) {
                    if (label != 1) {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = this.scope as AwaitPointerEventScope
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    scope = this.scope as AwaitPointerEventScope
                    this.scope = scope
                    this.label = 1
                    result = scope.awaitPointerEvent(PointerEventPass.Initial, this)
                    if (result === suspended) {
                        return suspended
                    }
                }
                do {
                    val event = result as PointerEvent
                    (source as BooleanConsumer).accept(!PointerEventChecks.anyPressed(event))
                    this.scope = scope
                    this.label = 1
                    result = scope.awaitPointerEvent(PointerEventPass.Initial, this)
                } while (result !== suspended)
                return suspended
            }
        }
    }
}
