/*
 * Wraps a single string value and also offers static helpers that apply the same equality, hashing
 * and text rules to a bare string, which other classes call on their own raw string fields. The
 * instance overrides pass the stored value to those helpers, so both forms agree.
 */
package auth.qrcode;

import kotlin.jvm.internal.Intrinsics;

public final class QrCode {
    public final String value;

    public QrCode(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public static final QrCode of(String value) {
        return new QrCode(value);
    }

    // Static forms below work on the unboxed string value.
    public static String constructorImpl(String value) {
        return value;
    }

    public static boolean equalsImpl(String value, Object other) {
        if (!(other instanceof QrCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(value, ((QrCode) other).getValue())) {
            return false;
        }
        return true;
    }

    public static final boolean equalsImpl0(String first, String second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Requires a non-null value, because a null string throws NullPointerException here even
     * though the equality helpers accept null.
     */
    public static int hashCodeImpl(String value) {
        return value.hashCode();
    }

    /**
     * For value "abc" this returns "QrCode(value=abc)".
     */
    public static String toStringImpl(String value) {
        return "QrCode(value=" + value + ")";
    }

    @Override
    public boolean equals(Object other) {
        return equalsImpl(this.value, other);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    @Override
    public String toString() {
        return toStringImpl(this.value);
    }
}
