/*
 * Dagger factory for CloudMaintenanceManager. It pulls a NativeCommandExecutor from its provider
 * and passes it to the constructor; create builds the factory and newInstance builds the manager.
 */
package app.scan2;

import app.command2.NativeCommandExecutor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded as metadata; get() itself builds a new manager on every
 * call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudMaintenanceManagerFactory implements Factory<CloudMaintenanceManager> {
  public final Provider<NativeCommandExecutor> provider;

  public CloudMaintenanceManagerFactory(Provider<NativeCommandExecutor> provider) {
    this.provider = provider;
  }

  @Override
  public CloudMaintenanceManager get() {
    return newInstance(provider.get());
  }

  public static CloudMaintenanceManagerFactory create(
      Provider<NativeCommandExecutor> provider) {
    return new CloudMaintenanceManagerFactory(provider);
  }

  public static CloudMaintenanceManager newInstance(NativeCommandExecutor requestBuilder) {
    return new CloudMaintenanceManager(requestBuilder);
  }
}
