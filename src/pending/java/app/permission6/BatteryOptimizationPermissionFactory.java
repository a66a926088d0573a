/*
 * Dagger factory for BatteryOptimizationPermission. On each get() call it reads the qualified
 * package name and a PowerManager from its providers and builds a new instance from them. create
 * stores the two providers, and newInstance takes the resolved values directly, package name
 * first.
 */
package app.permission6;

import android.os.PowerManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.PackageName")
@DaggerGenerated
public final class BatteryOptimizationPermissionFactory implements Factory<BatteryOptimizationPermission> {
  public final Provider<String> packageNameProvider;

  public final Provider<PowerManager> powerManagerProvider;

  public BatteryOptimizationPermissionFactory(Provider<String> packageNameProvider,
      Provider<PowerManager> powerManagerProvider) {
    this.packageNameProvider = packageNameProvider;
    this.powerManagerProvider = powerManagerProvider;
  }

  @Override
  public BatteryOptimizationPermission get() {
    // Both providers are queried on every call. A package-name provider that returned a different
    // string would therefore produce a checker for a different package.
    return newInstance(packageNameProvider.get(), powerManagerProvider.get());
  }

  public static BatteryOptimizationPermissionFactory create(Provider<String> packageNameProvider,
      Provider<PowerManager> powerManagerProvider) {
    return new BatteryOptimizationPermissionFactory(packageNameProvider, powerManagerProvider);
  }

  public static BatteryOptimizationPermission newInstance(String packageName,
      PowerManager powerManager) {
    return new BatteryOptimizationPermission(packageName, powerManager);
  }
}
