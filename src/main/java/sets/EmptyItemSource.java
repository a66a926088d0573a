/*
 * Supplies an empty, read-only set of ItemProvider entries for injection.
 */
package sets;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class EmptyItemSource {
    public final Set<ItemProvider> getItems() {
        return (Set) SetsKt.emptySet();
    }
}
