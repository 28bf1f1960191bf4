/*
 * Closes a Closeable that may be null while keeping a pending failure. With no cause, an exception
 * from close() propagates. With a cause, a close() failure is attached to that cause as suppressed
 * and swallowed.
 */
package app.io;

import kotlin.ExceptionsKt;

import java.io.Closeable;

public abstract class CloseableUtils {
    public static final void closeFinally(Closeable $this$closeFinally, Throwable cause) {
        try {
            if ($this$closeFinally != null) {
                if (cause == null) {
                    $this$closeFinally.close();
                    return;
                }
                try {
                    $this$closeFinally.close();
                } catch (Throwable closeException) {
                    ExceptionsKt.addSuppressed(cause, closeException);
                }
            }
        } catch (Throwable undeclared) {
            // rethrow never returns, so this throw is never reached; it only lets the catch block
            // end without a return statement.
            throw rethrow(undeclared);
        }
    }

    // Пробрасывает проверяемое исключение без объявления в throws
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
