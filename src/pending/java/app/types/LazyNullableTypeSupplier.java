/*
 * Wraps a stored l_2 as a no-argument function whose invoke returns l_2.W applied to it.
 */
package app.types;

import app.types.l_2;

public class LazyNullableTypeSupplier implements kotlin.jvm.functions.Function0 {

    public final l_2 supplier;

    public LazyNullableTypeSupplier(l_2 supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object invoke() {
        return l_2.W(supplier);
    }
}
