/*
 * Adapts one `PooledConnection` to two interfaces: raw access to the connection, running prepared
 * statements, and running a block inside a transaction. `usePrepared` prepares the SQL, passes the
 * statement to the block and closes the statement whether the block returns or throws. `execute`
 * is a resumable state machine keyed on the continuation's label. Label 0 begins a transaction of
 * the requested kind and runs the block; if the block suspends, the call returns the suspension
 * marker and a later resume enters with label 1. The transaction is marked successful only after
 * the block has produced its result, and any failure ends the transaction without that mark.
 */
package unnamed

class ActionDispatcher(val connection: PooledConnection) : TransactionRunner, ConnectionSource {

    override fun rawConnection(): DriverConnection {
        return connection
    }

    /**
     * `completion` is not used; the result is whatever the block returns.
     */
    override fun usePrepared(sql: String, block: Lambda1, completion: ContinuationHandle): Any? {
        val statement: OnTaskSelectedCallback = connection.prepare(sql)
        val value: Any?
        try {
            value = block.invoke(statement)
        } catch (e: Throwable) {
            // The failure is handed to `closeFinally` so that closing happens before the same
            // exception is rethrown.
            Closeables.closeFinally(statement, e)
            throw e
        }
        Closeables.closeFinally(statement, null)
        return value
    }

    override fun withTransaction(mode: TransactionMode, block: Lambda2, completion: SuspendBlock): Any? {
        return execute(mode, block, completion)
    }

    /**
     * The answer comes straight from the connection's session, and `completion` is ignored.
     */
    override fun inTransaction(completion: SuspendBlock): Any? {
        return connection.session.inTransaction()
    }

    fun execute(mode: TransactionMode, block: Lambda2, completion: ContinuationHandle): Any? {
        // Reuse the continuation when resuming, otherwise start a new one
        val continuation: TransactionContinuation =
            if (completion is TransactionContinuation && (completion.label and Int.MIN_VALUE) != 0) {
                // Clearing the sign bit, which marks a resumed call, restores the plain state
                // number in the label.
                completion.label -= Int.MIN_VALUE
                completion
            } else {
                TransactionContinuation(this, completion)
            }

        var result = continuation.result
        val session: TransactionSession
        // Label 1 means the block suspended earlier. The session saved in the continuation is
        // used, because no new transaction may be begun on resume.
        if (continuation.label != 0) {
            if (continuation.label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            session = continuation.session
            try {
                // A failure delivered on resume ends the transaction without marking it successful
                // and is then rethrown.
                ResultChecks.throwOnFailure(result)
            } catch (e: Throwable) {
                session.endTransaction()
                session.inTransaction()
                throw e
            }
        } else {
            ResultChecks.throwOnFailure(result)
            session = connection.session
            session.inTransaction()
            // Ordinals 0, 1 and 2 select a plain, an immediate or an exclusive begin. Any other
            // ordinal reports an unmatched branch and returns null without starting a transaction.
            when (mode.ordinal) {
                0 -> session.beginTransaction()
                1 -> session.beginImmediateTransaction()
                2 -> session.beginExclusiveTransaction()
                else -> {
                    Errors.noWhenBranch()
                    return null
                }
            }
            try {
                val scope = TransactionScopeAdapter(this, 1.toByte())
                // The dispatcher, the session and label 1 are stored before the block runs, so
                // that a suspension inside it resumes in the label-1 branch with the right
                // session.
                continuation.dispatcher = this
                continuation.session = session
                continuation.label = 1
                result = block.invoke(scope, continuation)
            } catch (e: Throwable) {
                session.endTransaction()
                session.inTransaction()
                throw e
            }
            // On suspension the transaction stays open; it is finished only on the later resume.
            val suspended = SuspendMarker.COROUTINE_SUSPENDED
            if (result === suspended) {
                return suspended
            }
        }

        // Success is marked only after the block has completed. If marking fails, the transaction
        // is still ended before the exception propagates.
        try {
            session.setTransactionSuccessful()
        } catch (e: Throwable) {
            session.endTransaction()
            session.inTransaction()
            throw e
        }
        session.endTransaction()
        session.inTransaction()
        return result
    }
}
