/*
 * Wraps a package-name string. Its static helpers take the raw string, so holders such as
 * ApplicationInfo2 can store a plain String field and still get PackageName's equality, hash and
 * text form. The instance methods only forward their own value to those helpers.
 */
package application;

import kotlin.jvm.internal.Intrinsics;

public final class PackageName {
    public final String value;

    public PackageName(String value) {
        this.value = value;
    }

    // Static helpers work on the unboxed string value.
    public static final PackageName boxImpl(String value) {
        return new PackageName(value);
    }

    /**
     * The string comes back unchanged, with no validation or normalization.
     */
    public static String constructorImpl(String value) {
        return value;
    }

    public static boolean equalsImpl(String value, Object other) {
        // Only a boxed PackageName can match, so a raw String with the same text gives false;
        // equalsImpl0 is the string-to-string comparison.
        if (!(other instanceof PackageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(value, ((PackageName) other).getValue())) {
            return false;
        }
        return true;
    }

    public static final boolean equalsImpl0(String first, String second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int hashCodeImpl(String value) {
        // A null value throws NullPointerException here.
        return value.hashCode();
    }

    public static String toStringImpl(String value) {
        return "PackageName(value=" + value + ")";
    }

    public boolean equals(Object other) {
        return equalsImpl(this.value, other);
    }

    public final String getValue() {
        return this.value;
    }

    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    public String toString() {
        return toStringImpl(this.value);
    }
}
