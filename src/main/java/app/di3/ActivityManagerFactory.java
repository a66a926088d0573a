/*
 * Hands out ActivityManager instances for Dagger. get() pulls a Context from contextProvider,
 * calls provideActivityManager on the stored SystemServiceModule, and passes the result through
 * checkNotNullFromProvides so a null becomes an exception rather than an injected value.
 */
package app.di3;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ActivityManagerFactory implements dagger.internal.Factory<ActivityManager> {
  public final SystemServiceModule module;

  public final Provider<Context> contextProvider;

  public ActivityManagerFactory(SystemServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached here, so two get() calls mean two provider lookups and two module calls.
   */
  @Override
  public ActivityManager get() {
    return provideActivityManager(module, contextProvider.get());
  }

  public static ActivityManagerFactory create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    return new ActivityManagerFactory(module, contextProvider);
  }

  /**
   * Static so code that already holds both the module and a Context can skip the provider and the
   * factory instance.
   */
  public static ActivityManager provideActivityManager(SystemServiceModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityManager(context));
  }
}
