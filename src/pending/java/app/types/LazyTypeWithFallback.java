/*
 * Binds an l_2 and a fallback function into a no-argument function; invoke passes both to l_2.T
 * and returns its result.
 */
package app.types;

import app.types.l_2;

public class LazyTypeWithFallback implements kotlin.jvm.functions.Function0 {

    public final l_2 supplier;

    public final kotlin.jvm.functions.Function0 fallback;

    public LazyTypeWithFallback(l_2 supplier, kotlin.jvm.functions.Function0 fallback) {
        this.supplier = supplier;
        this.fallback = fallback;
    }

    @Override
    public Object invoke() {
        return l_2.T(supplier, fallback);
    }
}
