/*
 * A one-argument suspend lambda with two behaviours picked by dispatch; each makes one suspending
 * call and finishes after it. The three untyped fields change meaning with dispatch. Dispatch 0
 * works on an AnchorState. It sets the drag target to worker and passes AnchorStateLambda and
 * AnchoredDragLambda to LifecycleFunctions.collectWhile. Then, if confirmChange accepts worker, it
 * snaps the offset to worker's anchor position and records worker as both settled and current
 * value. Dispatch 1 runs a Glance SessionWorker's session through SessionFunctions.runSession and
 * returns a success result with empty data.
 */
package unnamed

import android.content.Context
import androidx.glance.session.SessionWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SessionWorkerCoroutine(
    val `$stateHolder`: Any?,
    val `$worker`: Any?,
    val `$block`: Any?,
    completion: Continuation<Any?>?,
    val `$dispatch`: Byte,
) : BaseSuspendLambda(1, completion), Mutation {
    var label: Boolean = false

    override fun invoke(completion: Any?): Any? {
        return when (`$dispatch`) {
            0.toByte() -> {
                val continuation = completion as Continuation<Any?>
                val holder = `$stateHolder` as AnchorState
                val block = `$block` as FourArgFunction
                // Every invoke builds a new instance, so label starts unset and each run begins at
                // its first step.
                SessionWorkerCoroutine(holder, `$worker`, block, continuation, 0).invokeSuspend(Unit)
            }
            else -> {
                val continuation = completion as Continuation<Any?>
                SessionWorkerCoroutine(`$stateHolder` as SessionHost, `$worker` as SessionWorker, `$block` as ChangeRequest, continuation, 1).invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        val dispatch = `$dispatch`
        return when (dispatch) {
            0.toByte() -> {
                val holder = `$stateHolder` as AnchorState
                if (label) {
                    if (!label) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(value)
                }
                else {
                    CoreFunctions.throwOnFailure(value)
                    // dragTarget holds worker before the drag block is collected.
                    holder.dragTarget.setValue(`$worker`)
                    val resetLambda = AnchorStateLambda(holder, 2)
                    val dragLambda = AnchoredDragLambda(`$block` as FourArgFunction, holder, null, 4)
                    // Set before collectWhile, so a resume skips the drag and goes straight to the
                    // confirmation below.
                    label = true
                    if (LifecycleFunctions.collectWhile(resetLambda, dragLambda, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Settle on the target only if the change is confirmed
                if (holder.confirmChange.invoke(`$worker`) as Boolean) {
                    val position = holder.anchors().positionOf(`$worker`)
                    // The snap uses the velocity the holder currently stores.
                    holder.offset.snapTo(position, holder.velocity.floatValue())
                    holder.settledValue.setValue(`$worker`)
                    holder.currentValue.setValue(`$worker`)
                }
                Unit
            }
            else -> {
                if (label) {
                    if (!label) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(value)
                }
                else {
                    CoreFunctions.throwOnFailure(value)
                    val host = `$stateHolder` as SessionHost
                    val worker = `$worker` as SessionWorker
                    val appContext: Context = worker.a
                    val request = `$block` as ChangeRequest
                    val workerSession = worker.i
                    val callback = WorkerCallback(worker)
                    // Set before runSession, so a resume returns the success result without
                    // starting the session again.
                    label = true
                    if (SessionFunctions.runSession(host, appContext, request, workerSession, callback, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Reached either directly, when runSession did not suspend, or after a resume.
                SuccessResult(WorkData.EMPTY)
            }
        }
    }
}
