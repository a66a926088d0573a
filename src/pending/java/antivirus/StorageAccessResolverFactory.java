/*
 * Builds StorageAccessResolver instances for dependency injection from three providers. get
 * fetches a value from each provider and passes them to newInstance, so each call constructs a new
 * resolver. Whether the dependencies are shared depends on their providers, since this factory
 * caches nothing. create and newInstance are static entry points for wiring code.
 */
package antivirus;

import app.apps2.PermissionChecker;
import app.permission2.ManageStorageAccess;
import app.storage.DocumentStorageResolver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("nullness:initialization.fields.uninitialized")
public final class StorageAccessResolverFactory implements Factory<StorageAccessResolver> {
  public final Provider<ManageStorageAccess> storageEnvironmentProvider;

  public final Provider<DocumentStorageResolver> safManagerProvider;

  public final Provider<PermissionChecker> permissionCheckerProvider;

  public StorageAccessResolverFactory(Provider<ManageStorageAccess> storageEnvironmentProvider,
                                      Provider<DocumentStorageResolver> safManagerProvider,
                                      Provider<PermissionChecker> permissionCheckerProvider) {
    this.storageEnvironmentProvider = storageEnvironmentProvider;
    this.safManagerProvider = safManagerProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public StorageAccessResolver get() {
    // Providers are read in constructor order: storage environment, SAF manager, permission
    // checker.
    return newInstance(storageEnvironmentProvider.get(), safManagerProvider.get(), permissionCheckerProvider.get());
  }

  public static StorageAccessResolverFactory create(
      Provider<ManageStorageAccess> storageEnvironmentProvider,
      Provider<DocumentStorageResolver> safManagerProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    return new StorageAccessResolverFactory(storageEnvironmentProvider, safManagerProvider, permissionCheckerProvider);
  }

  public static StorageAccessResolver newInstance(ManageStorageAccess storageEnvironment,
      DocumentStorageResolver safManager, PermissionChecker permissionChecker) {
    return new StorageAccessResolver(storageEnvironment, safManager, permissionChecker);
  }
}
