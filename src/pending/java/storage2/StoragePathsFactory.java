/*
 * Dagger factory for StoragePaths: each get call reads a Context from the provider and builds a
 * new StoragePaths, with nothing cached here. create and provideStoragePaths are the static entry
 * points.
 */
package storage2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier metadata marks the injected Context as Hilt's application context.
 */
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@ScopeMetadata
public final class StoragePathsFactory implements Factory<StoragePaths> {
    public final Provider<Context> provider;

    public StoragePathsFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    @Override
    public StoragePaths get() {
        return provideStoragePaths(provider.get());
    }

    public static StoragePathsFactory create(Provider<Context> provider) {
        return new StoragePathsFactory(provider);
    }

    public static StoragePaths provideStoragePaths(Context context) {
        return new StoragePaths(context);
    }
}
