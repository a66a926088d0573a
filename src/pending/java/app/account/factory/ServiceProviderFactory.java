/*
 * Dagger factory for an ActivationBinding that depends on a SessionSource provider; get() goes
 * through provideInstance, which resolves that provider and calls proxyProvide with a null
 * ModuleBase.
 */
package app.account.factory;

import bindings.ActivationBinding;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sources.SessionSource;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServiceProviderFactory implements dagger.internal.Factory<ActivationBinding> {

    public final dagger.internal.Provider<SessionSource> dependencyProvider;

    public ServiceProviderFactory(ModuleBase moduleBase, dagger.internal.Provider<SessionSource> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static ServiceProviderFactory create(ModuleBase moduleBase, dagger.internal.Provider<SessionSource> dependencyProvider) {
        // Static entry point taking the same arguments as the constructor, in the same order.
        return new ServiceProviderFactory(moduleBase, dependencyProvider);
    }

    // Always fails: no binding is provided.
    public static ActivationBinding proxyProvide(ModuleBase moduleBase, SessionSource dependency) {
        throw null;
    }

    @Override
    public ActivationBinding get() {
        return provideInstance();
    }

    public ActivationBinding provideInstance() {
        // The SessionSource is obtained first, so a failure in its provider is reported before
        // proxyProvide runs.
        return proxyProvide(null, this.dependencyProvider.get());
    }
}
