/*
 * The only suspension is the useConnection call, made with flagOne, while UseConnectionBlock
 * receives flagTwo and flagOne in that order. label 1 marks that call. On resume, the value that
 * arrived is returned after the failure check, so the caller gets whatever the connection block
 * produced.
 */
package unnamed

/**
 * Runs [block] on a connection of [database]; [flagOne] is passed to the connection request.
 */
class RoomTransactionCoroutine(
    completion: Continuation?,
    val block: Function1,
    val database: RoomDatabase,
    val flagOne: Boolean,
    val flagTwo: Boolean
) : SuspendLambda(2, completion), Function2 {
    var label: Int = 0

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(completion as Continuation, value) as RoomTransactionCoroutine).invokeSuspend(Unit.INSTANCE)
    }

    override fun create(completion: Continuation?, value: Any?): Continuation {
        val flagTwo = this.flagTwo
        // create carries every field over unchanged, so each run uses the same block, database and
        // flags.
        return RoomTransactionCoroutine(completion, block, database, flagOne, flagTwo)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val label = this.label
        if (label != 0) {
            if (label == 1) {
                Results.throwOnFailure(o)
                return o
            }
            Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        Results.throwOnFailure(o)
        val database = this.database
        val flagOne = this.flagOne
        val connectionBlock = UseConnectionBlock(null, block, database, flagTwo, flagOne)
        this.label = 1
        val result = database.`useConnection$room_runtime_release`(flagOne, connectionBlock, this)
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (result === suspended) {
            return suspended
        }
        return result
    }
}
