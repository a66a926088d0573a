/*
 * Dagger factory for RegionResolver backed by AppModule.provideDependency. The static method lets
 * callers skip the factory object, and get() routes through it, so both paths share the same null
 * check.
 */
package app.provider;

import app.region.RegionResolver;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class DependencyFactory implements dagger.internal.Factory<RegionResolver> {
    public final AppModule module;

    public DependencyFactory(AppModule module) {
        this.module = module;
    }

    public static DependencyFactory create(AppModule module) {
        return new DependencyFactory(module);
    }

    public static RegionResolver provideDependency(AppModule module) {
        return (RegionResolver) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDependency());
    }

    @Override
    public RegionResolver get() {
        // No caching: every call asks AppModule again, and AppModule repeats the Koin lookup.
        return provideDependency(this.module);
    }
}
