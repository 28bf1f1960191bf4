package G;

import androidx.collection.ArrayMap;

/**
 * androidx.collection.ArrayMap under its renamed name: j() is keyAt and n() is valueAt.
 */
public class a_2<K, V> extends ArrayMap<K, V> {
    public a_2() {
        super();
    }

    public a_2(int capacity) {
        super(capacity);
    }

    public K j(int index) {
        return keyAt(index);
    }

    public V n(int index) {
        return valueAt(index);
    }
}
