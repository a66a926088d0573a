/*
 * Dagger factory that builds a DocumentStorageResolver from a provided Context and
 * StorageLocations; get() reads both providers on each call and hands them to newInstance, which
 * calls the constructor.
 */
package app.storage;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here; get() itself still constructs a new resolver on every
 * call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocumentStorageResolverFactory implements Factory<DocumentStorageResolver> {
  public final Provider<Context> contextProvider;

  public final Provider<StorageLocations> locationsProvider;

  public DocumentStorageResolverFactory(Provider<Context> contextProvider,
      Provider<StorageLocations> locationsProvider) {
    this.contextProvider = contextProvider;
    this.locationsProvider = locationsProvider;
  }

  @Override
  public DocumentStorageResolver get() {
    return newInstance(contextProvider.get(), locationsProvider.get());
  }

  // create and the constructor only store the providers, and nothing is resolved until get() runs.
  public static DocumentStorageResolverFactory create(Provider<Context> contextProvider,
      Provider<StorageLocations> locationsProvider) {
    return new DocumentStorageResolverFactory(contextProvider, locationsProvider);
  }

  public static DocumentStorageResolver newInstance(Context context, StorageLocations locations) {
    return new DocumentStorageResolver(context, locations);
  }
}
