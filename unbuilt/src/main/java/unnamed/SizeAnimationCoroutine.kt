/*
 * A one-argument suspend lambda that animates owner's animation to size with spec through
 * AnimatedValue.animateTo. Both dispatch values run the same steps; dispatch only decides which
 * value the new instance carries. The first call returns animateTo's result as is, which may be
 * the suspension marker, and a resume returns the received value after a failure check.
 */
package unnamed

import kotlin.coroutines.Continuation

class SizeAnimationCoroutine(
    val `$owner`: AnimationHost,
    val `$size`: Float,
    val `$spec`: MotionSpec,
    completion: Continuation<Any?>?,
    val `$dispatch`: Byte,
) : BaseSuspendLambda(1, completion), Mutation {
    var label: Boolean = false

    override fun invoke(completion: Any?): Any? {
        val continuation = completion as Continuation<Any?>
        return when (`$dispatch`) {
            // A fresh instance per call keeps label unset, so the animation starts from the first
            // branch.
            0.toByte() -> SizeAnimationCoroutine(`$owner`, `$size`, `$spec`, continuation, 0).invokeSuspend(Unit)
            else -> SizeAnimationCoroutine(`$owner`, `$size`, `$spec`, continuation, 1).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        return when (`$dispatch`) {
            0.toByte() -> {
                if (label) {
                    if (!label) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(value)
                    value
                }
                else {
                    CoreFunctions.throwOnFailure(value)
                    val animation = `$owner`.animation
                    // Set before animateTo, so a resume returns value instead of starting the
                    // animation again.
                    label = true
                    AnimatedValue.animateTo(animation, `$size`, `$spec`, null, null, this, 12)
                }
            }
            else -> {
                if (label) {
                    if (!label) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(value)
                    value
                }
                else {
                    CoreFunctions.throwOnFailure(value)
                    val animation = `$owner`.animation
                    // Same steps as dispatch 0.
                    label = true
                    AnimatedValue.animateTo(animation, `$size`, `$spec`, null, null, this, 12)
                }
            }
        }
    }
}
