/*
 * One suspend lambda class with two behaviours, picked by dispatch. With dispatch 0 it calls
 * WidgetPreferenceKeys(context).update once, suspending if that call suspends, and finishes with
 * Unit on resume. With dispatch 1 it takes a Boolean and enables or disables WorkManager's
 * RescheduleReceiver component through the package manager, without suspending. Each invoke builds
 * a fresh instance through create and runs that one.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class RescheduleReceiverToggle(
    val `$context`: Context,
    completion: Continuation<Any?>?,
    val `$dispatch`: Byte,
) : BaseSuspendLambda(2, completion), TwoArgFunction {
    // Resume flag for dispatch 0; the requested enabled state for dispatch 1
    var label: Boolean = false

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return when (`$dispatch`) {
            // Dispatch 0 returns what invokeSuspend returns, so a suspension marker reaches the
            // caller.
            0.toByte() -> (create(completion as Continuation<Any?>, scope as LaunchScope) as RescheduleReceiverToggle).invokeSuspend(Unit)
            else -> {
                // Dispatch 1 ignores the result and returns Unit; its body has no suspending call.
                val enabled = scope as Boolean
                (create(completion as Continuation<Any?>, enabled) as RescheduleReceiverToggle).invokeSuspend(Unit)
                Unit
            }
        }
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return when (`$dispatch`) {
            0.toByte() -> RescheduleReceiverToggle(`$context`, completion, 0)
            else -> {
                val toggle = RescheduleReceiverToggle(`$context`, completion, 1)
                toggle.label = value as Boolean
                toggle
            }
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        val dispatch = `$dispatch`
        return when (dispatch) {
            0.toByte() -> {
                if (label) {
                    if (!label) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(value)
                }
                else {
                    CoreFunctions.throwOnFailure(value)
                    val lq = WidgetPreferenceKeys(`$context`)
                    // Set before update, so a resume after suspension takes the first branch
                    // instead of updating again.
                    label = true
                    if (lq.update(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            else -> {
                CoreFunctions.throwOnFailure(value)
                // true enables the receiver and false disables it.
                val enabled = label
                val packageManager: PackageManager = `$context`.getPackageManager()
                PackageComponents.setComponentEnabled(packageManager, ComponentName(`$context`, RescheduleReceiver::class.java), enabled, TuneUtils.DISABLED)
                Unit
            }
        }
    }
}
