/*
 * Collects a flow so that each emitted value replaces the job kept in holder. The held job, if
 * any, is first given a completion handler and N, then a new job runs block with the value.
 * variant picks the handler type and the number passed to LaunchBlock.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.FlowCollector

class WidgetUpdateCoroutine(
    @JvmField val holder: JobHolder,
    @JvmField val scope: CoroutineScope,
    @JvmField val block: BinaryFunction,
    @JvmField val variant: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                (holder.value as mx0?)?.let { previous ->
                    previous.d(CompletionHandlerA())
                    previous.N()
                }
                // UNDISPATCHED starts the block on the calling thread until its first suspension.
                holder.value = LaunchUtils.launch(scope, null, CoroutineStart.UNDISPATCHED, LaunchBlock(block, value, scope, null, 0), 1)
            }
            else -> {
                (holder.value as mx0?)?.let { previous ->
                    previous.d(CompletionHandlerB())
                    previous.N()
                }
                holder.value = LaunchUtils.launch(scope, null, CoroutineStart.UNDISPATCHED, LaunchBlock(block, value, scope, null, 1), 1)
            }
        }
    }
}
