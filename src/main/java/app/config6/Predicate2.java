/*
 * A single-method test that accepts or rejects any object.
 */
package app.config6;

public interface Predicate2 {
    boolean apply(Object obj);
}
