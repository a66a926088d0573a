/*
 * Provides the app's version code as an Integer under the BuildVersionCode qualifier, computed by
 * ContextInfo from a PackageManager and the package name. Unlike the Context-based factories, it
 * depends on two other bindings: each get() resolves the PackageManager provider, then the
 * PackageName-qualified String provider, in that order, before calling provideVersionCode.
 */
package app.di3;

import android.content.pm.PackageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.BuildVersionCode", "com.quanorix.core.annotation.api.qualifier.PackageName"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VersionCodeFactory implements Factory<Integer> {
  public final ContextInfo module;

  public final Provider<PackageManager> packageManagerProvider;

  public final Provider<String> packageNameProvider;

  public VersionCodeFactory(ContextInfo module,
      Provider<PackageManager> packageManagerProvider, Provider<String> packageNameProvider) {
    this.module = module;
    this.packageManagerProvider = packageManagerProvider;
    this.packageNameProvider = packageNameProvider;
  }

  @Override
  public Integer get() {
    return provideVersionCode(module, packageManagerProvider.get(), packageNameProvider.get());
  }

  public static VersionCodeFactory create(ContextInfo module,
      Provider<PackageManager> packageManagerProvider, Provider<String> packageNameProvider) {
    return new VersionCodeFactory(module, packageManagerProvider, packageNameProvider);
  }

  // Returns a primitive int, which get() boxes into an Integer; no null check is needed because an
  // int cannot be null.
  public static int provideVersionCode(ContextInfo module, PackageManager packageManager,
      String packageName) {
    return module.getVersionCode(packageManager, packageName);
  }
}
