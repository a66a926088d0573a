/*
 * Generic single-method source of a value of type T.
 */
package util.checks;

public interface Supplier<T> {
    T get();
}
