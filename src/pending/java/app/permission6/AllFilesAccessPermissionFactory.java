/*
 * Dagger factory for AllFilesAccessPermission. get() reads the qualified package name string from
 * its provider on every call and passes it to the constructor, so each call yields a new checker.
 * create wraps a provider, and newInstance builds a checker from a plain string.
 */
package app.permission6;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.PackageName")
@DaggerGenerated
public final class AllFilesAccessPermissionFactory implements Factory<AllFilesAccessPermission> {
  public final Provider<String> packageNameProvider;

  public AllFilesAccessPermissionFactory(Provider<String> packageNameProvider) {
    this.packageNameProvider = packageNameProvider;
  }

  @Override
  public AllFilesAccessPermission get() {
    return newInstance(packageNameProvider.get());
  }

  public static AllFilesAccessPermissionFactory create(Provider<String> packageNameProvider) {
    return new AllFilesAccessPermissionFactory(packageNameProvider);
  }

  public static AllFilesAccessPermission newInstance(String packageName) {
    return new AllFilesAccessPermission(packageName);
  }
}
