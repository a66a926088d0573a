/*
 * Dagger factory that builds a Service2 from a RegionResolver: get() pulls the resolver from the
 * injected provider, and ServiceModule.adapt wraps it in a new anonymous Service2. Each get() asks
 * the provider again and creates a fresh Service2.
 */
package app.provider;

import app.region.RegionResolver;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import service.Service2;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ServiceFactory implements dagger.internal.Factory<Service2> {
    public final ServiceModule module;
    /**
     * The field has the raw Provider type; create() fixes it to RegionResolver, and get() casts
     * the value back.
     */
    public final dagger.internal.Provider provider;

    public ServiceFactory(ServiceModule module, dagger.internal.Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ServiceFactory create(ServiceModule module, dagger.internal.Provider<RegionResolver> provider) {
        return new ServiceFactory(module, provider);
    }

    public static Service2 provideService(ServiceModule module, RegionResolver region) {
        return (Service2) dagger.internal.Preconditions.checkNotNullFromProvides(module.adapt(region));
    }

    @Override
    public Service2 get() {
        // adapt calls getClass on the resolver, so a null from the provider fails with a
        // NullPointerException before the null check on the result is reached.
        return provideService(this.module, (RegionResolver) this.provider.get());
    }
}
