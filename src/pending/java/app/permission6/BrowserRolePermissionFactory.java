/*
 * Dagger factory for BrowserRolePermission. get() wraps the RoleManager provider in
 * DoubleCheck.lazy, so each new permission object resolves the provider at most once, on its first
 * use. It then reuses that RoleManager for later checks and intents.
 */
package app.permission6;

import android.app.role.RoleManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BrowserRolePermissionFactory implements Factory<BrowserRolePermission> {
  public final Provider<RoleManager> roleManagerProvider;

  public BrowserRolePermissionFactory(Provider<RoleManager> roleManagerProvider) {
    this.roleManagerProvider = roleManagerProvider;
  }

  @Override
  public BrowserRolePermission get() {
    return newInstance(DoubleCheck.lazy(roleManagerProvider));
  }

  public static BrowserRolePermissionFactory create(Provider<RoleManager> roleManagerProvider) {
    return new BrowserRolePermissionFactory(roleManagerProvider);
  }

  /**
   * Takes an existing Lazy, so a caller can pass one it already holds instead of a provider.
   */
  public static BrowserRolePermission newInstance(Lazy<RoleManager> roleManagerProvider) {
    return new BrowserRolePermission(roleManagerProvider);
  }
}
