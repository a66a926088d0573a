/*
 * Dagger-generated factory that builds a DependencyProvider from a RequestDependencies provider.
 * get pulls a RequestDependencies from the provider on each call and wraps it in a new
 * DependencyProvider through newInstance. Nothing here caches the result.
 */
package app.injection2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DependencyProviderFactory implements Factory<DependencyProvider> {
    public final Provider<RequestDependencies> provider;

    public DependencyProviderFactory(Provider<RequestDependencies> provider) {
        this.provider = provider;
    }

    /**
     * Static equivalent of the constructor; stores the provider without resolving it.
     */
    public static DependencyProviderFactory create(Provider<RequestDependencies> provider) {
        return new DependencyProviderFactory(provider);
    }

    public static DependencyProvider newInstance(RequestDependencies dependencies) {
        return new DependencyProvider(dependencies);
    }

    @Override
    public DependencyProvider get() {
        // The provider is resolved here rather than at construction, so each get call may receive
        // a different RequestDependencies.
        return newInstance(this.provider.get());
    }
}
