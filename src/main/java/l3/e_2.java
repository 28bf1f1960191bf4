/*
 * Groups static entry points that each forward their arguments unchanged to one helper and return
 * its result. Callers get a single place to build, transform, collect and launch c_2 flows. Of the
 * shown targets, f_2.a wraps the block in a new a_2. i_2.b checks and applies a context, and k.a
 * does nothing.
 */
package l3;

import k3.p_2;
import k3.q_2;

import u3.I_2;
import u3.t0_2;

import app.channel.v_2;

public abstract class e_2 {

    public static final c_2 a(
            final p_2 block
    ) {
        return f_2.a(block);
    }

    public static final Object b(final c_2 flow, final c3.d_2 continuation) {
        return h_2.a(flow, continuation);
    }

    public static final c_2 c(final c_2 flow, final long time) {
        return j_2.a(flow, time);
    }

    public static final Object d(
            final d_2 flow,
            final v_2 channel,
            final c3.d_2 continuation
    ) {
        return g_2.b(flow, channel, continuation);
    }

    public static final void e(final d_2 flow) {
        k.a(flow);
    }

    public static final c_2 f(
            final c_2 flow,
            final c3.g_2 context
    ) {
        return i_2.b(flow, context);
    }

    public static final t0_2 g(
            final c_2 flow,
            final I_2 scope
    ) {
        return h_2.b(flow, scope);
    }

    public static final c_2 h(
            final c_2 flow,
            final p_2 transform
    ) {
        return l_2.a(flow, transform);
    }

    public static final c_2 i(
            final c_2 flow,
            final q_2 action
    ) {
        return l_2.b(flow, action);
    }
}
