/*
 * Dagger factory for PermissionChecker. get pulls a Context, a PackageManager and a package-name
 * String from three providers and passes them, in that order, to the constructor. The scope
 * metadata is empty, so the binding is unscoped and each request can yield a new checker.
 */
package app.apps2;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The two qualifiers mark the Context as the application context and the String as the one bound
 * under PackageName, which keeps it apart from other String bindings.
 */
@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.quanorix.core.annotation.api.qualifier.PackageName"
})
@DaggerGenerated
public final class PermissionCheckerFactory implements Factory<PermissionChecker> {
  public final Provider<Context> contextProvider;

  public final Provider<PackageManager> packageManagerProvider;

  public final Provider<String> packageNameProvider;

  public PermissionCheckerFactory(Provider<Context> contextProvider,
      Provider<PackageManager> packageManagerProvider, Provider<String> packageNameProvider) {
    this.contextProvider = contextProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.packageNameProvider = packageNameProvider;
  }

  @Override
  public PermissionChecker get() {
    // All three providers are read on every call, so a new checker is built each time from their
    // current values.
    return newInstance(contextProvider.get(), packageManagerProvider.get(), packageNameProvider.get());
  }

  public static PermissionCheckerFactory create(Provider<Context> contextProvider,
      Provider<PackageManager> packageManagerProvider, Provider<String> packageNameProvider) {
    return new PermissionCheckerFactory(contextProvider, packageManagerProvider, packageNameProvider);
  }

  public static PermissionChecker newInstance(Context context, PackageManager packageManager,
      String packageName) {
    return new PermissionChecker(context, packageManager, packageName);
  }
}
