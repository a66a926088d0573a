/*
 * Dagger factory that builds a ValueSupplier on each get by resolving an EcpPushHandler and
 * passing it to the module's provideFlow.
 */
package app.injection4;

import app.ecp.push.EcpPushHandler;
import app.provider5.ValueSupplier;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory implements Factory<ValueSupplier> {
    public final LicensingFlowProvider module;

    public final Provider<EcpPushHandler> provider;

    public ServiceFactory(LicensingFlowProvider module, Provider<EcpPushHandler> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ServiceFactory create(LicensingFlowProvider module,
            Provider<EcpPushHandler> provider) {
        return new ServiceFactory(module, provider);
    }

    public static ValueSupplier provide(LicensingFlowProvider instance, EcpPushHandler provider) {
        // checkNotNullFromProvides rejects a null flow with a NullPointerException, so this
        // binding never injects null.
        return Preconditions.checkNotNullFromProvides(instance.provideFlow(provider));
    }

    @Override
    public ValueSupplier get() {
        // The handler is fetched from its provider on every call, so how often a new handler is
        // made is decided by that provider, not here.
        return provide(module, provider.get());
    }
}
