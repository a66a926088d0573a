/*
 * Holds a single string and routes equality, hashing and text form through static helpers on that
 * raw string, so boxed and unboxed values follow the same rules.
 */
package app.backup;

// Value wrapper around a category name, with static helpers that work on the raw value.
public final class PreferenceCategory {
    public final String value;

    public PreferenceCategory(String value) {
        this.value = value;
    }

    public static final PreferenceCategory boxImpl(String v) {
        return new PreferenceCategory(v);
    }

    public static String constructorImpl(String value) {
        return value;
    }

    /**
     * The result is true only when p2 is a PreferenceCategory with an equal value; a plain String
     * with the same text gives false.
     */
    public static boolean equalsImpl(String p1, Object p2) {
        if (!(p2 instanceof PreferenceCategory)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(p1, ((PreferenceCategory) p2).unboxImpl());
    }

    /**
     * This fails on a null value, so any instance that gets hashed needs a non-null string.
     */
    public static int hashCodeImpl(String p0) {
        return p0.hashCode();
    }

    public static String toStringImpl(String p0) {
        return "UserPreferenceCategory(value=" + p0 + ")";
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.value, obj);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    @Override
    public String toString() {
        return toStringImpl(this.value);
    }

    public final String unboxImpl() {
        return this.value;
    }
}
