/*
 * Unscoped Dagger factory for LogUploader that keeps the module and a WebLogUploader provider.
 * Both its get() and the static provide end in bindLogUploader. The static create builds the
 * factory from the same two parts.
 */
package app.di4;

import app.webcontrol.LogUploader;
import app.webcontrol.WebLogUploader;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Maps a WebLogUploader to the LogUploader binding through DorleNorModule.bindLogUploader. A
 * WebLogUploader is requested from its provider on each get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceProviderFactory2 implements Factory<LogUploader> {
    public final Provider<WebLogUploader> providerProvider;

    public final DorleNorModule module;

    public ServiceProviderFactory2(DorleNorModule module,
            Provider<WebLogUploader> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public LogUploader get() {
        return provide(module, providerProvider.get());
    }

    public static ServiceProviderFactory2 create(DorleNorModule module,
            Provider<WebLogUploader> providerProvider) {
        return new ServiceProviderFactory2(module, providerProvider);
    }

    public static LogUploader provide(DorleNorModule instance, WebLogUploader provider) {
        // A null from bindLogUploader fails here with NullPointerException, so callers never
        // receive a null LogUploader.
        return Preconditions.checkNotNullFromProvides(instance.bindLogUploader(provider));
    }
}
