package l3;

import Y2.v_2;

import k3.p_2;

import app.channel.t_2;

abstract class b_2 extends y3.a_2 {
    private final p_2 d;

    public b_2(p_2 block, c3.g_2 context, int capacity, w3.e_2 onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.d = block;
    }

    @Override protected Object e(t_2 scope, c3.d_2 continuation) {
        Object result = d.l(scope, continuation);
        // A result equal to d3.b_2.d() is returned as is; any other result becomes v_2.a.
        return result == d3.b_2.d() ? result : v_2.a;
    }

    @Override public String toString() {
        return "block[" + d + "] -> " + super.toString();
    }
}
