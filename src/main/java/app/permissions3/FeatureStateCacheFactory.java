/*
 * Dagger factory for FeatureStateCache: get() takes a PermissionChecker from the provider and
 * passes it to newInstance, which calls the constructor. Singleton scope is recorded as metadata
 * only, so this factory itself builds a new cache on every get().
 */
package app.permissions3;

import app.apps2.PermissionChecker;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FeatureStateCacheFactory implements Factory<FeatureStateCache> {
    /**
     * Raw Provider; get() casts its value to PermissionChecker.
     */
    public final Provider provider;

    public FeatureStateCacheFactory(Provider<PermissionChecker> provider) {
        this.provider = provider;
    }

    public static FeatureStateCacheFactory create(Provider<PermissionChecker> provider) {
        return new FeatureStateCacheFactory(provider);
    }

    public static FeatureStateCache newInstance(PermissionChecker store) {
        return new FeatureStateCache(store);
    }

    @Override
    public FeatureStateCache get() {
        return newInstance((PermissionChecker) provider.get());
    }
}
