/*
 * Dagger factory for OverlayPermissionChecker, fed by five providers: a PackageManager, an
 * AppOpsManager, the qualified package name, a ConfigProvider and the application Context. get()
 * resolves all five on every call and forwards them to newInstance, so no checker is reused
 * between calls. create only stores the providers. newInstance is the path for callers that
 * already hold the resolved objects.
 */
package app.permission6;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import threading.ConfigProvider;

@ScopeMetadata
@QualifierMetadata({
    "com.quanorix.core.annotation.api.qualifier.PackageName",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class AppOpsPermissionFactory implements Factory<OverlayPermissionChecker> {
  public final Provider<PackageManager> packageManagerProvider;

  public final Provider<AppOpsManager> appOpsManagerProvider;

  public final Provider<String> packageNameProvider;

  // Supplies the ConfigProvider passed as the fourth constructor argument. The field name differs
  // from its type, but only the type and the argument position matter for wiring.
  public final Provider<ConfigProvider> permissionInfoProvider;

  public final Provider<Context> contextProvider;

  public AppOpsPermissionFactory(Provider<PackageManager> packageManagerProvider,
      Provider<AppOpsManager> appOpsManagerProvider, Provider<String> packageNameProvider,
      Provider<ConfigProvider> permissionInfoProvider, Provider<Context> contextProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.appOpsManagerProvider = appOpsManagerProvider;
    this.packageNameProvider = packageNameProvider;
    this.permissionInfoProvider = permissionInfoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OverlayPermissionChecker get() {
    return newInstance(packageManagerProvider.get(), appOpsManagerProvider.get(), packageNameProvider.get(), permissionInfoProvider.get(), contextProvider.get());
  }

  public static AppOpsPermissionFactory create(Provider<PackageManager> packageManagerProvider,
      Provider<AppOpsManager> appOpsManagerProvider, Provider<String> packageNameProvider,
      Provider<ConfigProvider> permissionInfoProvider, Provider<Context> contextProvider) {
    return new AppOpsPermissionFactory(packageManagerProvider, appOpsManagerProvider, packageNameProvider, permissionInfoProvider, contextProvider);
  }

  // Argument order mirrors the OverlayPermissionChecker constructor: package manager, app ops
  // manager, package name, config, context. Keep the two in step when either one changes.
  public static OverlayPermissionChecker newInstance(PackageManager packageManager,
      AppOpsManager appOpsManager, String packageName, ConfigProvider permissionInfo,
      Context context) {
    return new OverlayPermissionChecker(packageManager, appOpsManager, packageName, permissionInfo, context);
  }
}
