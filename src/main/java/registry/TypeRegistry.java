/*
 * Maps each class to a Provider adapter, built once from a set of Entry pairs. The constructor
 * casts every element to Entry, so an element of any other type throws ClassCastException. When
 * two entries share a type, the one met later in the set's iteration order wins.
 */
package registry;

import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TypeRegistry {
    private final Map entries = new HashMap<>();

    public TypeRegistry(Set entries) {
        for (Object entry : entries) {
            this.entries.put(((Entry) entry).getType(), ((Entry) entry).getAdapter());
        }
    }

    public static class Entry {

        private final Class type;

        private final Provider adapter;

        public Entry(Class type, Provider adapter) {
            this.type = type;
            this.adapter = adapter;
        }

        final Class getType() {
            return type;
        }

        final Provider getAdapter() {
            return adapter;
        }
    }
}
