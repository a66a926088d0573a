/*
 * Marker for objects that can be disposed; the default dispose does nothing.
 */
package app.inject2;

public interface Disposable {
    default void dispose() {}
}
