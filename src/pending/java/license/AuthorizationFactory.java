/*
 * Dagger factory that produces LicenseSync objects from a native command executor, a sync data
 * source and an association status observer. get pulls one value from each provider in constructor
 * order and passes them to newInstance, which calls the LicenseSync constructor directly. create
 * only stores the three providers.
 */
package license;

import app.association4.AssociationStatusObserver;
import app.command2.NativeCommandExecutor;
import app.sync.SyncDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata is empty, so this factory records no scope, and each get returns a new
 * LicenseSync.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthorizationFactory implements Factory<LicenseSync> {
  public final Provider<NativeCommandExecutor> commandExecutorProvider;

  public final Provider<SyncDataSource> syncDataSourceProvider;

  public final Provider<AssociationStatusObserver> associationStatusObserverProvider;

  public AuthorizationFactory(Provider<NativeCommandExecutor> commandExecutorProvider,
      Provider<SyncDataSource> syncDataSourceProvider,
      Provider<AssociationStatusObserver> associationStatusObserverProvider) {
    this.commandExecutorProvider = commandExecutorProvider;
    this.syncDataSourceProvider = syncDataSourceProvider;
    this.associationStatusObserverProvider = associationStatusObserverProvider;
  }

  @Override
  public LicenseSync get() {
    return newInstance(commandExecutorProvider.get(), syncDataSourceProvider.get(),
        associationStatusObserverProvider.get());
  }

  public static AuthorizationFactory create(Provider<NativeCommandExecutor> commandExecutorProvider,
      Provider<SyncDataSource> syncDataSourceProvider,
      Provider<AssociationStatusObserver> associationStatusObserverProvider) {
    return new AuthorizationFactory(commandExecutorProvider, syncDataSourceProvider,
        associationStatusObserverProvider);
  }

  // The argument order must match the LicenseSync constructor, which takes the executor, the data
  // source and then the observer; get relies on the same order.
  public static LicenseSync newInstance(NativeCommandExecutor commandExecutor,
      SyncDataSource syncDataSource, AssociationStatusObserver associationStatusObserver) {
    return new LicenseSync(commandExecutor, syncDataSource, associationStatusObserver);
  }
}
