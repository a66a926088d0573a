/*
 * Supplies Android's DisplayManager to injected code, obtained from SystemServiceModule with the
 * application Context. The factory keeps the module and Context provider as public final fields
 * set once in the constructor. Each get() reads the provider, then calls provideDisplayManager.
 */
package app.di3;

import android.content.Context;
import android.hardware.display.DisplayManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DisplayManagerFactory implements Factory<DisplayManager> {
  public final SystemServiceModule module;

  public final Provider<Context> contextProvider;

  public DisplayManagerFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DisplayManager get() {
    return provideDisplayManager(module, contextProvider.get());
  }

  public static DisplayManagerFactory create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    return new DisplayManagerFactory(module, contextProvider);
  }

  // Static, so the same null-checked lookup can run without an instance; a null manager throws
  // NullPointerException.
  public static DisplayManager provideDisplayManager(SystemServiceModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideDisplayManager(context));
  }
}
