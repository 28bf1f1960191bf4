/*
 * Wraps any object in a Bundle under one fixed key by holding it in a ValueBinder; a null object
 * gives a null Bundle.
 */
package app.sheet;

import android.os.Bundle;

public abstract class BundleHelper {
    public static final Bundle wrap(Object obj) {
        Bundle bundle;
        if (obj == null) {
            bundle = null;
        } else {
            bundle = new Bundle();
            bundle.putBinder("default_bundle_key", new ValueBinder(obj));
        }
        return bundle;
    }
}
