package app.types;

import app.types.l_2;

public class LazyTypeWithFallback implements yq0.a_2 {

    public final l_2 supplier;

    public final yq0.a_2 fallback;

    public LazyTypeWithFallback(l_2 supplier, yq0.a_2 fallback) {
        this.supplier = supplier;
        this.fallback = fallback;
    }

    @Override
    public Object a() {
        // Hands supplier and fallback to l_2.T on every a call; nothing is cached.
        return l_2.T(supplier, fallback);
    }
}
