/*
 * Provides a WindowManager for injection. get() resolves the application Context from the stored
 * provider and hands it, with the stored module, to provideWindowManager, which delegates to
 * SystemServiceModule and checks the returned manager against null. No manager is cached, so
 * repeated get() calls each ask the module again.
 */
package app.di3;

import android.content.Context;
import android.view.WindowManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class WindowManagerFactory implements Factory<WindowManager> {
  public final SystemServiceModule component;

  public final Provider<Context> contextProvider;

  public WindowManagerFactory(SystemServiceModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public WindowManager get() {
    return provideWindowManager(component, contextProvider.get());
  }

  public static WindowManagerFactory create(SystemServiceModule component,
      Provider<Context> contextProvider) {
    return new WindowManagerFactory(component, contextProvider);
  }

  public static WindowManager provideWindowManager(SystemServiceModule instance, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideWindowManager(context));
  }
}
