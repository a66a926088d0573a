package app.devicecode2;

import kotlin.jvm.internal.Intrinsics;

// Wraps a device code; the static helpers work on the unwrapped value.
public final class PublicDeviceCode {
    public final String value;

    public PublicDeviceCode(String value) {
        this.value = value;
    }

    /**
     * Wraps a raw value, and create returns that same value unwrapped.
     */
    public static final PublicDeviceCode box(String value) {
        return new PublicDeviceCode(value);
    }

    public static String create(String value) {
        return value;
    }

    /**
     * Equality needs another PublicDeviceCode, and values are compared through Intrinsics.areEqual. Null or any
     * other type is never equal.
     */
    public static boolean equalsValue(String value, Object other) {
        if (!(other instanceof PublicDeviceCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(value, ((PublicDeviceCode) other).getValue())) {
            return false;
        }
        return true;
    }

    public static int hashCodeValue(String value) {
        // Throws NullPointerException when value is null, while equalsValue does not.
        return value.hashCode();
    }

    public static String toStringValue(String value) {
        // For example, "AB12" becomes "PublicDeviceCode(value=AB12)".
        return "PublicDeviceCode(value=" + value + ")";
    }

    @Override
    public boolean equals(Object other) {
        return equalsValue(value, other);
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return hashCodeValue(value);
    }

    @Override
    public String toString() {
        return toStringValue(value);
    }
}
