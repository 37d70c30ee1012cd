/*
 * Dispatches each emitted value by mode and casts four untyped slots to the types that mode needs.
 * Mode 0 cancels and joins the previous child job, then launches a new one for the latest value.
 * Mode 1 updates or closes an input session. Mode 2 counts press, hover and focus interactions for
 * an indication node. Any other mode, including the 3 set by the four-argument constructor,
 * reports which tables changed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ScopedCollector : FlowCollector<Any?> {
    /**
     * Selects the branch in emit, and each branch casts the slots to its own types, so a mismatch
     * fails at the cast.
     */
    val mode: Byte
    val first: Any?
    val fourth: Any?
    val second: Any?
    val third: Any?

    constructor(lastVersions: ObjectHolder, collector: FlowCollector<Any?>, tables: Array<String>, tableIds: IntArray) {
        // This constructor fixes mode 3, so emit sends every value to collectChanges.
        mode = 3
        first = lastVersions
        fourth = collector
        second = tables
        third = tableIds
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, mode: Byte) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            0 -> {
                // Cancels the child started for the previous value before launching one for this value.
                val jobRef = first as ObjectHolder
                val previous = jobRef.value as Job?
                if (previous != null) {
                    previous.cancel(ScopedFlowCancelledException("Child of the scoped flow was cancelled"))
                    // Joining waits until the old child has finished cancelling, so two children
                    // from this collector never run at once.
                    previous.join()
                }
                // UNDISPATCHED starts the child in the current thread up to its first suspension.
                // Its Job is stored so the next value can cancel it.
                @Suppress("UNCHECKED_CAST")
                jobRef.value = (second as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = LatestValueBlock(third as TransformLatestFlow, fourth as FlowCollector<Any?>, value, null),
                )
            }
            1 -> {
                val booleanValue = value as Boolean
                val fieldValue = third as FieldValueHolder
                val session = first as InputSession
                // A true value with an open session pushes the current field value and layout to
                // it. False or a closed session closes it instead.
                if (booleanValue && session.isOpen()) {
                    InputSessionUpdates.update(second as FieldState, session, fieldValue.currentValue(), fourth as LayoutInfo, fieldValue.offsetMapping)
                } else {
                    InputSessionUpdates.close(session)
                }
            }
            2 -> {
                val interaction = value as UserInteraction
                val focusCount = third as IntHolder
                val hoverCount = second as IntHolder
                val pressCount = first as IntHolder
                if (interaction is PressStart) {
                    pressCount.value++
                } else if (interaction is PressRelease) {
                    pressCount.value--
                } else if (interaction is PressCancel) {
                    pressCount.value--
                } else if (interaction is HoverEnter) {
                    hoverCount.value++
                } else if (interaction is HoverExit) {
                    hoverCount.value--
                } else if (interaction is FocusGain) {
                    focusCount.value++
                } else if (interaction is FocusLoss) {
                    focusCount.value--
                }
                // A counter above zero means that kind of interaction is active. For example, two
                // presses and one release leave pressCount at 1, which is still pressed.
                val pressed = pressCount.value > 0
                val hovered = hoverCount.value > 0
                val focused = focusCount.value > 0
                val node = fourth as IndicationNode
                var changed = false
                if (node.pressed != pressed) {
                    node.pressed = pressed
                    changed = true
                }
                if (node.hovered != hovered) {
                    node.hovered = hovered
                    changed = true
                }
                if (node.focused != focused) {
                    node.focused = focused
                    changed = true
                }
                // Redraw is requested once per value, however many of the three flags changed.
                if (changed) {
                    DrawInvalidation.invalidateDraw(node)
                }
            }
            else -> collectChanges(value as IntArray)
        }
    }

    // Emits the tables whose versions differ from the last seen ones, or all tables on the first call.
    suspend fun collectChanges(versions: IntArray) {
        @Suppress("UNCHECKED_CAST")
        val tables = second as Array<String>
        @Suppress("UNCHECKED_CAST")
        val collector = fourth as FlowCollector<Any?>
        val lastVersions = first as ObjectHolder
        if (lastVersions.value == null) {
            collector.emit(tables.toSet())
        } else {
            val tableIds = third as IntArray
            val changed = ArrayList<String>()
            var index = 0
            for (table in tables) {
                val next = index + 1
                val previous = checkNotNull(lastVersions.value) as IntArray
                // tableIds maps each table's position to its slot in versions. For example, table
                // 0 with id 5 counts as changed when previous[5] differs from versions[5].
                val tableId = tableIds[index]
                if (previous[tableId] != versions[tableId]) {
                    changed.add(table)
                }
                index = next
            }
            // Unchanged versions emit nothing but still become the new baseline below.
            if (changed.isNotEmpty()) {
                collector.emit(changed.toSet())
            }
        }
        lastVersions.value = versions
    }
}
