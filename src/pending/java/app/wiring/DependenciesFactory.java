package app.wiring;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.l_2;

import app.http.HttpClient;

import security.digest.DigestInput;
import app.storage3.ByteHolder;
import app.storage3.CacheStore;
import app.storage3.StoreHolder;
import kit.adapters.KitAdapter;
import app.config.ConfigProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DependenciesFactory implements f_2<Dependencies> {
    public final l_2<HttpClient> clientProvider;

    public final l_2<DigestInput> resolverProvider;

    public final l_2<ByteHolder> schedulerProvider;

    public final l_2<CacheStore> cacheProvider;

    public final l_2<StoreHolder> settingsProvider;

    public final l_2<KitAdapter> loggerProvider;

    public final l_2<ConfigProvider> analyticsProvider;

    /**
     * Providers are stored unchecked. A null provider surfaces only when get() dereferences it.
     */
    public DependenciesFactory(l_2<HttpClient> clientProvider, l_2<DigestInput> resolverProvider, l_2<ByteHolder> schedulerProvider, l_2<CacheStore> cacheProvider, l_2<StoreHolder> settingsProvider, l_2<KitAdapter> loggerProvider, l_2<ConfigProvider> analyticsProvider) {
        this.clientProvider = clientProvider;
        this.resolverProvider = resolverProvider;
        this.schedulerProvider = schedulerProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Dependencies get() {
        // Resolves all seven providers on every call, in constructor parameter order. A null value
        // from any of them makes the Dependencies constructor throw NullPointerException.
        return newInstance(clientProvider.get(), resolverProvider.get(), schedulerProvider.get(), cacheProvider.get(), settingsProvider.get(), loggerProvider.get(), analyticsProvider.get());
    }

    public static DependenciesFactory create(l_2<HttpClient> clientProvider, l_2<DigestInput> resolverProvider, l_2<ByteHolder> schedulerProvider, l_2<CacheStore> cacheProvider, l_2<StoreHolder> settingsProvider, l_2<KitAdapter> loggerProvider, l_2<ConfigProvider> analyticsProvider) {
        return new DependenciesFactory(clientProvider, resolverProvider, schedulerProvider, cacheProvider, settingsProvider, loggerProvider, analyticsProvider);
    }

    /**
     * Parameter order must match the Dependencies constructor exactly. Several neighbouring types
     * are distinct but easy to swap when editing by hand.
     */
    public static Dependencies newInstance(HttpClient client, DigestInput resolver, ByteHolder scheduler, CacheStore cache, StoreHolder settings, KitAdapter logger, ConfigProvider analytics) {
        return new Dependencies(client, resolver, scheduler, cache, settings, logger, analytics);
    }
}
