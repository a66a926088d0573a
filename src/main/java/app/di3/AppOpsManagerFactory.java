/*
 * Hands out an AppOpsManager through Dagger's Factory interface. Each get() call reads a Context
 * from the stored provider and forwards it, with the stored module, to provideAppOpsManager, which
 * calls the module's own provide method and null-checks what comes back. The static create() and
 * provideAppOpsManager() work without an existing factory instance.
 */
package app.di3;

import android.app.AppOpsManager;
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
public final class AppOpsManagerFactory implements Factory<AppOpsManager> {
  public final SystemServiceModule component;

  public final Provider<Context> contextProvider;

  public AppOpsManagerFactory(SystemServiceModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppOpsManager get() {
    return provideAppOpsManager(component, contextProvider.get());
  }

  public static AppOpsManagerFactory create(SystemServiceModule component,
      Provider<Context> contextProvider) {
    return new AppOpsManagerFactory(component, contextProvider);
  }

  public static AppOpsManager provideAppOpsManager(SystemServiceModule instance, Context context) {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppOpsManager(context));
  }
}
