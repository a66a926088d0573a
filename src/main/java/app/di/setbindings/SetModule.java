/*
 * Supplies an empty set, created through Kotlin's emptySet, for a set binding.
 */
package app.di.setbindings;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class SetModule {
    public final Set provideSet() {
        return SetsKt.emptySet();
    }
}
