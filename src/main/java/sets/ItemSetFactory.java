/*
 * Dagger factory that exposes the set from EmptyItemSource as an injectable Set of ItemProvider,
 * asking the source again and checking for null on every get.
 */
package sets;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItemSetFactory implements Factory<Set<ItemProvider>> {
    public final EmptyItemSource source;

    public ItemSetFactory(EmptyItemSource emptyItemSource) {
        this.source = emptyItemSource;
    }

    public static Set<ItemProvider> provideItems(EmptyItemSource emptyItemSource) {
        // A null from the source throws here instead of entering the graph; with EmptyItemSource
        // the result is always an empty set.
        return (Set) Preconditions.checkNotNullFromProvides(emptyItemSource.getItems());
    }

    public static ItemSetFactory create(EmptyItemSource emptyItemSource) {
        return new ItemSetFactory(emptyItemSource);
    }

    @Override // dagger.internal.Provider
    public Set<ItemProvider> get() {
        return provideItems(this.source);
    }
}
