/*
 * A Dagger factory that builds a new SecondViewModel on each get, taking a SecondSource from the
 * stored provider. The field holds a raw Provider, so get casts its result. The static of method
 * types the provider as SecondSource, but the public constructor accepts any Provider.
 */
package app.viewmodel2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import source.SecondSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SecondViewModelFactory implements Factory<SecondViewModel> {
    public final Provider provider;

    public SecondViewModelFactory(Provider provider) {
        this.provider = provider;
    }

    public static SecondViewModelFactory of(Provider<SecondSource> provider) {
        return new SecondViewModelFactory(provider);
    }

    public static SecondViewModel newInstance(SecondSource source) {
        return new SecondViewModel(source);
    }

    @Override
    public SecondViewModel get() {
        // A provider that yields some other type fails at this cast with ClassCastException.
        return newInstance((SecondSource) this.provider.get());
    }
}
