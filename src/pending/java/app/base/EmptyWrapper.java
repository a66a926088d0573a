/*
 * Concrete Wrapper with no members of its own, built by Wrapper.Companion.createEmpty.
 */
package app.base;

public final class EmptyWrapper extends Wrapper {
}
