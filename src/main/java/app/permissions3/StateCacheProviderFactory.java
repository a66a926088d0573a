/*
 * Dagger factory that builds a PermissionsViewModel around the FeatureStateCache from its
 * provider. No scope is recorded, so each get() makes a new view model; whether view models share
 * one cache depends on what that provider returns.
 */
package app.permissions3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StateCacheProviderFactory implements Factory<PermissionsViewModel> {
    /**
     * Raw Provider; get() casts its value to FeatureStateCache.
     */
    public final Provider provider;

    public StateCacheProviderFactory(Provider<FeatureStateCache> provider) {
        this.provider = provider;
    }

    public static StateCacheProviderFactory create(Provider<FeatureStateCache> provider) {
        return new StateCacheProviderFactory(provider);
    }

    public static PermissionsViewModel newInstance(FeatureStateCache cache) {
        return new PermissionsViewModel(cache);
    }

    @Override
    public PermissionsViewModel get() {
        return newInstance((FeatureStateCache) provider.get());
    }
}
