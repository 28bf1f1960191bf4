/*
 * Holds one shared q3_2 instance; its private constructor blocks creating others.
 */
package app.context;

import l1.q3_2;

final class ConstantInstance implements q3_2 {
    static final q3_2 instance = new ConstantInstance();

    private ConstantInstance() {
    }
}
