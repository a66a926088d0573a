/*
 * Wraps a monitor identifier string as a value type and provides static helpers that apply the
 * same equality, hashing and text rules to a raw string. Other types, such as the success result,
 * can therefore keep a plain String and still compare and print it as an identifier.
 */
package app.monitor3;

import kotlin.jvm.internal.Intrinsics;

/**
 * Identifier of an app monitor, held as its string value.
 */
public final class AppMonitorId {
    public final String value;

    public AppMonitorId(String value) {
        this.value = value;
    }

    public static final AppMonitorId box(String value) {
        return new AppMonitorId(value);
    }

    /**
     * Returns the string unchanged, so a raw identifier needs no wrapper object.
     */
    public static String create(String value) {
        return value;
    }

    /**
     * True only when other is an AppMonitorId whose value equals this one, with two nulls counting
     * as equal.
     */
    public static boolean equalsOf(String value, Object other) {
        if (!(other instanceof AppMonitorId)) {
            return false;
        }
        if (!Intrinsics.areEqual(value, ((AppMonitorId) other).unbox())) {
            return false;
        }
        return true;
    }

    public static final boolean sameValue(String first, String second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int hashOf(String value) {
        // A null value throws NullPointerException here, unlike the equality helpers.
        return value.hashCode();
    }

    public static String toStringOf(String value) {
        return "AppMonitorId(value=" + value + ")";
    }

    @Override
    public boolean equals(Object other) {
        return equalsOf(value, other);
    }

    public final String unbox() {
        return value;
    }

    @Override
    public int hashCode() {
        return hashOf(value);
    }

    @Override
    public String toString() {
        return toStringOf(value);
    }
}
