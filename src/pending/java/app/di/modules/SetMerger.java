package app.di.modules;

import java.util.Set;

import jq0.x0_2;

public final class SetMerger {
    public final <T> Set<T> union(Set<? extends T> first, Set<? extends T> second) {
        // An element present in both sets appears once. Neither input set is modified.
        Set<T> mergedSet = x0_2.b();
        mergedSet.addAll(first);
        mergedSet.addAll(second);
        return x0_2.a(mergedSet);
    }
}
