/*
 * A one-argument suspend lambda that wraps its five captured values in an ActionLambda and runs it
 * through ScopeRunner.run, finishing with Unit whether or not that call suspended. label marks the
 * call as issued, so a resume only rethrows a failure.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendLaunchCoroutine(
    val `$first`: Any?,
    val `$second`: Any?,
    val `$action`: ActionHandler,
    val `$scope`: ActionState,
    val `$size`: Float,
    completion: Continuation<Any?>?,
) : BaseSuspendLambda(1, completion), Mutation {
    var label: Boolean = false

    override fun invoke(completion: Any?): Any? {
        // Each invoke copies the captured values into a new instance, so runs do not share label.
        return SuspendLaunchCoroutine(`$first`, `$second`, `$action`, `$scope`, `$size`, completion as Continuation<Any?>).invokeSuspend(Unit)
    }

    override fun invokeSuspend(value: Any?): Any? {
        if (label) {
            if (!label) {
                error("call to 'resume' before 'invoke' with coroutine")
            }
            CoreFunctions.throwOnFailure(value)
        }
        else {
            CoreFunctions.throwOnFailure(value)
            val ce = ActionLambda(`$first`, `$second`, `$action`, `$scope`, `$size`, null)
            label = true
            if (ScopeRunner.run(ce, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
