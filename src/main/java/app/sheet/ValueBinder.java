package app.sheet;

import android.os.Binder;

// Carries an arbitrary object through a Bundle as a binder.
public final class ValueBinder extends Binder {
    /**
     * Kept by reference and never parcelled; getValue returns the same instance.
     */
    private final Object value;

    public ValueBinder(Object obj) {
        this.value = obj;
    }

    public final Object getValue() {
        return this.value;
    }
}
