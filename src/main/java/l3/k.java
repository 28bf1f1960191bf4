/*
 * Provides a static method that takes a d_2 and does nothing.
 */
package l3;

abstract class k {
    public static final void a(final d_2 transformer) {
    }
}
