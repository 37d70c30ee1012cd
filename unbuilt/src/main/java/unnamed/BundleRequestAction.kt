/*
 * Invoking the action hands its stored arguments, context and request id to the loader, picking
 * the loader call by the arguments' type.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

class BundleRequestAction(
    private val loader: ResourceLoader,
    private val context: Context,
    private val requestId: Int,
    private val arguments: Any
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Arguments that aren't a Bundle are cast to String, so any other type throws
        // ClassCastException.
        when (arguments) {
            is Bundle -> loader.loadBundle(scope, context, requestId, arguments)
            else -> loader.loadString(scope, context, requestId, arguments as String)
        }
    }
}
