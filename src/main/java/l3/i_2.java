/*
 * Attaches a coroutine context to a c_2 flow. A context holding an element under t0_2.c is
 * rejected with IllegalArgumentException. A context equal to c3.h_2.e leaves the flow unchanged.
 * Otherwise a y3.i_2 is rewrapped through its helper, and any other flow goes into a new y3.d_2.
 */
package l3;

import u3.t0_2;

abstract class i_2 {
    private static final void a(final c3.g_2 context) {
        Object job = context.b(t0_2.c);
        if (job != null) {
            String str = "Flow context cannot contain job in it. Had " + context;
            throw new IllegalArgumentException(str.toString());
        }
    }

    /**
     * Wraps this flow with the given context, does not modify the receiver flow.
     */
    public static final c_2 b(c_2 block, final c3.g_2 context) {
        a(context);

        boolean equals = kotlin.jvm.internal.Intrinsics.areEqual(context, c3.h_2.e);
        if (!equals) {
            if (block instanceof y3.i_2) {
                block = y3.i_2.a_2.a((y3.i_2) block, context, 0, null, 6, null);
            } else {
                block = new y3.d_2(block, context, 0, null, 12, null);
            }
        }
        return block;
    }
}
