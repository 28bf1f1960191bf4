package lookup;

import functions.ConstructorSupplier;

public interface EntrySource extends Source, ConstructorSupplier {

    /**
     * Takes no key, unlike KeyedEntrySource.get(Object).
     */
    Object get();

    Listing getEntries();

    interface Listing extends BaseListing, ConstructorSupplier {
    }
}
