/*
 * Bridges a job's completion to a cancellable continuation: when this JobNode is invoked with a
 * throwable, it resumes the continuation with that exception. An atomic flag lets only the first
 * invocation through, and isLast always reports true.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InvokeOnceHandler extends JobNode {
    /**
     * Finds _invoked$volatile by name for compareAndSet, so renaming that field makes class
     * initialization fail.
     */
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked$volatile");
    public final CancellableContinuation continuation;
    private volatile int _invoked$volatile = 0;

    public InvokeOnceHandler(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override // unnamed.JobNode
    public final boolean isLast() {
        return true;
    }

    @Override // unnamed.JobNode
    public final void invoke(Throwable th) {
        // Forward only the first invocation
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.continuation.resumeWithException(th);
        }
    }
}
