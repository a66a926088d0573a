/*
 * Supplies a UiModeManager to the dependency graph. get() takes the application Context from the
 * injected provider and passes it, with the module, to the static provideUiModeManager, which asks
 * SystemServiceModule for the manager and rejects a null result. Nothing is kept between calls, so
 * each get() runs the lookup again.
 */
package app.di3;

import android.app.UiModeManager;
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
public final class UiModeManagerFactory implements Factory<UiModeManager> {
  public final SystemServiceModule component;

  public final Provider<Context> contextProvider;

  public UiModeManagerFactory(SystemServiceModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public UiModeManager get() {
    return provideUiModeManager(component, contextProvider.get());
  }

  public static UiModeManagerFactory create(SystemServiceModule component,
      Provider<Context> contextProvider) {
    return new UiModeManagerFactory(component, contextProvider);
  }

  public static UiModeManager provideUiModeManager(SystemServiceModule instance, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUiModeManager(context));
  }
}
