/*
 * Declares a collector whose a method takes one value and a continuation.
 */
package l3;

public interface d_2 {
    Object a(Object value, kotlin.coroutines.Continuation continuation);
}
