/*
 * A Dagger factory that builds a NavigatorHostFactory around an owner taken from the wrapped
 * provider. create wraps a provider, and newInstance builds the object directly from an owner.
 */
package app.navigation3;

import androidx.lifecycle.u0_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NavigatorHostFactoryProvider implements Factory<NavigatorHostFactory> {
    public final Provider provider;

    public NavigatorHostFactoryProvider(Provider provider) {
        this.provider = provider;
    }

    public static NavigatorHostFactoryProvider create(Provider<u0_2> provider) {
        return new NavigatorHostFactoryProvider(provider);
    }

    public static NavigatorHostFactory newInstance(u0_2 owner) {
        return new NavigatorHostFactory(owner);
    }

    @Override
    public NavigatorHostFactory get() {
        // Nothing is cached: each get() asks the provider for an owner again and returns a new
        // NavigatorHostFactory.
        return newInstance((u0_2) this.provider.get());
    }
}
