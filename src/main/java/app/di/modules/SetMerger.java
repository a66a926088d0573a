/*
 * Merges two sets into a new read-only set built with the Kotlin set builder.
 */
package app.di.modules;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class SetMerger {
    public final <T> Set<T> union(Set<? extends T> first, Set<? extends T> second) {
        Set<T> mergedSet = SetsKt.createSetBuilder();
        // first is added before second, so an element equal to one already taken from first is not
        // added again.
        mergedSet.addAll(first);
        mergedSet.addAll(second);
        return SetsKt.build(mergedSet);
    }
}
