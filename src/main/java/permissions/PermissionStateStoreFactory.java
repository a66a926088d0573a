/*
 * Dagger factory for PermissionStateStore whose scope metadata names javax.inject.Singleton. get
 * asks settingsProvider for a PermissionRepository on each call and passes it to newInstance,
 * which builds the store; create only wraps the provider in a new factory.
 */
package permissions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.permissions2.PermissionRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PermissionStateStoreFactory implements Factory<PermissionStateStore> {
  public final Provider<PermissionRepository> settingsProvider;

  public PermissionStateStoreFactory(Provider<PermissionRepository> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PermissionStateStore get() {
    return newInstance(settingsProvider.get());
  }

  public static PermissionStateStoreFactory create(Provider<PermissionRepository> settingsProvider) {
    return new PermissionStateStoreFactory(settingsProvider);
  }

  public static PermissionStateStore newInstance(PermissionRepository settings) {
    return new PermissionStateStore(settings);
  }
}
