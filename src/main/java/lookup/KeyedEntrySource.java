package lookup;

import functions.Callback1;

public interface KeyedEntrySource extends Source, Callback1 {

    Object get(Object key);

    KeyedListing getEntries();

    /**
     * The listing is also a Callback1, like its keyed source.
     */
    interface KeyedListing extends BaseListing, Callback1 {
    }
}
