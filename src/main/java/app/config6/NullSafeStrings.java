/*
 * Replaces null with an empty string, once for any CharSequence and once for String.
 */
package app.config6;

public abstract class NullSafeStrings {
    public static CharSequence nullToEmpty(CharSequence charSequence) {
        return charSequence == null ? "" : charSequence;
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
