/*
 * Supplier of Object that also exposes a following supplier through getNext.
 */
package util.checks;

public interface ChainedSupplier extends Supplier<Object> {
    Supplier<?> getNext();
}
