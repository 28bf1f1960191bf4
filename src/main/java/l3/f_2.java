/*
 * Creates a flow by wrapping the given block in a new a_2.
 */
package l3;

import k3.p_2;

abstract class f_2 {

    public static final c_2 a(final p_2 block) {
        return new a_2(block, null, 0, null, 14, null);
    }
}
