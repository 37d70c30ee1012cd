/*
 * A value handler that ignores its value and context and always throws the stored throwable
 * unwrapped, checked or not.
 */
package unnamed;

public final class ThrowingCallback implements ValueHandler {
    public final Throwable e;

    public ThrowingCallback(Throwable e) {
        this.e = e;
    }

    @Override
    public final Object handle(Object value, HandlerContext context) {
        Throwable th = this.e;
        // The outer throw only satisfies the compiler, since sneakyThrow never returns.
        throw sneakyThrow(th);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
