// Stand-in for androidx.compose.runtime's Flow.collectAsState (FlowStates.collectAsState): a remembered
// MutableState that takes each value the flow emits, collected on the main thread while the calling
// group stays in the composition.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object FlowStates {
    private class Collector<T>(val flow: Flow<T>, initial: T) : RememberObserver {
        val state: MutableState<T> = mutableStateOf(initial)
        var job: Job? = null

        override fun onRemembered() {
            job = CoroutineScope(Dispatchers.Main.immediate).launch { flow.collect { state.value = it } }
        }

        override fun onForgotten() {
            job?.cancel()
        }

        override fun onAbandoned() {
            job?.cancel()
        }
    }

    @JvmStatic
    fun <T> collectAsState(flow: Flow<T>, initial: T, composer: Composer): State<T> {
        val changed = composer.changed(flow)
        var collector = composer.rememberedValue()
        if (changed || collector === EmptySlot) {
            collector = Collector(flow, initial)
            composer.updateRememberedValue(collector)
        }
        @Suppress("UNCHECKED_CAST")
        return (collector as Collector<T>).state
    }
}
