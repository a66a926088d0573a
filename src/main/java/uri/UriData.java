package uri;

import kotlin.jvm.internal.Intrinsics;

/**
 * A class whose {@link #value} field represents some arbitrary text
 * or data contained in a URI.
 */
public final class UriData {

    public final String value;

    /**
     * The constructor accepts null; validate is the separate null check.
     */
    public UriData(final String value) {
        this.value = value;
    }

    /**
     * Creates a new {@link UriData} instance from a {@link String}.
     *
     * @param string the {@link String} to wrap
     * @return the {@link UriData} object
     */
    public static final UriData of(
            final String string) {

        return new UriData(string);
    }

    public static String validate(final String value) {
        value.getClass();
        return value;
    }

    /**
     * Only another UriData with an equal value matches; any other type, null included, gives
     * false.
     */
    public static boolean valueEquals(final String value, final Object other) {
        if (!(other instanceof UriData)) {
            return false;
        }
        if (!Intrinsics.areEqual(value, ((UriData) other).getValue())) {
            return false;
        }
        return true;
    }

    /**
     * Needs a non-null value, since value.hashCode() throws NullPointerException on null.
     */
    public static int valueHashCode(final String value) {
        return value.hashCode();
    }

    public static String valueToString(final String value) {
        return "UriData(value=" + value + ")";
    }

    @Override
    public boolean equals(final Object other) {
        return valueEquals(value, other);
    }

    public final String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return valueHashCode(value);
    }

    @Override
    public String toString() {
        return valueToString(value);
    }
}
