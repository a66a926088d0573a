/*
 * Returns non-null text unchanged; null throws a NullPointerException with no message.
 */
package app.devicecode2;

public abstract class StringChecks {
    public static String checkNotNull(String text) {
        if (text != null) {
            return text;
        }
        throw new NullPointerException();
    }
}
