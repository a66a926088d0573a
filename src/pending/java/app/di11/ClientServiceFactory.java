/*
 * Dagger factory that builds a CacheHolder through ServiceModule.provideClient. Each get resolves
 * a LicenseStatusFlow at once and wraps the InfoNavigator provider in DoubleCheck.lazy, so the
 * navigator is created only when the holder first asks for it and is then reused through that
 * Lazy.
 */
package app.di11;

import app.info.InfoNavigator;
import app.info.LicenseStatusFlow;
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
public final class ClientServiceFactory implements Factory<CacheHolder> {
    public final Provider<InfoNavigator> settingsProvider;

    public final Provider<LicenseStatusFlow> clientProvider;

    public final ServiceModule module;

    public ClientServiceFactory(ServiceModule module, Provider<LicenseStatusFlow> clientProvider, Provider<InfoNavigator> settingsProvider) {
        super();
        this.module = module;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ClientServiceFactory create(ServiceModule module, Provider<LicenseStatusFlow> clientProvider, Provider<InfoNavigator> settingsProvider) {
        return new ClientServiceFactory(module, clientProvider, settingsProvider);
    }

    /**
     * Each call builds a new holder, since this factory caches nothing.
     */
    @Override
    public CacheHolder get() {
        return ClientServiceFactory.proxyProvideClient(this.module, this.clientProvider.get(), DoubleCheck.lazy(this.settingsProvider));
    }

    public static CacheHolder proxyProvideClient(ServiceModule module, LicenseStatusFlow licenseStatusFlow, Lazy<InfoNavigator> infoNavigator) {
        // checkNotNullFromProvides makes a null result from the module method fail here with a
        // NullPointerException rather than reach callers.
        return (CacheHolder)Preconditions.checkNotNullFromProvides(module.provideClient(licenseStatusFlow, infoNavigator));
    }
}
