/*
 * Supplies AlternateDependencies in the Dagger factory form. create wraps seven providers, and get
 * takes one value from each and passes them to newInstance, which calls the constructor. Nothing
 * is cached, so every get call yields a new object built from whatever the providers return at
 * that moment.
 */
package app.wiring;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import security.digest.DigestInput;
import app.storage3.ByteHolder;
import app.http.HttpClient;
import app.storage3.CacheStore;
import app.storage3.StoreWrapper;
import kit.adapters.KitAlternateAdapter;
import threading.ConfigProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AlternateDependenciesFactory implements Factory<AlternateDependencies> {
    /**
     * Each provider field feeds exactly one constructor argument of the same type, one to one
     * across all seven parameters.
     */
    public final Provider<HttpClient> clientProvider;

    public final Provider<DigestInput> resolverProvider;

    public final Provider<ByteHolder> schedulerProvider;

    public final Provider<CacheStore> cacheProvider;

    public final Provider<StoreWrapper> settingsProvider;

    public final Provider<KitAlternateAdapter> loggerProvider;

    public final Provider<ConfigProvider> analyticsProvider;

    /**
     * Providers are stored unchecked. A null provider fails only when get() calls it.
     */
    public AlternateDependenciesFactory(Provider<HttpClient> clientProvider, Provider<DigestInput> resolverProvider, Provider<ByteHolder> schedulerProvider, Provider<CacheStore> cacheProvider, Provider<StoreWrapper> settingsProvider, Provider<KitAlternateAdapter> loggerProvider, Provider<ConfigProvider> analyticsProvider) {
        // This only assigns the providers and calls none of them, so building the factory never
        // resolves any dependency.
        this.clientProvider = clientProvider;
        this.resolverProvider = resolverProvider;
        this.schedulerProvider = schedulerProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Java evaluates the arguments left to right, so an exception from one provider's get stops
     * the call before later providers are asked.
     */
    @Override
    public AlternateDependencies get() {
        // Each call resolves all seven providers afresh, in parameter order. A null value from any
        // provider makes the AlternateDependencies constructor throw NullPointerException.
        return newInstance(clientProvider.get(), resolverProvider.get(), schedulerProvider.get(), cacheProvider.get(), settingsProvider.get(), loggerProvider.get(), analyticsProvider.get());
    }

    /**
     * create is a plain alias for the constructor and adds no checks or caching.
     */
    public static AlternateDependenciesFactory create(Provider<HttpClient> clientProvider, Provider<DigestInput> resolverProvider, Provider<ByteHolder> schedulerProvider, Provider<CacheStore> cacheProvider, Provider<StoreWrapper> settingsProvider, Provider<KitAlternateAdapter> loggerProvider, Provider<ConfigProvider> analyticsProvider) {
        return new AlternateDependenciesFactory(clientProvider, resolverProvider, schedulerProvider, cacheProvider, settingsProvider, loggerProvider, analyticsProvider);
    }

    /**
     * Argument order must match AlternateDependencies; the StoreWrapper and KitAlternateAdapter
     * slots differ from Dependencies.
     */
    public static AlternateDependencies newInstance(HttpClient client, DigestInput resolver, ByteHolder scheduler, CacheStore cache, StoreWrapper settings, KitAlternateAdapter logger, ConfigProvider analytics) {
        // The arguments pass through unchanged, so all null checks happen in the
        // AlternateDependencies constructor.
        return new AlternateDependencies(client, resolver, scheduler, cache, settings, logger, analytics);
    }
}
