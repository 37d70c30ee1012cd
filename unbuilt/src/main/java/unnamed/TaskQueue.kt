/*
 * Holds tasks in a growable array and runs them in insertion order against one dispatcher.
 */
package unnamed

internal class TaskQueue {

    val tasks = GrowableArray<Task>(arrayOfNulls(16))

    suspend fun runAll(dispatcher: Dispatcher) {
        val items = tasks.items
        val size = tasks.size
        var i = 0
        while (i < size) {
            (items[i] as Task).run(TaskEntry(4, dispatcher))
            i++
        }
    }
}
