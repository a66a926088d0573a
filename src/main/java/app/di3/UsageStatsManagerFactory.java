/*
 * Provides a UsageStatsManager for injection. get() resolves the Context provider and hands the
 * Context to provideUsageStatsManager, which delegates to SystemServiceModule and returns the
 * manager only after Dagger's provides check confirms it is non-null. The factory keeps only its
 * two constructor arguments and stores no manager.
 */
package app.di3;

import android.app.usage.UsageStatsManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class UsageStatsManagerFactory implements Factory<UsageStatsManager> {
  public final SystemServiceModule component;

  public final Provider<Context> contextProvider;

  public UsageStatsManagerFactory(SystemServiceModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public UsageStatsManager get() {
    return provideUsageStatsManager(component, contextProvider.get());
  }

  public static UsageStatsManagerFactory create(SystemServiceModule component,
      Provider<Context> contextProvider) {
    return new UsageStatsManagerFactory(component, contextProvider);
  }

  public static UsageStatsManager provideUsageStatsManager(SystemServiceModule instance,
      Context context) {
    // A null manager surfaces here as NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideUsageStatsManager(context));
  }
}
