/*
 * Anything that can report its name as a String through getName.
 */
package lookup;

public interface Named {

    String getName();

}
