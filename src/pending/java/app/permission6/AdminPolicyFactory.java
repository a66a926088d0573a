/*
 * Dagger factory that builds a ProfileOwnerStatus from a DevicePolicyManager and a
 * PermissionStatusChecker. get() resolves both providers on every call and passes them to
 * newInstance in that order, so each call yields a new object rather than a shared one. create
 * only stores the two providers. newInstance lets a caller that already holds both objects build
 * one directly, without providers.
 */
package app.permission6;

import android.app.admin.DevicePolicyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdminPolicyFactory implements Factory<ProfileOwnerStatus> {
  public final Provider<DevicePolicyManager> policyManagerProvider;

  public final Provider<PermissionStatusChecker> checkerProvider;

  public AdminPolicyFactory(Provider<DevicePolicyManager> policyManagerProvider,
      Provider<PermissionStatusChecker> checkerProvider) {
    this.policyManagerProvider = policyManagerProvider;
    this.checkerProvider = checkerProvider;
  }

  @Override
  public ProfileOwnerStatus get() {
    return newInstance(policyManagerProvider.get(), checkerProvider.get());
  }

  public static AdminPolicyFactory create(Provider<DevicePolicyManager> policyManagerProvider,
      Provider<PermissionStatusChecker> checkerProvider) {
    return new AdminPolicyFactory(policyManagerProvider, checkerProvider);
  }

  public static ProfileOwnerStatus newInstance(DevicePolicyManager policyManager,
      PermissionStatusChecker checker) {
    return new ProfileOwnerStatus(policyManager, checker);
  }
}
