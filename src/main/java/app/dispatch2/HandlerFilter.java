/*
 * Filter that tests a string value against a target type; it stays enabled unless an
 * implementation overrides isEnabled.
 */
package app.dispatch2;

public interface HandlerFilter {
    boolean accepts(String value);

    Class getTargetType();

    default boolean isEnabled() {
        return true;
    }
}
