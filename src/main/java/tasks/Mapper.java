/*
 * Single-method untyped function turning one object into another.
 */
package tasks;

public interface Mapper {
    Object apply(Object obj);
}
