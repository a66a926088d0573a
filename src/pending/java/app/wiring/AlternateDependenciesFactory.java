package app.wiring;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.l_2;

import security.digest.DigestInput;
import app.storage3.ByteHolder;
import app.http.HttpClient;
import app.storage3.CacheStore;
import app.storage3.StoreWrapper;
import kit.adapters.KitAlternateAdapter;
import app.config.ConfigProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AlternateDependenciesFactory implements f_2<AlternateDependencies> {
    public final l_2<HttpClient> clientProvider;

    public final l_2<DigestInput> resolverProvider;

    public final l_2<ByteHolder> schedulerProvider;

    public final l_2<CacheStore> cacheProvider;

    public final l_2<StoreWrapper> settingsProvider;

    public final l_2<KitAlternateAdapter> loggerProvider;

    public final l_2<ConfigProvider> analyticsProvider;

    /**
     * Providers are stored unchecked. A null provider fails only when get() calls it.
     */
    public AlternateDependenciesFactory(l_2<HttpClient> clientProvider, l_2<DigestInput> resolverProvider, l_2<ByteHolder> schedulerProvider, l_2<CacheStore> cacheProvider, l_2<StoreWrapper> settingsProvider, l_2<KitAlternateAdapter> loggerProvider, l_2<ConfigProvider> analyticsProvider) {
        this.clientProvider = clientProvider;
        this.resolverProvider = resolverProvider;
        this.schedulerProvider = schedulerProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public AlternateDependencies get() {
        // Each call resolves all seven providers afresh, in parameter order. A null value from any
        // provider makes the AlternateDependencies constructor throw NullPointerException.
        return newInstance(clientProvider.get(), resolverProvider.get(), schedulerProvider.get(), cacheProvider.get(), settingsProvider.get(), loggerProvider.get(), analyticsProvider.get());
    }

    public static AlternateDependenciesFactory create(l_2<HttpClient> clientProvider, l_2<DigestInput> resolverProvider, l_2<ByteHolder> schedulerProvider, l_2<CacheStore> cacheProvider, l_2<StoreWrapper> settingsProvider, l_2<KitAlternateAdapter> loggerProvider, l_2<ConfigProvider> analyticsProvider) {
        return new AlternateDependenciesFactory(clientProvider, resolverProvider, schedulerProvider, cacheProvider, settingsProvider, loggerProvider, analyticsProvider);
    }

    /**
     * Argument order must match AlternateDependencies; the StoreWrapper and KitAlternateAdapter
     * slots differ from Dependencies.
     */
    public static AlternateDependencies newInstance(HttpClient client, DigestInput resolver, ByteHolder scheduler, CacheStore cache, StoreWrapper settings, KitAlternateAdapter logger, ConfigProvider analytics) {
        return new AlternateDependencies(client, resolver, scheduler, cache, settings, logger, analytics);
    }
}
