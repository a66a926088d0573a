package app.inject2;

import app.locator.Identified;

/**
 * The default clear2 is a no-op. ClearableRegistry calls it on every value while keeping the
 * bindings.
 */
public interface Clearable extends Identified {
    default void clear2() {}
}
