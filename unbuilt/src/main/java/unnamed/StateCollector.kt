/*
 * Serves as a flow collector that keeps three untyped slots and a mode, casting the slots on every
 * emit. Mode 0 writes a combined boolean into a MutableValue. Mode 1 tracks active interactions
 * and launches an update. Mode 2 drops values until a predicate fails. Mode 3 emits a resolved
 * value. Any other mode runs runUndispatched.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// The mode chosen at construction decides how each value is handled
class StateCollector : FlowCollector<Any?> {
    val mode: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) {
        // The context constructor fixes mode 4 and counts the thread context elements once, at
        // construction.
        mode = 4
        first = context
        second = countThreadContextElements(context)
        third = EmitBlock(downstream, null, 21)
    }

    /**
     * The slot contents must match the casts of the chosen mode, or emit throws
     * ClassCastException.
     */
    constructor(first: Any?, second: Any?, third: Any?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val enabled = value as Boolean
                val item = second as CompositeItem
                (first as MutableValue).value = if (enabled) {
                    ((third as ValueRef).value as (Any?, Any?) -> Any?)(item.primary.current(), item.secondary.value) as Boolean
                } else {
                    // When value is false, the function in third is never called.
                    false
                }
            }
            1 -> {
                // Exit, unfocus, stop and cancel events remove their paired event from the same
                // list, so the list holds only interactions still in progress.
                val interactions = first as ArrayList<InteractionEvent>
                when (value) {
                    is EnterEvent -> interactions.add(value)
                    is ExitEvent -> interactions.remove(value.enter)
                    is FocusEvent -> interactions.add(value)
                    is UnfocusEvent -> interactions.remove(value.focus)
                    is StartEvent -> interactions.add(value)
                    is StopEvent -> interactions.remove(value.start)
                    is CancelEvent -> interactions.remove(value.start)
                }
                // latest is null once the list is empty. A new coroutine is launched for every
                // emitted value, even one that leaves the list unchanged.
                val latest = interactions.lastOrNull()
                (second as CoroutineScope).launch(block = InteractionUpdate(third as InteractionTarget, latest, null, 23))
            }
            2 -> {
                /** Once the predicate returns false, that value and all later ones are let through. */
                val passedThrough = first as BooleanFlag
                val downstream = second as FlowCollector<Any?>
                if (passedThrough.value) {
                    downstream.emit(value)
                    return
                }
                if (!((third as suspend (Any?) -> Any?)(value) as Boolean)) {
                    // Predicate now false → we are past the gate. Set the flag, emit, never check predicate again.
                    passedThrough.value = true
                    downstream.emit(value)
                }
                // While predicate(value) is true → swallow the value.
            }
            3 -> {
                (first as FlowCollector<Any?>).emit(resolveValue(second as ValueSource, true, third as ValueConfig))
            }
            else -> {
                // Mode 4 and any unlisted mode end up here.
                runUndispatched(first as CoroutineContext, value, second, third as EmitBlock)
            }
        }
    }
}
