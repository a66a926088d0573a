/*
 * Dagger factory for an AccountBinding built from a ConfigSource provider; get() delegates to
 * provideInstance, which resolves the provider and then calls proxyProvide with no module
 * instance.
 */
package app.account.factory;

import bindings.AccountBinding;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sources.ConfigSource;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProviderFactory implements dagger.internal.Factory<AccountBinding> {

    public final dagger.internal.Provider<ConfigSource> dependencyProvider;

    public ProviderFactory(BaseProvider baseProvider, dagger.internal.Provider<ConfigSource> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static ProviderFactory create(BaseProvider baseProvider, dagger.internal.Provider<ConfigSource> dependencyProvider) {
        return new ProviderFactory(baseProvider, dependencyProvider);
    }

    // Always fails: no binding is provided.
    public static AccountBinding proxyProvide(BaseProvider baseProvider, ConfigSource dependency) {
        throw null;
    }

    @Override
    public AccountBinding get() {
        // Both get() and provideInstance() follow the same path, so either may be called.
        return provideInstance();
    }

    public AccountBinding provideInstance() {
        // The ConfigSource provider runs before proxyProvide, so its own exceptions surface first.
        return proxyProvide(null, this.dependencyProvider.get());
    }
}
