/*
 * Dagger factory that builds AccountViewModel3 from five providers: list access filter, item
 * resolver, key provider, app store API and activation handler. The constructor only stores the
 * providers; get asks each one for a value at call time and passes them to newInstance, which
 * calls the AccountViewModel3 constructor. create is the static way to wrap a set of providers.
 */
package account.providers;

import app.rules2.ActivationHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.filter3.ItemResolver;
import app.filter3.ListAccessFilter;
import keys.KeyProvider;
import app.store.AppStoreApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DataAvailableFactory implements Factory<AccountViewModel3> {
    public DataAvailableFactory(Provider<ListAccessFilter> listAccessFilter, Provider<ItemResolver> itemResolver, Provider<KeyProvider> iKeyProvider, Provider<AppStoreApi> iAppStoreApi, Provider<ActivationHandler> activationHandler) {
        this.listAccessFilterProvider = listAccessFilter;
        this.itemResolverProvider = itemResolver;
        this.keyProviderProvider = iKeyProvider;
        this.appStoreApiProvider = iAppStoreApi;
        this.activationHandlerProvider = activationHandler;
    }

    public final Provider<ListAccessFilter> listAccessFilterProvider;
    public final Provider<ItemResolver> itemResolverProvider;
    public final Provider<KeyProvider> keyProviderProvider;
    public final Provider<AppStoreApi> appStoreApiProvider;
    public final Provider<ActivationHandler> activationHandlerProvider;

    @Override
    public AccountViewModel3 get() {
        // Providers are queried on every call rather than at construction, so each get builds a
        // new AccountViewModel3; whether the dependencies inside it are shared depends on each
        // provider's own scoping.
        return newInstance(this.listAccessFilterProvider.get(), this.itemResolverProvider.get(), this.keyProviderProvider.get(), this.appStoreApiProvider.get(), this.activationHandlerProvider.get());
    }

    public static DataAvailableFactory create(Provider<ListAccessFilter> listAccessFilter, Provider<ItemResolver> itemResolver, Provider<KeyProvider> iKeyProvider, Provider<AppStoreApi> iAppStoreApi, Provider<ActivationHandler> activationHandler) {
        return new DataAvailableFactory(listAccessFilter, itemResolver, iKeyProvider, iAppStoreApi, activationHandler);
    }

    /**
     * Lets callers that already hold the five dependencies build the view model directly, in the
     * same argument order that get uses.
     */
    public static AccountViewModel3 newInstance(ListAccessFilter listAccessFilter, ItemResolver itemResolver, KeyProvider iKeyProvider, AppStoreApi iAppStoreApi, ActivationHandler activationHandler) {
        return new AccountViewModel3(listAccessFilter, itemResolver, iKeyProvider, iAppStoreApi, activationHandler);
    }
}
