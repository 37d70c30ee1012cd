/*
 * Runs coroutine work for a screen or widget, working only on the scope, channel, guard and state
 * objects each call is given and holding no state between calls. The class keeps none of its own.
 * Several calls hand work to a caller's scope, so failures or cancellation there reach the caller.
 * mutate relies on a shared MutationGuard to make callers take turns.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.valnonex.todosian.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal class PageLoadTask {

    suspend fun followLatestTarget(
        scope: CoroutineScope,
        targets: ReceiveChannel<Any?>,
        animated: AnimatedValueHolder,
        specState: MutableState<Any?>,
        listenerState: MutableState<Any?>,
    ) {
        for (target in targets) {
            // Jump straight to the newest target when several are queued
            val latest = targets.tryReceive().getOrNull() ?: target
            // Each launch runs on its own in scope, so a later animateTo can start while an
            // earlier one is still running.
            scope.launch {
                animated.animateTo(latest, specState, listenerState)
            }
        }
    }

    suspend fun runSession(
        sessions: SessionScope,
        context: Context,
        widgetId: WidgetId,
        provider: WidgetProvider,
        options: Bundle,
        block: suspend (SessionScope, WidgetSession) -> Unit,
    ) {
        // The session is started only when none is running under this id's key. The lookup below
        // then finds either the existing session or the new one.
        if (!sessions.isRunning(context, sessionKey(widgetId.id))) {
            sessions.start(context, WidgetSession(provider, widgetId, options))
        }
        // The cast assumes whatever runs under this key is a WidgetSession.
        val session = sessions.running[sessionKey(widgetId.id)] as WidgetSession
        block(sessions, session)
    }

    suspend fun <R> mutate(
        scope: CoroutineScope,
        guard: MutationGuard,
        block: suspend () -> R,
    ): R {
        val mutation = RunningMutation(scope.coroutineContext[Job]!!)
        val current = guard.current

        // This retries until this mutation is swapped in as the current one. A failed
        // compareAndSet means another caller changed the slot in between.
        while (true) {
            val previous = current.get()
            // Every mutation runs at default priority, so none outranks this one
            if (previous != null && MutationPriority.Default < MutationPriority.Default) {
                throw CancellationException("Current mutation had a higher priority")
            }

            if (current.compareAndSet(previous, mutation)) {
                // The replaced mutation's job is cancelled before this one waits on the mutex, so
                // the older block can end and free the lock.
                previous?.job?.cancel(InterruptedMutationException("Mutation interrupted"))
                break
            }
        }

        val mutex = guard.mutex
        mutex.lock()
        try {
            return try {
                block()
            } finally {
                // The slot is cleared only if it still holds this mutation, so a newer one that
                // replaced it stays current.
                current.compareAndSet(mutation, null)
            }
        } finally {
            mutex.unlock()
        }
    }

    // readLocked (PageLoadTask kind 4) is FolderStorage.readLines(uri) in the build.

    suspend fun runComposition(
        composition: SessionComposition,
        session: WidgetSession,
        context: Context,
        recomposer: RecompositionLoop,
        scope: CoroutineScope,
    ) {
        try {
            composition.setContent {
                session.Content(context)
            }
            recomposer.runRecomposition()
        } catch (e: CancellationException) {
            return
        } catch (e: Throwable) {
            session.onCompositionError(context, e)
            scope.cancel(CancellationException("Error in recomposition coroutine", e))
        }
    }

    suspend fun launchFlow(
        scope: CoroutineScope,
        sse: PointerInputHandle,
        currentState: (Any?) -> Unit,
        selectedState: (Any?) -> Unit,
        md: suspend (Any?, Any?) -> Unit,
        totalDays: (Any?) -> Unit,
    ) {
        // One PressScope is built here and shared by every gesture that repeatGestures handles.
        val pressScope = PressScope(sse)
        repeatGestures(sse) {
            handleTapGesture(scope, pressScope, currentState, selectedState, md, totalDays)
        }
    }
}
