/*
 * Dagger factory for LicenseAlertLoader that forwards to CacheModule.provideCache, a Koin lookup,
 * and caches nothing, so each get() repeats the lookup.
 */
package app.provider;

import app.license5.LicenseAlertLoader;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CacheFactory implements dagger.internal.Factory<LicenseAlertLoader> {
    public final CacheModule module;

    public CacheFactory(CacheModule module) {
        this.module = module;
    }

    public static CacheFactory create(CacheModule module) {
        return new CacheFactory(module);
    }

    public static LicenseAlertLoader provideCache(CacheModule module) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // null never enters the graph.
        return (LicenseAlertLoader) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCache());
    }

    @Override
    public LicenseAlertLoader get() {
        return provideCache(this.module);
    }
}
