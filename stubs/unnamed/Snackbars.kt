// Stand-in for material3's SnackbarHostState and SnackbarHost. SnackbarHostState.showSnackbar shows the
// message for the short duration (4 s) and returns when it is gone; messages wait their turn.
// SnackbarHosts.host emits the current message as a text inside a snackbar node.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SnackbarHostState {
    val currentMessage: MutableState<String?> = mutableStateOf(null)
    private val turn = Mutex()

    suspend fun showSnackbar(message: String) {
        turn.withLock {
            currentMessage.value = message
            try {
                delay(4000)
            } finally {
                currentMessage.value = null
            }
        }
    }
}

object SnackbarHosts {
    @JvmStatic
    fun host(state: SnackbarHostState, composer: Composer) {
        val message = state.currentMessage.value
        if (message != null) {
            composer.startReplaceGroup(-1446390234)
            composer.startNode(UiNode.SNACKBAR)
            TextKt.Text(message, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            composer.end(true)
            composer.end(false)
        }
    }
}
