/*
 * Wraps a non-null string as a Koin qualifier value. Equality and hash code follow the wrapped
 * string, and toString returns it unchanged, so two instances with the same text are
 * interchangeable.
 */
package app.value;

import kotlin.jvm.internal.Intrinsics;

public final class StringValue implements ValueHolder {
    private final String value;

    public StringValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return getValue();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StringValue)) return false;
        if (!Intrinsics.areEqual(value, ((StringValue)other).value)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
