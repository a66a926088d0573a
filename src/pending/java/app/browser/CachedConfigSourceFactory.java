/*
 * Dagger factory for CachedConfigSource; its scope metadata names javax.inject.Singleton. The
 * factory itself keeps nothing: each get() pulls a NativeCommandExecutor, StoragePaths and
 * UsageAccessRepository from its providers and builds a new source.
 */
package app.browser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.command2.NativeCommandExecutor;

import storage2.StoragePaths;

import audit.usage.UsageAccessRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CachedConfigSourceFactory implements Factory<CachedConfigSource> {
    /**
     * The providers are raw-typed; get() casts each value and passes them in constructor order:
     * client, storage paths, dispatcher.
     */
    public final Provider clientProvider;
    public final Provider storageProvider;
    public final Provider dispatcherProvider;

    public CachedConfigSourceFactory(Provider<NativeCommandExecutor> clientProvider, Provider<StoragePaths> storageProvider, Provider<UsageAccessRepository> dispatcherProvider) {
        this.clientProvider = clientProvider;
        this.storageProvider = storageProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static CachedConfigSourceFactory create(Provider<NativeCommandExecutor> clientProvider, Provider<StoragePaths> storageProvider, Provider<UsageAccessRepository> dispatcherProvider) {
        return new CachedConfigSourceFactory(clientProvider, storageProvider, dispatcherProvider);
    }

    /**
     * Static path that builds a source directly, without going through the providers.
     */
    public static CachedConfigSource newInstance(NativeCommandExecutor nativeCommandExecutor, StoragePaths storagePaths, UsageAccessRepository usageAccessRepository) {
        return new CachedConfigSource(nativeCommandExecutor, storagePaths, usageAccessRepository);
    }

    @Override
    public CachedConfigSource get() {
        return newInstance((NativeCommandExecutor) this.clientProvider.get(), (StoragePaths) this.storageProvider.get(), (UsageAccessRepository) this.dispatcherProvider.get());
    }
}
