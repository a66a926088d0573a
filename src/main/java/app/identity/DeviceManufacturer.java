/*
 * Wraps a device manufacturer string as an immutable value, with equality, hash and text form all
 * delegated to static helpers that work on the raw string. Construction through of or the
 * constructor stores the string as given, and checkValue passes it through unchanged.
 */
package app.identity;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceManufacturer {
    public final String value;

    public static final DeviceManufacturer of(String value) {
        return new DeviceManufacturer(value);
    }

    public DeviceManufacturer(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static String checkValue(String value) {
        return value;
    }

    /**
     * Equal only to another DeviceManufacturer whose string matches null-safely; a plain String
     * never counts as equal.
     */
    public static boolean valueEquals(String value, Object obj) {
        if (!(obj instanceof DeviceManufacturer)) {
            return false;
        }
        if (!Intrinsics.areEqual(value, ((DeviceManufacturer) obj).getValue())) {
            return false;
        }
        return true;
    }

    public static final boolean stringsEqual(String first, String second) {
        return Intrinsics.areEqual(first, second);
    }

    @Override
    public boolean equals(Object obj) {
        return valueEquals(this.value, obj);
    }

    public static int hashCodeImpl(String value) {
        // A null wrapped value would make this throw, so callers that hash must keep the value
        // non-null.
        return value.hashCode();
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    public static String toStringImpl(String value) {
        return "DeviceManufacturer(value=" + value + ')';
    }

    @Override
    public String toString() {
        return toStringImpl(this.value);
    }
}
