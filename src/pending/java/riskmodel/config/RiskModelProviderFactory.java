/*
 * Dagger factory for RiskModelProvider: it stores a provider of ConfigSource and, on each get(),
 * takes a source from it and passes it to newInstance, which calls the constructor.
 */
package riskmodel.config;

import app.config2.ConfigSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RiskModelProviderFactory implements Factory<RiskModelProvider> {
    public final Provider provider;

    public RiskModelProviderFactory(Provider provider) {
        this.provider = provider;
    }

    public static RiskModelProviderFactory create(Provider<ConfigSource> provider) {
        return new RiskModelProviderFactory(provider);
    }

    public static RiskModelProvider newInstance(ConfigSource configSource) {
        return new RiskModelProvider(configSource);
    }

    @Override
    public RiskModelProvider get() {
        // Nothing is cached here; every get() builds a new RiskModelProvider around whatever
        // source the provider returns.
        return newInstance((ConfigSource) this.provider.get());
    }
}
