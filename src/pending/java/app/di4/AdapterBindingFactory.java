/*
 * Builds the AdapterContract binding from a PlaceholderResolver. get() pulls the resolver from its
 * provider and hands it, with the module, to the static provide, which calls identityOf and throws
 * NullPointerException if the result is null.
 */
package app.di4;

import analytics.PlaceholderResolver;
import app.help.AdapterContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * AdapterContract binding backed by ServiceFactoryHolder.identityOf, which returns the
 * PlaceholderResolver itself. The contract and the resolver are therefore the same object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdapterBindingFactory implements Factory<AdapterContract> {
    public final Provider<PlaceholderResolver> providerProvider;

    public final ServiceFactoryHolder module;

    public AdapterBindingFactory(ServiceFactoryHolder module,
                                 Provider<PlaceholderResolver> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public AdapterContract get() {
        // The resolver is requested again on every call. Whether repeated calls see the same
        // resolver depends only on how providerProvider is scoped, not on this class.
        return provide(module, providerProvider.get());
    }

    /**
     * Same as calling the constructor; the module and provider are stored as given, unchecked.
     */
    public static AdapterBindingFactory create(ServiceFactoryHolder module,
                                               Provider<PlaceholderResolver> providerProvider) {
        return new AdapterBindingFactory(module, providerProvider);
    }

    public static AdapterContract provide(ServiceFactoryHolder instance,
                                          PlaceholderResolver provider) {
        // A null resolver fails inside identityOf with NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.identityOf(provider));
    }
}
