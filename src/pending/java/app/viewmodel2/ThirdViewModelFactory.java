/*
 * A Dagger factory that builds a new ThirdViewModel on each get, taking a ThirdSource from the
 * stored provider. The field holds a raw Provider, so get casts its result. The static of method
 * types the provider as ThirdSource, but the public constructor accepts any Provider.
 */
package app.viewmodel2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import source.ThirdSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThirdViewModelFactory implements Factory<ThirdViewModel> {
    public final Provider provider;

    public ThirdViewModelFactory(Provider provider) {
        this.provider = provider;
    }

    public static ThirdViewModelFactory of(Provider<ThirdSource> provider) {
        return new ThirdViewModelFactory(provider);
    }

    public static ThirdViewModel newInstance(ThirdSource source) {
        return new ThirdViewModel(source);
    }

    @Override
    public ThirdViewModel get() {
        // A provider that yields some other type fails at this cast with ClassCastException.
        return newInstance((ThirdSource) this.provider.get());
    }
}
