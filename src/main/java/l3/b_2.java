/*
 * Produces a channel-backed flow from a stored two-argument block. collectTo runs the block with
 * the producer scope and continuation; a suspension marker is passed through, and any finished
 * result becomes Unit. toString prints the block ahead of the superclass text.
 */
package l3;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.ProducerScope;

abstract class b_2 extends kotlinx.coroutines.flow.internal.ChannelFlow {
    private final Function2 d;

    public b_2(Function2 block, kotlin.coroutines.CoroutineContext context, int capacity, kotlinx.coroutines.channels.BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.d = block;
    }

    @Override protected Object collectTo(ProducerScope scope, kotlin.coroutines.Continuation continuation) {
        Object result = d.invoke(scope, continuation);
        // A result equal to COROUTINE_SUSPENDED is returned as is; any other result becomes Unit.
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override public String toString() {
        return "block[" + d + "] -> " + super.toString();
    }
}
