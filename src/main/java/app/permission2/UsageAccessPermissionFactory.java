/*
 * Dagger factory that builds UsageAccessPermission from five providers. create stores the
 * providers. Each get() call resolves four of them and constructs a new permission through
 * newInstance. The usage stats provider is handed over unresolved, so the permission can fetch the
 * service later. The qualifier metadata records that the Context dependency carries the
 * application-context qualifier.
 */
package app.permission2;

import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import app.resolver2.ActivityResolver;
import app.time.TimeSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class UsageAccessPermissionFactory implements Factory<UsageAccessPermission> {
  public final Provider<ActivityResolver> resolverProvider;

  public final Provider<AppOpsManager> appOpsProvider;

  /**
   * Kept as a provider rather than resolved, because the constructor takes a javax.inject.Provider
   * and reads it only on the fallback path.
   */
  public final Provider<UsageStatsManager> usageStatsProvider;

  public final Provider<Context> contextProvider;

  public final Provider<TimeSource> clockProvider;

  public UsageAccessPermissionFactory(Provider<ActivityResolver> resolverProvider,
      Provider<AppOpsManager> appOpsProvider, Provider<UsageStatsManager> usageStatsProvider,
      Provider<Context> contextProvider, Provider<TimeSource> clockProvider) {
    this.resolverProvider = resolverProvider;
    this.appOpsProvider = appOpsProvider;
    this.usageStatsProvider = usageStatsProvider;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public UsageAccessPermission get() {
    return newInstance(resolverProvider.get(), appOpsProvider.get(), usageStatsProvider, contextProvider.get(), clockProvider.get());
  }

  public static UsageAccessPermissionFactory create(Provider<ActivityResolver> resolverProvider,
      Provider<AppOpsManager> appOpsProvider, Provider<UsageStatsManager> usageStatsProvider,
      Provider<Context> contextProvider, Provider<TimeSource> clockProvider) {
    return new UsageAccessPermissionFactory(resolverProvider, appOpsProvider, usageStatsProvider, contextProvider, clockProvider);
  }

  /**
   * Plain constructor call that lets callers build the permission from already-resolved
   * dependencies, without going through the providers.
   */
  public static UsageAccessPermission newInstance(ActivityResolver resolver,
      AppOpsManager appOpsManager, javax.inject.Provider usageStatsProvider, Context context,
      TimeSource clock) {
    return new UsageAccessPermission(resolver, appOpsManager, usageStatsProvider, context, clock);
  }
}
