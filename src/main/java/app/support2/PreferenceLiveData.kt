/*
 * Exposes one SharedPreferences entry as LiveData: while observed, the value is read once and then
 * re-read whenever the listener reports a change to the same key, and once unobserved the listener
 * is removed.
 */
package app.support2

import android.content.SharedPreferences

import androidx.lifecycle.LiveData

class PreferenceLiveData(
    private val prefs: SharedPreferences,
    private val key: String,
    private var defaultValue: Any?,
) : LiveData<Any?>() {

    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        onPreferenceChanged(sharedPreferences, key)
    }

    private fun onPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == this.key) {
            value = readValue(defaultValue)
        }
    }

    /**
     * The default's runtime type picks the getter, e.g. 0 calls getInt and 0L calls getLong; a
     * null or Double default throws IllegalStateException.
     */
    private fun readValue(o: Any?): Any? {
        return when (o) {
            is Int -> prefs.getInt(key, o)
            is Long -> prefs.getLong(key, o)
            is Float -> prefs.getFloat(key, o)
            is String -> prefs.getString(key, o)
            is Boolean -> prefs.getBoolean(key, o)
            else -> error("This type $o can not by stored into Preferences")
        }
    }

    override fun onActive() {
        super.onActive()
        // Read before registering, so a change made while inactive still reaches a new observer.
        value = readValue(defaultValue)
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }
}
