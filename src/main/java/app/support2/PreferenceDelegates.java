/*
 * Builds read/write property delegates that store boolean, int, nullable string and non-null
 * string values in SharedPreferences. Each delegate keeps no copy of the value. Every get reads
 * the preferences under the key that the key function returns for the property, falling back to
 * the given default, and every set writes through edit().apply(). The $default variants fill in
 * omitted arguments from a bit mask, with the property's own name as the default key.
 */
package app.support2;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public abstract class PreferenceDelegates {

    /**
     * Default key function: maps a property to its name, so a property called soundOn is stored
     * under the key soundOn.
     */
    static final class BoolPrefKeyGetter extends PropertyReference1Impl {
        public static final BoolPrefKeyGetter INSTANCE = new BoolPrefKeyGetter();

        BoolPrefKeyGetter() {
            super(KProperty.class, "name", "getName()Ljava/lang/String;", 0);
        }

        @Override
        public Object get(Object receiver) {
            // The receiver must be a KProperty; anything else throws ClassCastException.
            return ((KProperty) receiver).getName();
        }
    }

    public static final ReadWriteProperty booleanPref(final SharedPreferences preferences, final boolean defaultValue, final Function1 key) {
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        return new ReadWriteProperty() {
            @Override
            public void setValue(Object thisRef, KProperty property, Object value) {
                // Unboxes before delegating to the typed setter; a null or non-Boolean value
                // throws here.
                setValue(thisRef, property, ((Boolean) value).booleanValue());
            }

            @Override
            public Boolean getValue(Object thisRef, KProperty property) {
                // A null thisRef is rejected, so the delegate only serves properties that have an
                // owning object.
                Intrinsics.checkNotNullParameter(thisRef, "thisRef");
                Intrinsics.checkNotNullParameter(property, "property");
                SharedPreferences sharedPreferences = preferences;
                Function1 keyFunction = key;
                boolean fallback = defaultValue;
                // getBoolean returns the fallback when the key is absent, and throws
                // ClassCastException when a non-boolean value is stored under that key.
                return Boolean.valueOf(sharedPreferences.getBoolean((String) keyFunction.invoke(property), fallback));
            }

            public void setValue(Object thisRef, KProperty property, boolean value) {
                Intrinsics.checkNotNullParameter(thisRef, "thisRef");
                Intrinsics.checkNotNullParameter(property, "property");
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so an immediate getValue already sees the new value.
                preferences.edit().putBoolean((String) key.invoke(property), value).apply();
            }
        };
    }

    /**
     * Bit 1 of mask replaces defaultValue with false and bit 2 replaces key with the property-name
     * getter; marker is not read. For example, mask 3 yields booleanPref(prefs, false, name
     * getter), while mask 2 keeps the passed default.
     */
    public static ReadWriteProperty booleanPref$default(SharedPreferences sharedPreferences, boolean defaultValue, Function1 key, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = false;
        }
        if ((mask & 2) != 0) {
            key = BoolPrefKeyGetter.INSTANCE;
        }
        return booleanPref(sharedPreferences, defaultValue, key);
    }

    /**
     * Same name-as-key function as BoolPrefKeyGetter, used by intPref$default.
     */
    static final class IntPrefKeyGetter extends PropertyReference1Impl {
        public static final IntPrefKeyGetter INSTANCE = new IntPrefKeyGetter();

        IntPrefKeyGetter() {
            super(KProperty.class, "name", "getName()Ljava/lang/String;", 0);
        }

        @Override
        public Object get(Object receiver) {
            return ((KProperty) receiver).getName();
        }
    }

    public static final ReadWriteProperty intPref(final SharedPreferences preferences, final int defaultValue, final Function1 key) {
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        return new ReadWriteProperty() {
            @Override
            public void setValue(Object thisRef, KProperty property, Object value) {
                // Any Number is accepted and narrowed with intValue, so a Long 4294967297 would
                // store 1.
                setValue(thisRef, property, ((Number) value).intValue());
            }

            @Override
            public Integer getValue(Object thisRef, KProperty property) {
                Intrinsics.checkNotNullParameter(thisRef, "thisRef");
                Intrinsics.checkNotNullParameter(property, "property");
                SharedPreferences sharedPreferences = preferences;
                Function1 keyFunction = key;
                int fallback = defaultValue;
                // getInt returns the fallback for an absent key and throws ClassCastException if
                // the stored value is not an int.
                return Integer.valueOf(sharedPreferences.getInt((String) keyFunction.invoke(property), fallback));
            }

            public void setValue(Object thisRef, KProperty property, int value) {
                Intrinsics.checkNotNullParameter(thisRef, "thisRef");
                Intrinsics.checkNotNullParameter(property, "property");
                preferences.edit().putInt((String) key.invoke(property), value).apply();
            }
        };
    }

    /**
     * Bit 1 sets the default to 0; bit 2 uses the property name as key.
     */
    public static ReadWriteProperty intPref$default(SharedPreferences sharedPreferences, int defaultValue, Function1 key, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0;
        }
        if ((mask & 2) != 0) {
            key = IntPrefKeyGetter.INSTANCE;
        }
        return intPref(sharedPreferences, defaultValue, key);
    }

    static final class NullableStringPrefKeyGetter extends PropertyReference1Impl {
        public static final NullableStringPrefKeyGetter INSTANCE = new NullableStringPrefKeyGetter();

        NullableStringPrefKeyGetter() {
            super(KProperty.class, "name", "getName()Ljava/lang/String;", 0);
        }

        @Override
        public Object get(Object receiver) {
            return ((KProperty) receiver).getName();
        }
    }

    /**
     * defaultValue is not checked for null, so with a null default getValue returns null for an
     * absent key.
     */
    public static final ReadWriteProperty nullableStringPref(final SharedPreferences preferences, final String defaultValue, final Function1 key) {
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        return new ReadWriteProperty() {
            @Override
            public void setValue(Object thisRef, KProperty property, Object value) {
                setValue(thisRef, property, (String) value);
            }

            @Override
            public String getValue(Object thisRef, KProperty property) {
                Intrinsics.checkNotNullParameter(thisRef, "thisRef");
                Intrinsics.checkNotNullParameter(property, "property");
                return preferences.getString((String) key.invoke(property), defaultValue);
            }

            public void setValue(Object thisRef, KProperty property, String value) {
                Intrinsics.checkNotNullParameter(thisRef, "thisRef");
                Intrinsics.checkNotNullParameter(property, "property");
                // Passing null to putString is the same as removing the key, after which reads
                // fall back to the default.
                preferences.edit().putString((String) key.invoke(property), value).apply();
            }
        };
    }

    /**
     * Bit 1 sets the default to null; bit 2 uses the property name as key.
     */
    public static ReadWriteProperty nullableStringPref$default(SharedPreferences sharedPreferences, String defaultValue, Function1 key, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = null;
        }
        if ((mask & 2) != 0) {
            key = NullableStringPrefKeyGetter.INSTANCE;
        }
        return nullableStringPref(sharedPreferences, defaultValue, key);
    }

    static final class StringPrefKeyGetter extends PropertyReference1Impl {
        public static final StringPrefKeyGetter INSTANCE = new StringPrefKeyGetter();

        StringPrefKeyGetter() {
            super(KProperty.class, "name", "getName()Ljava/lang/String;", 0);
        }

        @Override
        public Object get(Object receiver) {
            return ((KProperty) receiver).getName();
        }
    }

    public static final ReadWriteProperty stringPref(final SharedPreferences preferences, final String defaultValue, final Function1 key) {
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        // Unlike nullableStringPref, the default here must be non-null.
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        Intrinsics.checkNotNullParameter(key, "key");
        return new ReadWriteProperty() {
            @Override
            public void setValue(Object thisRef, KProperty property, Object value) {
                setValue(thisRef, property, (String) value);
            }

            @Override
            public String getValue(Object thisRef, KProperty property) {
                Intrinsics.checkNotNullParameter(thisRef, "thisRef");
                Intrinsics.checkNotNullParameter(property, "property");
                String string = preferences.getString((String) key.invoke(property), defaultValue);
                // Any null from getString becomes the empty string, so this getter never returns
                // null.
                return string == null ? "" : string;
            }

            public void setValue(Object thisRef, KProperty property, String value) {
                Intrinsics.checkNotNullParameter(thisRef, "thisRef");
                Intrinsics.checkNotNullParameter(property, "property");
                // A null value is rejected, so this delegate never removes its key the way a null
                // write in nullableStringPref does.
                Intrinsics.checkNotNullParameter(value, "value");
                preferences.edit().putString((String) key.invoke(property), value).apply();
            }
        };
    }

    /**
     * Bit 1 sets the default to the empty string; bit 2 uses the property name as key.
     */
    public static ReadWriteProperty stringPref$default(SharedPreferences sharedPreferences, String defaultValue, Function1 key, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = "";
        }
        if ((mask & 2) != 0) {
            key = StringPrefKeyGetter.INSTANCE;
        }
        return stringPref(sharedPreferences, defaultValue, key);
    }
}
