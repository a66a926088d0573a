/*
 * Wraps a non-null string as a ValueSource with value equality. equals and hashCode use only the
 * wrapped string, and toString returns it unchanged through getValue.
 */
package app.value;

import kotlin.jvm.internal.Intrinsics;

public final class StringValue implements ValueSource {

    public final String value;

    public StringValue(String value) {
        // Throws NullPointerException on null, so value is never null afterwards and hashCode
        // cannot fail.
        value.getClass();
        this.value = value;
    }

    @Override
    public boolean equals(Object lhs) {
        if (this == lhs) {
            return true;
        }
        if (!(lhs instanceof StringValue)) {
            return false;
        }
        StringValue other = (StringValue) lhs;
        if (!Intrinsics.areEqual(value, other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return getValue();
    }

}
