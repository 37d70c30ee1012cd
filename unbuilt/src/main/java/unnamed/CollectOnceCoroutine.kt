/*
 * A four-argument suspend lambda that sends a single KeyedRequest carrying key through the
 * ChangeRequest it is given, then finishes with Unit. invoke builds a fresh instance holding that
 * request and starts it. label records that the send was issued, so a resume after suspension only
 * rethrows a failure and returns.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CollectOnceCoroutine(
    val `$key`: String,
    completion: Continuation<Any?>?,
) : BaseSuspendLambda(4, completion), FourArgFunction {
    var label: Boolean = false

    var flow: ChangeRequest? = null

    override fun invoke(store: Any?, request: Any?, flag: Any?, completion: Any?): Any? {
        store as WidgetSessionStore
        val changeRequest = request as ChangeRequest
        flag as Boolean
        val d = CollectOnceCoroutine(`$key`, completion as Continuation<Any?>)
        d.flow = changeRequest
        return d.invokeSuspend(Unit)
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
            val og = flow
            label = true
            // label is set before send, so if send suspends, the resume takes the first branch
            // instead of sending again.
            if (og!!.send(KeyedRequest(`$key`), this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
