/*
 * Dagger factory for UsageAccessPermission. get() resolves an AppOpsManager, the qualified package
 * name and the application Context on every call and passes them to the constructor in that order,
 * so each call yields a new checker with its own settings intent. create stores the three
 * providers, and newInstance accepts ready values.
 */
package app.permission6;

import android.app.AppOpsManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({
    "com.quanorix.core.annotation.api.qualifier.PackageName",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class UsageAccessPermissionFactory implements Factory<UsageAccessPermission> {
  public final Provider<AppOpsManager> appOpsManagerProvider;

  // The package name resolved here must belong to this process's uid, because the checker pairs it
  // with Process.myUid in its app-op query.
  public final Provider<String> packageNameProvider;

  public final Provider<Context> contextProvider;

  public UsageAccessPermissionFactory(Provider<AppOpsManager> appOpsManagerProvider,
      Provider<String> packageNameProvider, Provider<Context> contextProvider) {
    this.appOpsManagerProvider = appOpsManagerProvider;
    this.packageNameProvider = packageNameProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UsageAccessPermission get() {
    return newInstance(appOpsManagerProvider.get(), packageNameProvider.get(), contextProvider.get());
  }

  public static UsageAccessPermissionFactory create(Provider<AppOpsManager> appOpsManagerProvider,
      Provider<String> packageNameProvider, Provider<Context> contextProvider) {
    return new UsageAccessPermissionFactory(appOpsManagerProvider, packageNameProvider, contextProvider);
  }

  public static UsageAccessPermission newInstance(AppOpsManager appOpsManager, String packageName,
      Context context) {
    return new UsageAccessPermission(appOpsManager, packageName, context);
  }
}
