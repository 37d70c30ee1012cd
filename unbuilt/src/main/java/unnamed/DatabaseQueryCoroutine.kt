/*
 * Runs query on the raw connection when inTransaction is false. Otherwise it runs query inside a
 * transaction, deferred for reads and immediate for writes.
 */
package unnamed

suspend fun DatabaseQueryCoroutine(
    receiver: TransactionRunner,
    inTransaction: Boolean,
    readOnly: Boolean,
    database: DatabaseHandle,
    query: (Any?) -> Any?
): Any? {
    if (!inTransaction) {
        return query((receiver as RawConnectionHolder).rawConnection())
    }

    val mode = if (readOnly) TransactionMode.DEFERRED else TransactionMode.IMMEDIATE
    // Write transactions sync the invalidation tracker first, but only when no transaction is open
    // yet.
    if (!readOnly) {
        val isOpen = receiver.isInTransaction()
        if (!isOpen) {
            database.getInvalidationTracker().sync()
        }
    }

    val result = receiver.runInTransaction(mode, TransactionBlock(null, query, 0))
    if (readOnly) {
        return result
    }
    // The tracker refresh happens only once no transaction remains open after the write.
    if (!receiver.isInTransaction()) {
        val invalidationTracker = database.getInvalidationTracker()
        invalidationTracker.refresher.refresh(invalidationTracker.beforeRefresh, invalidationTracker.afterRefresh)
    }
    return result
}
