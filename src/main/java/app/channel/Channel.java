/*
 * Declares a channel that takes values through send, which takes a Continuation, or trySend, which
 * does not. It can be cancelled with an optional cause, reports closing to a callback given to
 * invokeOnClose, and answers isClosedForSend.
 */
package app.channel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface Channel {

    abstract class ChannelDefaults {
        // Applies the default argument of cancel: bit 0 of the mask drops the throwable.
        public static boolean cancel(Channel channel, Throwable throwable, int i, Object obj) {
            // A non-null last argument means the call came through super, which this helper
            // refuses.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
            }
            // Example: a mask of 1 gives cancel(null) and a mask of 0 gives cancel(throwable);
            // other bits are ignored.
            return channel.cancel((i & 1) != 0 ? null : throwable);
        }
    }

    Object send(Object obj, Continuation continuation);

    Object trySend(Object obj);

    void invokeOnClose(Function1 function1);

    boolean cancel(Throwable th);

    boolean isClosedForSend();
}
