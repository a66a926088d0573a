/*
 * Supplier of Object that adds a separate getValue accessor.
 */
package util.checks;

public interface ObjectSupplier extends Supplier<Object> {
    Object getValue();
}
