/*
 * Dagger factory that builds StorageLocations from a provided Context and MountedStorageScanner;
 * each get() reads both providers and constructs a new StorageLocations through newInstance.
 */
package app.storage;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata is empty, so no scope is recorded, and the qualifier marks the context as the
 * application context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageLocationsFactory implements Factory<StorageLocations> {
  public final Provider<Context> contextProvider;

  public final Provider<MountedStorageScanner> scannerProvider;

  public StorageLocationsFactory(Provider<Context> contextProvider,
      Provider<MountedStorageScanner> scannerProvider) {
    this.contextProvider = contextProvider;
    this.scannerProvider = scannerProvider;
  }

  @Override
  public StorageLocations get() {
    // Both providers are queried on every get(), so what separate StorageLocations instances share
    // depends on how those providers are bound.
    return newInstance(contextProvider.get(), scannerProvider.get());
  }

  public static StorageLocationsFactory create(Provider<Context> contextProvider,
      Provider<MountedStorageScanner> scannerProvider) {
    return new StorageLocationsFactory(contextProvider, scannerProvider);
  }

  public static StorageLocations newInstance(Context context, MountedStorageScanner scanner) {
    return new StorageLocations(context, scanner);
  }
}
