/*
 * Invoking the step runs one Flusher action chosen by caseIndex, and some cases first check the
 * proposed or current page state.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FlowCollectorStep(
    private val flow: Flusher,
    private val caseIndex: Byte
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        run()
    }

    private suspend fun run() {
        // Cases 0, 5 and 9 call flushA and case 3 calls flushC; cases 1, 6, 8 and 10 and any
        // unlisted index call flushB.
        when (caseIndex) {
            0.toByte() -> flow.flushA()
            1.toByte() -> flow.flushB()
            2.toByte() -> {
                // flushD runs with the current velocity only if confirmValueChange accepts
                // Expanded, and case 4 does the same.
                if (flow.confirmValueChange(PageState.Expanded)) flow.flushD(PageState.Expanded, flow.velocity)
            }
            3.toByte() -> flow.flushC()
            4.toByte() -> {
                if (flow.confirmValueChange(PageState.Expanded)) flow.flushD(PageState.Expanded, flow.velocity)
            }
            5.toByte() -> flow.flushA()
            6.toByte() -> flow.flushB()
            7.toByte() -> {
                // Case 7 calls flushC only when the drag state already rests at Hidden, and
                // otherwise does nothing.
                if (flow.dragState.currentValue.value == PageState.Hidden) flow.flushC()
            }
            8.toByte() -> flow.flushB()
            9.toByte() -> flow.flushA()
            10.toByte() -> flow.flushB()
            else -> flow.flushB()
        }
    }
}
