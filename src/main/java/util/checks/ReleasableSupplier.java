/*
 * Extends functional2.Cancellable and declares no members of its own.
 */
package util.checks;

public interface ReleasableSupplier extends functional2.Cancellable {
}
