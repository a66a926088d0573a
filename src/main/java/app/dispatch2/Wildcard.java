/*
 * Empty marker interface that adds no members to the types that implement it.
 */
package app.dispatch2;

public interface Wildcard {

}
