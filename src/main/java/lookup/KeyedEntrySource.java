/*
 * A keyed Kotlin property: get takes one key, and getEntries returns a one-argument getter.
 */
package lookup;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public interface KeyedEntrySource extends KProperty, Function1 {

    Object get(Object key);

    KeyedListing getEntries();

    interface KeyedListing extends KProperty.Getter, Function1 {
    }
}
