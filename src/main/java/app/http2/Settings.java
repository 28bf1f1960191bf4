/*
 * Holds ten integer slots indexed 0 to 9, with a bitmask recording which ones were set, so an
 * unset slot can be told from one set to zero. set writes a slot and its bit, merge copies only
 * the slots set in another instance, and the typed getters return defaults for unset slots.
 */
package app.http2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Settings {
    public static final Companion companion = new Companion(null);

    // Bit i is set when values[i] holds a value.
    private int presentFlags;
    private final int[] values = new int[10];

    /**
     * Returns the raw slot even when unset, which is 0 if it was never written; indices outside 0
     * to 9 throw ArrayIndexOutOfBoundsException.
     */
    public final int valueAt(int i) {
        return this.values[i];
    }

    public final int getValue1OrDefault() {
        return (this.presentFlags & 2) != 0 ? this.values[1] : -1;
    }

    public final int getValue7OrDefault() {
        // Example: after set(7, 1000) bit 128 is on and this returns 1000; on a new instance it
        // returns 65535.
        return (this.presentFlags & 128) != 0 ? this.values[7] : 65535;
    }

    public final int getValue4OrDefault() {
        return (this.presentFlags & 16) != 0 ? this.values[4] : Integer.MAX_VALUE;
    }

    public final int getValue5OrDefault(int defaultValue) {
        return (this.presentFlags & 32) != 0 ? this.values[5] : defaultValue;
    }

    public final boolean isSet(int i) {
        return (this.presentFlags & (1 << i)) != 0;
    }

    public final void merge(Settings other) {
        Intrinsics.checkNotNullParameter(other, "other");
        for (int i = 0; i < 10; i++) {
            if (other.isSet(i)) {
                set(i, other.valueAt(i));
            }
        }
    }

    /**
     * Indices outside 0 to 9 are ignored without error; returns this so calls can be chained.
     */
    public final Settings set(int i, int value) {
        if (i >= 0 && i < this.values.length) {
            this.presentFlags |= (1 << i);
            this.values[i] = value;
        }
        return this;
    }

    /**
     * Counts set slots, not writes: setting the same slot twice counts once.
     */
    public final int size() {
        return Integer.bitCount(this.presentFlags);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
