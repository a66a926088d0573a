/*
 * Supplies an AnalyticsStore. get() reads StoragePaths from the provider, and
 * CharonModule.provideStore builds a store rooted at the analytics subdirectory of the files path,
 * with the path ending in a separator. The result passes a null check before it is returned.
 */
package charon;

import analytics.AnalyticsStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import storage2.StoragePaths;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class CharonStoreFactory implements Factory<AnalyticsStore> {
    /**
     * Raw Provider whose value is cast to StoragePaths on each get().
     */
    public final Provider configProvider;

    public CharonStoreFactory(Provider configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public AnalyticsStore get() {
        // A new store is created on every get().
        return provideStore((StoragePaths) this.configProvider.get());
    }

    public static AnalyticsStore provideStore(StoragePaths crs) {
        return (AnalyticsStore) Preconditions.checkNotNullFromProvides(CharonModule.provideStore(crs));
    }

    public static CharonStoreFactory create(Provider<StoragePaths> configProvider) {
        return new CharonStoreFactory(configProvider);
    }
}
