/*
 * A Dagger factory that supplies FirstStoreApi by calling ProviderModule.provideFirstStore, which
 * returns the shared FirstStore instance. The get method passes the stored module to the static
 * provide method, so every request goes through the same null check.
 */
package app.di9;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import store.FirstStoreApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirstStoreFactory implements Factory<FirstStoreApi> {
    public final ProviderModule module;

    public FirstStoreFactory(ProviderModule providerModule) {
        this.module = providerModule;
    }

    public static FirstStoreFactory create(ProviderModule providerModule) {
        return new FirstStoreFactory(providerModule);
    }

    public static FirstStoreApi provideFirstStore(ProviderModule providerModule) {
        // checkNotNullFromProvides throws if the module returns null, so null never reaches an
        // injection site.
        return Preconditions.checkNotNullFromProvides(providerModule.provideFirstStore());
    }

    @Override
    public FirstStoreApi get() {
        return provideFirstStore(this.module);
    }
}
