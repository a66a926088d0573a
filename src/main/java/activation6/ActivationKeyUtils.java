/*
 * Static helpers for a key held as a plain String: a null check, equality, a hash and a
 * descriptive text form, each handed off to String, Objects or Kotlin intrinsics.
 */
package activation6;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivationKeyUtils {
    public static String checkNotNull(String value) {
        Objects.requireNonNull(value);
        return value;
    }

    public static final boolean valuesEqual(String thisValue, String thatValue) {
        return Intrinsics.areEqual(thisValue, thatValue);
    }

    public static int hashKey(String value) {
        return value.hashCode();
    }

    public static String describeKey(String value) {
        return "ActivationKey(value=" + value + ")";
    }
}
