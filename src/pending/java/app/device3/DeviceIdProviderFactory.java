/*
 * Factory for DeviceIdProvider: each get() reads a UserManager and an AssociationViewModel from
 * their providers and hands both to newInstance.
 */
package app.device3;

import android.os.UserManager;

import app.association.AssociationViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata is empty, so the binding is unscoped and each get() builds a separate
 * DeviceIdProvider around the provided objects.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceIdProviderFactory implements Factory<DeviceIdProvider> {
  public final Provider<UserManager> userManagerProvider;

  public final Provider<AssociationViewModel> settingsProvider;

  public DeviceIdProviderFactory(Provider<UserManager> userManagerProvider,
      Provider<AssociationViewModel> settingsProvider) {
    this.userManagerProvider = userManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DeviceIdProvider get() {
    return newInstance(userManagerProvider.get(), settingsProvider.get());
  }

  public static DeviceIdProviderFactory create(Provider<UserManager> userManagerProvider,
      Provider<AssociationViewModel> settingsProvider) {
    return new DeviceIdProviderFactory(userManagerProvider, settingsProvider);
  }

  /**
   * Builds a provider directly from instances, bypassing the providers; no argument checks are
   * made here.
   */
  public static DeviceIdProvider newInstance(UserManager userManager, AssociationViewModel settings) {
    return new DeviceIdProvider(userManager, settings);
  }
}
