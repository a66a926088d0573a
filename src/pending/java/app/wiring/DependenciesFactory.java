/*
 * Dagger factory for Dependencies that keeps one Provider per constructor argument. Each get call
 * pulls a value from every provider and passes them, in constructor order, to newInstance. create
 * wraps a set of providers in a factory for component code, while newInstance is the plain
 * construction path used when the values are already at hand.
 */
package app.wiring;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.http.HttpClient;

import security.digest.DigestInput;
import app.storage3.ByteHolder;
import app.storage3.CacheStore;
import app.storage3.StoreHolder;
import kit.adapters.KitAdapter;
import threading.ConfigProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DependenciesFactory implements Factory<Dependencies> {
    public final Provider<HttpClient> clientProvider;

    public final Provider<DigestInput> resolverProvider;

    public final Provider<ByteHolder> schedulerProvider;

    public final Provider<CacheStore> cacheProvider;

    public final Provider<StoreHolder> settingsProvider;

    public final Provider<KitAdapter> loggerProvider;

    public final Provider<ConfigProvider> analyticsProvider;

    /**
     * Stores the providers without checking them, so a null provider fails only when get calls it.
     */
    public DependenciesFactory(Provider<HttpClient> clientProvider, Provider<DigestInput> resolverProvider, Provider<ByteHolder> schedulerProvider, Provider<CacheStore> cacheProvider, Provider<StoreHolder> settingsProvider, Provider<KitAdapter> loggerProvider, Provider<ConfigProvider> analyticsProvider) {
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
        // Providers are called in argument order, and a new Dependencies is built on every call. A
        // null from any provider is rejected by the Dependencies constructor.
        return newInstance(clientProvider.get(), resolverProvider.get(), schedulerProvider.get(), cacheProvider.get(), settingsProvider.get(), loggerProvider.get(), analyticsProvider.get());
    }

    public static DependenciesFactory create(Provider<HttpClient> clientProvider, Provider<DigestInput> resolverProvider, Provider<ByteHolder> schedulerProvider, Provider<CacheStore> cacheProvider, Provider<StoreHolder> settingsProvider, Provider<KitAdapter> loggerProvider, Provider<ConfigProvider> analyticsProvider) {
        return new DependenciesFactory(clientProvider, resolverProvider, schedulerProvider, cacheProvider, settingsProvider, loggerProvider, analyticsProvider);
    }

    public static Dependencies newInstance(HttpClient client, DigestInput resolver, ByteHolder scheduler, CacheStore cache, StoreHolder settings, KitAdapter logger, ConfigProvider analytics) {
        // Direct constructor call with no provider involved, so the caller supplies every value.
        return new Dependencies(client, resolver, scheduler, cache, settings, logger, analytics);
    }
}
