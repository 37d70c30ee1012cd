/*
 * Runs one call on owner.registry, chosen by variant: 0 awaits firstService, and any other value
 * runs secondService.execute. Both branches share one shape: label 0 makes the call, label 1 is
 * the resume, and any other label is an illegal resume. The service's return value is dropped, so
 * the coroutine completes with Unit whether the call answered at once or after suspending. A
 * failure delivered on resume is thrown by Results.throwOnFailure.
 */
package unnamed

class ServiceCallCoroutine(
    val owner: DataSource,
    completion: Continuation?,
    val variant: Int
) : SuspendLambda(2, completion), Function2 {
    var label: Int = 0

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(completion as Continuation, value) as ServiceCallCoroutine).invokeSuspend(Unit.INSTANCE)
    }

    override fun create(completion: Continuation?, value: Any?): Continuation {
        val variant = this.variant
        val owner = this.owner
        return when (variant) {
            // Any variant other than 0 becomes 1, the secondService branch.
            0 -> ServiceCallCoroutine(owner, completion, 0)
            else -> ServiceCallCoroutine(owner, completion, 1)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        val variant = this.variant
        val owner = this.owner
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val unit: Any = Unit.INSTANCE
        when (variant) {
            0 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(o)
                } else {
                    Results.throwOnFailure(o)
                    val registry = owner.registry
                    this.label = 1
                    val result = registry.firstService.await(this)
                    // A direct answer is swapped for Unit before the check, so only a real
                    // suspension returns COROUTINE_SUSPENDED.
                    if ((if (result !== suspended) unit else result) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            else -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(o)
                } else {
                    Results.throwOnFailure(o)
                    val registry = owner.registry
                    this.label = 1
                    val result = registry.secondService.execute(this)
                    if ((if (result !== suspended) unit else result) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
        }
    }
}
