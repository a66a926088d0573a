/*
 * Supplies BrowserLookup instances for Dagger: get() pulls a BrowserRepository from the provider
 * and passes it to newInstance, which together with create is also exposed as a static entry
 * point.
 */
package app.browser4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata records Singleton, yet get() itself builds a new BrowserLookup on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BrowserLookupFactory implements Factory<BrowserLookup> {
    public final Provider<BrowserRepository> provider;

    public BrowserLookupFactory(Provider<BrowserRepository> provider) {
        this.provider = provider;
    }

    public static BrowserLookupFactory create(Provider<BrowserRepository> provider) {
        return new BrowserLookupFactory(provider);
    }

    public static BrowserLookup newInstance(BrowserRepository repository) {
        return new BrowserLookup(repository);
    }

    @Override
    public BrowserLookup get() {
        return newInstance(this.provider.get());
    }
}
