/*
 * Offers two static entry points that behave identically: each rejects null and returns a new
 * StringValue.
 */
package app.value;

public abstract class TextValueFactory {

    public static final StringValue create(String value) {
        value.getClass();
        return new StringValue(value);
    }

    public static final StringValue wrap(String value) {
        value.getClass();
        return new StringValue(value);
    }

}
