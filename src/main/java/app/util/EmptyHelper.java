/*
 * Holds one static method that does nothing when called.
 */
package app.util;

public abstract class EmptyHelper {
    public static void noOp() {
        // NOP
    }
}
