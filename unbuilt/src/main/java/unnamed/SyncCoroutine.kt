package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Runs the transform for one upstream value. */
public suspend fun SyncOwner.transformValue(collector: FlowCollector<Any?>, value: Any?) {
    transform(collector, value)
}

/** Collects the upstream flow, running the transform for each value in its own job. */
public suspend fun SyncOwner.collectLatest(collector: FlowCollector<Any?>) {
    coroutineScope {
        var previousJob: Job? = null
        // Each new value cancels the previous transform job and waits for it to end; coroutineScope
        // still waits for the last launched one.
        flow.collect { value ->
            previousJob?.cancelAndJoin()
            previousJob = launch { transformValue(collector, value) }
        }
    }
}
