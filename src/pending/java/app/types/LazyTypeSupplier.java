/*
 * Wraps a stored l_2 as a no-argument function; invoke returns l_2.S applied to it.
 */
package app.types;

import app.types.l_2;

public class LazyTypeSupplier implements kotlin.jvm.functions.Function0 {

    public final l_2 supplier;

    public LazyTypeSupplier(l_2 supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object invoke() {
        return l_2.S(supplier);
    }
}
