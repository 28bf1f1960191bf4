/*
 * Declares a flow source whose b method takes a d_2 collector and continuation.
 */
package l3;

public interface c_2 {
    Object b(d_2 collector, kotlin.coroutines.Continuation continuation);
}
