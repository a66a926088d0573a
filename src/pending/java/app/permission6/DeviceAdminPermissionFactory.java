/*
 * Dagger factory for DeviceAdminPermission. On each get() call it resolves a DevicePolicyManager
 * and the qualified admin ComponentName, then passes them to the constructor, manager first. Each
 * call builds a new permission object, which in turn builds its own request intent. create stores
 * both providers, and newInstance accepts ready instances.
 */
package app.permission6;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.DeviceAdminComponent")
@DaggerGenerated
public final class DeviceAdminPermissionFactory implements Factory<DeviceAdminPermission> {
  public final Provider<DevicePolicyManager> policyManagerProvider;

  /**
   * Qualified provider for the admin receiver component. Its value decides both what the status
   * check tests and what the intent extra carries.
   */
  public final Provider<ComponentName> adminComponentProvider;

  public DeviceAdminPermissionFactory(Provider<DevicePolicyManager> policyManagerProvider,
      Provider<ComponentName> adminComponentProvider) {
    this.policyManagerProvider = policyManagerProvider;
    this.adminComponentProvider = adminComponentProvider;
  }

  @Override
  public DeviceAdminPermission get() {
    return newInstance(policyManagerProvider.get(), adminComponentProvider.get());
  }

  public static DeviceAdminPermissionFactory create(Provider<DevicePolicyManager> policyManagerProvider,
      Provider<ComponentName> adminComponentProvider) {
    return new DeviceAdminPermissionFactory(policyManagerProvider, adminComponentProvider);
  }

  public static DeviceAdminPermission newInstance(DevicePolicyManager policyManager,
      ComponentName adminComponent) {
    return new DeviceAdminPermission(policyManager, adminComponent);
  }
}
