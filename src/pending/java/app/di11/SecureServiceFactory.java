/*
 * Dagger factory that builds a CacheHolder through ServiceModule.provideSecureClient, working like
 * the client factory but from a ViewStateFlow and a PrivacyNavigator.
 */
package app.di11;

import app.info.PrivacyNavigator;
import app.info.ViewStateFlow;
import app.feature.model.CacheHolder;
import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SecureServiceFactory implements Factory<CacheHolder> {
    public final Provider<PrivacyNavigator> settingsProvider;

    public final Provider<ViewStateFlow> secureClientProvider;

    public final ServiceModule module;

    public SecureServiceFactory(ServiceModule module, Provider<ViewStateFlow> secureClientProvider, Provider<PrivacyNavigator> settingsProvider) {
        super();
        this.module = module;
        this.secureClientProvider = secureClientProvider;
        this.settingsProvider = settingsProvider;
    }

    public static SecureServiceFactory create(ServiceModule module, Provider<ViewStateFlow> secureClientProvider, Provider<PrivacyNavigator> settingsProvider) {
        return new SecureServiceFactory(module, secureClientProvider, settingsProvider);
    }

    @Override
    public CacheHolder get() {
        // The ViewStateFlow is fetched eagerly on each call, while the PrivacyNavigator provider
        // is wrapped in DoubleCheck.lazy, so it is created at most once per returned holder, on
        // the first Lazy.get.
        return SecureServiceFactory.proxyProvideSecureClient(this.module, this.secureClientProvider.get(), DoubleCheck.lazy(this.settingsProvider));
    }

    public static CacheHolder proxyProvideSecureClient(ServiceModule module, ViewStateFlow viewStateFlow, Lazy<PrivacyNavigator> privacyNavigator) {
        // A null holder from the module method fails here with a NullPointerException instead of
        // being injected.
        return (CacheHolder)Preconditions.checkNotNullFromProvides(module.provideSecureClient(viewStateFlow, privacyNavigator));
    }
}
