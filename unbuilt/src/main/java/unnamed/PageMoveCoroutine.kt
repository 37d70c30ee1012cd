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
 * Moves a task to another page.
 *
 * The list is updated at once, then the change is written. If the write fails
 * while the list is still the one we produced, the old list comes back.
 */
public suspend fun GalleryViewModel.movePage(state: PageState, uri: Uri) {
    val lineIndex = state.lineIndex
    // Subtasks cannot be moved, so the user is told and the list is left untouched.
    if (state.indent > 0) {
        events.emit(ActionLambda(R.string.category_move_subtask_disabled))
        return
    }

    // The order is read once and used for both the optimistic update and any rollback.
    val order = awaitResult()
    val currentList = stateFlow.value.items
    val updatedList = TaskListEditor.removeTask(lineIndex, currentList)

    // Null means the task could not be removed from the list as shown, so storage is reloaded
    // instead.
    if (updatedList == null) {
        events.emit(ActionLambda(R.string.error_read_failed))
        reload(false)
        return
    }

    updateItems(updatedList, order)
    // The count goes up only once the optimistic list is shown; the finally block balances it on
    // success, failure and cancellation.
    pendingCount.incrementAndGet()

    try {
        // this.uri is the page the task leaves; uri is the page it goes to.
        val res = repository.moveNote(this.uri, uri, lineIndex)
        if (res.isFailure) {
            // Rolls back only if no later edit replaced our list, so newer changes are never
            // overwritten.
            if (stateFlow.value.items == updatedList) {
                updateItems(currentList, order)
            }
            events.emit(ActionLambda(R.string.error_write_failed))
        } else {
            events.emit(ActionLambda(R.string.category_move_success))
        }
    } finally {
        onReleased()
    }
}

/**
 * Changes a task in place, optionally with the given marker, and writes the result.
 * The old list comes back if the write fails while the list is unchanged.
 */
public suspend fun TodoListViewModel.moveTodo(target: TaskRef, marker: Char?) {
    val state = target.state
    val uri = target.uri
    val showCompleted = includeCompleted

    val order = loadOrder()
    val tasks = getTasks(target)
    val newTasks = if (marker == null) {
        TaskListEditor.completeTask(tasks, state.lineIndex, showCompleted, order)
    } else {
        TaskListEditor.completeTaskWithMarker(tasks, state.lineIndex, showCompleted, order, marker)
    }
    if (newTasks == null) {
        events.emit(ShowMessage(R.string.error_read_failed))
        reload(false)
        return
    }
    updateTasks(uri, newTasks, order)
    pendingCount.incrementAndGet()
    try {
        val res = dataSource.updateNoteLines(uri, newTasks)
        if (res.isFailure) {
            if (getTasks(target) == newTasks) {
                updateTasks(uri, tasks, order)
            }
            events.emit(ShowMessage(R.string.error_write_failed))
        }
    } finally {
        onTaskFinished()
    }
}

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
