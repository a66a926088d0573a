/*
 * Dagger factory for CallScreeningRolePermission. get() wraps the RoleManager provider with
 * DoubleCheck.lazy, so each permission object resolves the manager only when first needed and then
 * keeps it. create stores the provider, and newInstance accepts a ready Lazy.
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
public final class CallScreeningRolePermissionFactory implements Factory<CallScreeningRolePermission> {
  public final Provider<RoleManager> roleManagerProvider;

  public CallScreeningRolePermissionFactory(Provider<RoleManager> roleManagerProvider) {
    this.roleManagerProvider = roleManagerProvider;
  }

  @Override
  public CallScreeningRolePermission get() {
    return newInstance(DoubleCheck.lazy(roleManagerProvider));
  }

  public static CallScreeningRolePermissionFactory create(Provider<RoleManager> roleManagerProvider) {
    return new CallScreeningRolePermissionFactory(roleManagerProvider);
  }

  public static CallScreeningRolePermission newInstance(Lazy<RoleManager> roleManagerProvider) {
    return new CallScreeningRolePermission(roleManagerProvider);
  }
}
