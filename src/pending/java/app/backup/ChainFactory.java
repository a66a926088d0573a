/*
 * A Dagger factory that creates a new BackupImporter on each get call. It takes an interceptor set
 * provider, a BackupDecoder, a Logger2 and a ConfigProvider.
 */
package app.backup;

import codec.BackupDecoder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import app.licensing.logging.Logger2;

import threading.ConfigProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChainFactory implements Factory<BackupImporter> {
    /**
     * This provider is passed on unresolved, while each of the other three is asked for one
     * instance per get call.
     */
    public final Provider<Set<PreferenceInterceptor>> interceptorsProvider;
    public final Provider<Logger2> loggerProvider;
    public final Provider<ConfigProvider> settingsProvider;
    /**
     * Despite its name, this field supplies the BackupDecoder, the importer's second argument.
     */
    public final Provider<BackupDecoder> storeProvider;

    public ChainFactory(Provider<Set<PreferenceInterceptor>> interceptorsProvider, Provider<BackupDecoder> storeProvider, Provider<Logger2> loggerProvider, Provider<ConfigProvider> settingsProvider) {
        this.interceptorsProvider = interceptorsProvider;
        this.storeProvider = storeProvider;
        this.loggerProvider = loggerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ChainFactory create(Provider<Set<PreferenceInterceptor>> interceptorsProvider, Provider<BackupDecoder> storeProvider, Provider<Logger2> loggerProvider, Provider<ConfigProvider> settingsProvider) {
        return new ChainFactory(interceptorsProvider, storeProvider, loggerProvider, settingsProvider);
    }

    /**
     * This is the static form for callers that already hold resolved values; it keeps the argument
     * order of the BackupImporter constructor.
     */
    public static BackupImporter newInstance(javax.inject.Provider set, BackupDecoder decoder, Logger2 logger2, ConfigProvider appPreferences) {
        return new BackupImporter(set, decoder, logger2, appPreferences);
    }

    @Override
    public BackupImporter get() {
        // The interceptor set is passed on as a provider and resolved later.
        return newInstance(this.interceptorsProvider, this.storeProvider.get(), this.loggerProvider.get(), this.settingsProvider.get());
    }
}
