/*
 * Splits one packed Velocity amount between the timer's dispatcher and its fling, in three
 * suspending steps. beforeFling gets the full amount, fling gets what is left after that, and
 * afterFling gets what fling used plus what remained; the result is the total taken. Before each
 * suspension, available is stored in elapsedTime and the partial figure in currentValue. This
 * matters because invokeSuspend is re-entered with label 1, 2 or 3 and rebuilds its locals from
 * those fields. All arithmetic on the packed values goes through Velocity.minus.
 */
package unnamed

class DurationSumCoroutine(
    val timerContext: TimerHolder,
    completion: Continuation?
) : SuspendLambda(2, completion), Function2 {
    var currentValue: Long = 0L

    var label: Int = 0

    var elapsedTime: Long = 0L

    override fun invoke(value: Any?, completion: Any?): Any? {
        val packed = (value as Velocity).packedValue
        val continuation = completion as Continuation
        val coroutine = DurationSumCoroutine(timerContext, continuation)
        coroutine.elapsedTime = packed
        return coroutine.invokeSuspend(Unit.INSTANCE)
    }

    override fun create(completion: Continuation?, value: Any?): Continuation {
        val coroutine = DurationSumCoroutine(timerContext, completion)
        coroutine.elapsedTime = (value as Velocity).packedValue
        return coroutine
    }

    override fun invokeSuspend(o: Any?): Any? {
        var result = o
        val label = this.label
        val timer = this.timerContext
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var remaining = 0L
        var afterFirstDispatch = 0L
        val available: Long
        when (label) {
            0 -> {
                Results.throwOnFailure(result)
                available = this.elapsedTime
                val dispatcher = timer.dispatcher
                this.elapsedTime = available
                this.label = 1
                result = dispatcher.beforeFling(available, this)
                if (result === suspended) {
                    return suspended
                }
            }
            1 -> {
                available = this.elapsedTime
                Results.throwOnFailure(result)
            }
            2 -> {
                afterFirstDispatch = this.currentValue
                available = this.elapsedTime
                Results.throwOnFailure(result)
            }
            3 -> {
                remaining = this.currentValue
                available = this.elapsedTime
                Results.throwOnFailure(result)
            }
            else -> {
                Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // A label below 2 means beforeFling's answer has just arrived, either directly or on
        // resume. afterFirstDispatch is available minus that answer.
        if (label < 2) {
            afterFirstDispatch = Velocity.minus(available, (result as Velocity).packedValue)
            this.elapsedTime = available
            this.currentValue = afterFirstDispatch
            this.label = 2
            result = timer.fling(afterFirstDispatch, this)
            if (result === suspended) {
                return suspended
            }
        }
        // Reached once fling has answered: remaining is fling's result, and consumed is
        // afterFirstDispatch minus remaining. afterFling receives both.
        if (label < 3) {
            remaining = (result as Velocity).packedValue
            val dispatcher = timer.dispatcher
            val consumed = Velocity.minus(afterFirstDispatch, remaining)
            this.elapsedTime = available
            this.currentValue = remaining
            this.label = 3
            result = dispatcher.afterFling(consumed, remaining, this)
            if (result === suspended) {
                return suspended
            }
        }
        // Read as single numbers: available 10 and beforeFling returns 2, so afterFirstDispatch is
        // 8. fling returns 3, so remaining is 3. afterFling returns 1. The total is 10 - (3 - 1) =
        // 8.
        val total = Velocity.minus(available, Velocity.minus(remaining, (result as Velocity).packedValue))
        return Velocity(total)
    }
}
