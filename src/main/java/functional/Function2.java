/*
 * Single-method interface mapping a value to a value of the same type.
 */
package functional;

public interface Function2<T> {

    T apply(T t);
}
