/*
 * Runs one of two suspendable jobs, chosen by kind, in one resumable class. Kind 0 applies a task
 * completion or status change to a GalleryViewModel's list, shows it at once and writes it through
 * the file store. If that write fails, it rolls the list back and emits an error event. Kind 1
 * makes sure a session is running in a SessionRegistry for a ThemeHolder's id, then hands
 * registry, session and the running flag to an ro0 block. g builds a fresh copy through p and runs
 * it with s, which dispatches on kind; label marks where to resume, and state, context, request
 * and flag carry values across each suspension.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.valnonex.todosian.R

class ImportCoroutine : is2, po0 {
    /**
     * Fixed by the constructor used: 0 for the task edit, 1 for the session job.
     */
    @JvmField val kind: Byte
    /**
     * Kind 0 passes it to the editor as the completed value; kind 1 reuses it to keep the running
     * result across a session start.
     */
    @JvmField var flag: Boolean = false
    /**
     * Each job sets this before a call that may suspend, so the next s call continues from there.
     */
    @JvmField var label: Byte = 0
    /**
     * Kind 1 receives its SessionRegistry here through p; kind 0 parks the ListOrder here during
     * the file write.
     */
    @JvmField var state: Any? = null
    @JvmField var context: Any? = null
    @JvmField var request: Any? = null
    @JvmField val target: Any?
    @JvmField val extras: Any?
    @JvmField val config: Any?

    constructor(viewModel: GalleryViewModel, c: Char?, page: PageState, completed: Boolean, completion: i20?) : super(2, completion) {
        kind = 0
        target = viewModel
        extras = c
        config = page
        flag = completed
    }

    constructor(ctx: Context, id: ThemeHolder, owner: SessionOwner, uri: Bundle?, block: ro0, completion: i20?) : super(2, completion) {
        kind = 1
        context = ctx
        request = id
        target = owner
        extras = uri
        config = block
    }

    override fun g(a: Any?, continuation: Any?): Any? {
        return when (kind.toInt()) {
            0 -> (p(continuation as i20, a) as ImportCoroutine).s(Unit)
            else -> (p(continuation as i20, a) as ImportCoroutine).s(Unit)
        }
    }

    override fun p(completion: i20?, value: Any?): i20 {
        return when (kind.toInt()) {
            0 -> ImportCoroutine(target as GalleryViewModel, extras as Char?, config as PageState, flag, completion)
            else -> {
                val self = ImportCoroutine(context as Context, request as ThemeHolder, target as SessionOwner, extras as Bundle?, config as ro0, completion)
                // Only kind 1 keeps the value argument, which invokeSuspendImport reads back from
                // state as the registry.
                self.state = value
                self
            }
        }
    }

    override fun s(result: Any?): Any? {
        return when (kind.toInt()) {
            0 -> invokeSuspendPage(result)
            else -> invokeSuspendImport(result)
        }
    }

    /**
     * Labels: 0 loads the order, 1 resumes with it, 2 follows the read-failure event, 3 follows
     * the file write and 4 follows the write-failure event.
     */
    private fun invokeSuspendPage(result: Any?): Any? {
        val completed = flag
        val index = (config as PageState).index
        val viewModel = target as GalleryViewModel
        val events = viewModel.events
        val stateFlow = viewModel.state
        val suspended = s30.COROUTINE_SUSPENDED
        val order: ListOrder
        val previous: List<*>
        val updated: List<*>
        var outcome: Any? = null
        when (label.toInt()) {
            0, 1 -> {
                val loaded: Any?
                if (label.toInt() == 0) {
                    ji1.Q(result)
                    label = 1
                    loaded = viewModel.loadListOrder(this)
                    if (loaded === suspended) {
                        return suspended
                    }
                } else {
                    ji1.Q(result)
                    loaded = result
                }
                order = loaded as ListOrder
                previous = (stateFlow.value as TaskListState).tasks
                val character = extras as Char?
                val tasks = if (character == null) {
                    TaskListEditor.completeTask(previous, index, completed, order)
                } else {
                    TaskListEditor.setTaskStatus(previous, index, completed, order, character)
                }
                // A null list counts as a read failure: the error is emitted and the list
                // refreshed, and pendingCount is never touched on this path.
                if (tasks == null) {
                    val message = ErrorMessage(R.string.error_read_failed)
                    state = null
                    context = null
                    request = null
                    label = 2
                    if (events.m(message, this) === suspended) {
                        return suspended
                    }
                    GalleryViewModel.refresh(viewModel, false, 2)
                    return Unit
                }
                updated = tasks
                // Show the edited list right away, then write it to the file.
                viewModel.updateItems(updated, order)
                // From here each path that ends the job, thrown errors included, calls onReleased
                // exactly once to match this increment; a return on suspension does not.
                viewModel.pendingCount.incrementAndGet()
                try {
                    val fileStore = viewModel.fileStore
                    val fileUri = viewModel.fileUri
                    // Locals are parked in fields so label 3 can restore them after the write
                    // suspends.
                    state = order
                    context = previous
                    request = updated
                    label = 3
                    outcome = fileStore.writeTasks(fileUri, updated, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    viewModel.onReleased()
                    throw e
                }
            }
            2 -> {
                ji1.Q(result)
                GalleryViewModel.refresh(viewModel, false, 2)
                return Unit
            }
            3 -> {
                updated = request as List<*>
                previous = context as List<*>
                order = state as ListOrder
                try {
                    ji1.Q(result)
                    // A d72 in the write's result is handled below as a failed write.
                    outcome = (result as e72).e
                } catch (e: Throwable) {
                    viewModel.onReleased()
                    throw e
                }
            }
            4 -> {
                try {
                    ji1.Q(result)
                } catch (e: Throwable) {
                    viewModel.onReleased()
                    throw e
                }
                viewModel.onReleased()
                return Unit
            }
            else -> {
                sg.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            if (outcome is d72) {
                // The write failed: restore the old list unless it changed meanwhile.
                if ((stateFlow.value as TaskListState).tasks == updated) {
                    viewModel.updateItems(previous, order)
                }
                val message = ErrorMessage(R.string.error_write_failed)
                // The fields are cleared before suspending because label 4 needs none of them.
                state = null
                context = null
                request = null
                label = 4
                if (events.m(message, this) === suspended) {
                    return suspended
                }
            }
        } catch (e: Throwable) {
            viewModel.onReleased()
            throw e
        }
        viewModel.onReleased()
        return Unit
    }

    /**
     * Labels: 0 asks isRunning, 1 resumes with that answer, 2 follows a session start and 3
     * returns the block's result unchanged.
     */
    private fun invokeSuspendImport(result: Any?): Any? {
        val holder = request as ThemeHolder
        val ctx = context as Context
        val suspended = s30.COROUTINE_SUSPENDED
        val step = label.toInt()
        if (step == 3) {
            ji1.Q(result)
            return result
        }
        if (step != 0 && step != 1 && step != 2) {
            sg.h("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        val running: Boolean
        val registry: SessionRegistry
        if (step == 2) {
            running = flag
            registry = state as SessionRegistry
            ji1.Q(result)
        } else {
            val checked: Any?
            if (step == 1) {
                registry = state as SessionRegistry
                ji1.Q(result)
                checked = result
            } else {
                ji1.Q(result)
                registry = state as SessionRegistry
                val key = SessionKeys.keyOf(holder.id)
                state = registry
                label = 1
                checked = registry.isRunning(ctx, key, this)
                if (checked === suspended) {
                    return suspended
                }
            }
            running = checked as Boolean
            // Start a session first when none is running for this key.
            if (!running) {
                val session = Session(target as SessionOwner, holder, extras as Bundle?)
                state = registry
                // Keeps running, false on this path, so label 2 can still pass it to the block
                // after the start resumes.
                flag = running
                label = 2
                if (registry.start(ctx, session, this) === suspended) {
                    return suspended
                }
            }
        }
        val key = SessionKeys.keyOf(holder.id)
        // The same key finds the session whether it was just started or already running.
        val session = registry.sessions[key] as Session
        val block = config as ro0
        state = null
        label = 3
        // The block's value, or its suspension marker, becomes this job's result; after a
        // suspension, label 3 hands back the resumed value.
        return block.n(registry, session, running, this)
    }
}
