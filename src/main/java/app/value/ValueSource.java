/*
 * Declares a single string accessor, which StringValue implements.
 */
package app.value;

public interface ValueSource {
    public abstract String getValue();
}
