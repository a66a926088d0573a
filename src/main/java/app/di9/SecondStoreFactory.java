/*
 * A Dagger factory that supplies SecondStoreApi by calling ProviderModule.provideSecondStore,
 * which returns the shared SecondStore instance. The get method passes the stored module to the
 * static provide method, so every request goes through the same null check.
 */
package app.di9;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import store.SecondStoreApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SecondStoreFactory implements Factory<SecondStoreApi> {
    public final ProviderModule module;

    public SecondStoreFactory(ProviderModule providerModule) {
        this.module = providerModule;
    }

    public static SecondStoreFactory create(ProviderModule providerModule) {
        return new SecondStoreFactory(providerModule);
    }

    public static SecondStoreApi provideSecondStore(ProviderModule providerModule) {
        // checkNotNullFromProvides throws if the module returns null, so null never reaches an
        // injection site.
        return Preconditions.checkNotNullFromProvides(providerModule.provideSecondStore());
    }

    @Override
    public SecondStoreApi get() {
        return provideSecondStore(this.module);
    }
}
