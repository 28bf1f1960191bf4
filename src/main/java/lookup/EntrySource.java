/*
 * A Kotlin property that is also a zero-argument function; getEntries returns its getter view.
 */
package lookup;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public interface EntrySource extends KProperty, Function0 {

    Object get();

    Listing getEntries();

    interface Listing extends KProperty.Getter, Function0 {
    }
}
