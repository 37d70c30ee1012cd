package unnamed

import android.content.Context
import android.net.Uri
import com.valnonex.todosian.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock


/**
 * Runs [block] as the only active mutation, interrupting the one that ran before
 * and waiting for the lock.
 */
public suspend fun <R> MutationLock.mutate(block: suspend () -> R): R = coroutineScope {
    // coroutineScope always provides a Job, so the non-null assertion holds.
    val mutation = ActiveMutation(coroutineContext[Job]!!)
    while (true) {
        val current = currentMutation.get()
        // Every mutation runs at the default priority.
        val priority = MutationPriority.Default
        if (current != null && priority < priority) {
            throw CancellationException("Current mutation had a higher priority")
        }
        // If another mutation registered between the read and the swap, the loop retries with the
        // new value.
        if (currentMutation.compareAndSet(current, mutation)) {
            if (current != null) {
                // The interrupted mutation still holds the mutex until its finally runs, so this
                // one waits below.
                current.job.cancel(InterruptedMutationException("Mutation interrupted"))
            }
            break
        }
    }
    mutex.withLock {
        try {
            block()
        } finally {
            // Clears the slot only if it is still ours; a newer mutation that took over keeps it.
            currentMutation.compareAndSet(mutation, null)
        }
    }
}

/**
 * Shows the content and runs it; a failure other than cancellation is reported
 * and cancels [hostContext].
 */
public suspend fun CoroutineScope.runHostedContent(
    host: ContentHost,
    reporter: ErrorReporter,
    context: Context,
    runner: CompositionRunner,
    hostContext: CoroutineContext
) {
    // Cancellation is caught first, so a normal shutdown is neither reported nor cancels
    // hostContext.
    try {
        host.setContent { ReportingContent(context, reporter) }
        runner.run()
    } catch (e: CancellationException) {
    } catch (e: Throwable) {
        // The flag is set before reporting so the failure is recorded even if report throws.
        reporter.failed.set(true)
        reporter.report(context, e)
        hostContext.cancel(CancellationException("Error in recomposition coroutine", e))
    }
}
