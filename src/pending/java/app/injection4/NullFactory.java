/*
 * Dagger factory for ProviderValue: get calls resolve, which asks the EcpPushHandler provider for
 * an instance and passes it to provide together with null in place of the module.
 */
package app.injection4;

import app.ecp.push.EcpPushHandler;
import provider.ProviderValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NullFactory implements Factory<ProviderValue> {
    public final Provider<EcpPushHandler> provider;

    /**
     * The module argument exists to match the create signature and is not stored.
     */
    public NullFactory(NullModule module, Provider<EcpPushHandler> provider) {
        this.provider = provider;
    }

    public static NullFactory create(NullModule module, Provider<EcpPushHandler> provider) {
        return new NullFactory(module, provider);
    }

    public static ProviderValue provide(NullModule instance, EcpPushHandler provider) {
        // Always throws a NullPointerException.
        throw null;
    }

    public ProviderValue resolve() {
        // The handler is resolved from the provider before provide is entered.
        provide(null, provider.get());
        return null;
    }

    @Override
    public ProviderValue get() {
        resolve();
        return null;
    }
}
