/*
 * Supplies an AccountSyncApi by taking an AccountSync from the stored provider and passing it to
 * the module's provideBinding. create and the constructor only store the module and provider.
 * Nothing is resolved until get() runs proxyProvide with a fresh provider value.
 */
package app.account.factory;

import app.accountsync.AccountSync;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import syncapi.AccountSyncApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProvideBindingFactory implements dagger.internal.Factory<AccountSyncApi> {
    public final dagger.internal.Provider<AccountSync> sourceProvider;
    public final ProviderModule module;

    public ProvideBindingFactory(ProviderModule module, dagger.internal.Provider<AccountSync> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static ProvideBindingFactory create(ProviderModule module, dagger.internal.Provider<AccountSync> sourceProvider) {
        return new ProvideBindingFactory(module, sourceProvider);
    }

    /**
     * Static, so a caller that already holds an AccountSync can skip the provider. If
     * provideBinding returns null, checkNotNullFromProvides throws instead of passing it on.
     */
    public static AccountSyncApi proxyProvide(ProviderModule instance, AccountSync source) {
        return (AccountSyncApi) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBinding(source));
    }

    @Override
    public AccountSyncApi get() {
        // The source provider is read on every call, so each result is whatever that provider
        // yields.
        return proxyProvide(this.module, this.sourceProvider.get());
    }
}
