package unnamed

import kotlinx.coroutines.delay

class UnfinishedWorkCheckCoroutine {
    suspend fun run(cause: Throwable, retryCount: Long): Boolean {
        WorkLogger.get().error(
            UnfinishedWorkMonitor.TAG,
            "Cannot check for unfinished work",
            cause,
        )
        // Back off linearly with each attempt, capped at the maximum delay
        val max = Math.min(retryCount * 30000L, UnfinishedWorkMonitor.MAX_DELAY_MS)

        // For example, retryCount 2 waits 60000 ms unless MAX_DELAY_MS is lower; 0 waits nothing.
        delay(max)
        return true
    }
}
