/*
 * Property delegate that exposes one SharedPreferences key as a PreferenceLiveData built from the
 * key, default and preferences passed to the constructor.
 */
package app.support2;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class PrefLiveDataDelegate {
    private final Object defaultValue;
    private final String key;
    /**
     * Null until the first getLiveData call, then holds the single instance handed out on every
     * later call.
     */
    private LiveData liveData;
    private final SharedPreferences preferences;

    public PrefLiveDataDelegate(String fieldKey, Object defaultValue, SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(fieldKey, "fieldKey");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.key = fieldKey;
        this.defaultValue = defaultValue;
        this.preferences = preferences;
    }

    // The LiveData is created on first access and reused afterwards.
    public LiveData getLiveData(Object obj, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // The property argument only has to be non-null; it does not choose the key, so every
        // property using this delegate gets the same LiveData.
        if (this.liveData == null) {
            this.liveData = new PreferenceLiveData(this.preferences, this.key, this.defaultValue);
        }
        LiveData liveData = this.liveData;
        Intrinsics.checkNotNull(liveData);
        return liveData;
    }
}
