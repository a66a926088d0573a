/*
 * Provides SystemHealthManager to Dagger by chaining three steps on each get(): read a Context
 * from contextProvider, ask the SystemServiceModule for the service, and run the result through
 * checkNotNullFromProvides, which throws rather than let a null be injected.
 */
package app.di3;

import android.content.Context;
import android.os.health.SystemHealthManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SystemHealthManagerFactory implements dagger.internal.Factory<SystemHealthManager> {
  /**
   * Both fields are final and set once in the constructor; create() is only a static route to that
   * constructor, and get() reads them without changing them.
   */
  public final SystemServiceModule module;

  public final Provider<Context> contextProvider;

  public SystemHealthManagerFactory(
      SystemServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemHealthManager get() {
    return provideSystemHealthManager(module, contextProvider.get());
  }

  public static SystemHealthManagerFactory create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    return new SystemHealthManagerFactory(module, contextProvider);
  }

  public static SystemHealthManager provideSystemHealthManager(SystemServiceModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSystemHealthManager(context));
  }
}
