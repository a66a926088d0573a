/*
 * Single-method contract through which an owner asks the implementer to tear itself down.
 */
package app.base3;

public interface LifecycleHandler {
    void destroy();
}
