/*
 * Combines KeyedEntrySource with KProperty and declares no members of its own.
 */
package lookup;

public interface KeyedSource extends KeyedEntrySource, kotlin.reflect.KProperty {
}
