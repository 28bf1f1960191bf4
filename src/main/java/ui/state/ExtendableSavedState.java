/*
 * Saved view state that carries a keyed set of Bundles alongside the superclass state through a
 * Parcel. writeToParcel writes the superclass state, then the entry count, then all keys as a
 * string array, then all Bundles as a typed array in the same order; the private Parcel
 * constructor reads them back in that order and rebuilds the map. CREATOR routes both creation
 * paths to that constructor.
 */
package ui.state;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ExtendableSavedState extends AbsSavedState {

    /**
     * Maps String keys to Bundle values; the parcel format relies on every key being a String and
     * every value a Bundle.
     */
    public final SimpleArrayMap states;

    private ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);

        // The arrays are sized from the stored count before filling, since readStringArray and
        // readTypedArray fill existing arrays.
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        source.readTypedArray(states, Bundle.CREATOR);

        this.states = new SimpleArrayMap(size);
        // Keys and Bundles are paired by position, matching the order writeToParcel used.
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], states[i]);
        }
    }

    public ExtendableSavedState(Parcelable abstractState) {
        super(abstractState);
        this.states = new SimpleArrayMap();
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        final int N = states.size();
        out.writeInt(N);
        String[] keys = new String[N];
        Bundle[] states = new Bundle[N];
        for (int i = 0; i < N; i++) {
            keys[i] = (String) this.states.keyAt(i);
            states[i] = (Bundle) this.states.valueAt(i);
        }

        out.writeStringArray(keys);
        out.writeTypedArray(states, 0);
    }

    public static final Creator<ExtendableSavedState> CREATOR =
            new ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }
                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    // Without a class loader the superclass receives null.
                    return new ExtendableSavedState(in, null);
                }
                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };
}
