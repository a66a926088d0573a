/*
 * A Dagger factory that builds a new ScopedViewModel on each get, taking a ScopedSource from the
 * stored provider. The field holds a raw Provider, so get casts its result. The static of method
 * types the provider as ScopedSource, but the public constructor accepts any Provider.
 */
package app.viewmodel2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import source.ScopedSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScopedViewModelFactory implements Factory<ScopedViewModel> {
    public final Provider provider;

    public ScopedViewModelFactory(Provider provider) {
        this.provider = provider;
    }

    public static ScopedViewModelFactory of(Provider<ScopedSource> provider) {
        return new ScopedViewModelFactory(provider);
    }

    public static ScopedViewModel newInstance(ScopedSource source) {
        return new ScopedViewModel(source);
    }

    @Override
    public ScopedViewModel get() {
        // A provider that yields some other type fails at this cast with ClassCastException.
        return newInstance((ScopedSource) this.provider.get());
    }
}
