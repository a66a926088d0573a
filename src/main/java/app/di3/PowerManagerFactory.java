/*
 * Supplies PowerManager from SystemServiceModule using the application Context. Each get() fetches
 * the Context from its provider first, then forwards to providePowerManager; being static, that
 * method can also be used without constructing the factory.
 */
package app.di3;

import android.content.Context;
import android.os.PowerManager;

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
public final class PowerManagerFactory implements Factory<PowerManager> {
  // Set once in the constructor; this module's providePowerManager does the actual lookup.
  public final SystemServiceModule module;

  public final Provider<Context> contextProvider;

  public PowerManagerFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerManager get() {
    return providePowerManager(module, contextProvider.get());
  }

  public static PowerManagerFactory create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    return new PowerManagerFactory(module, contextProvider);
  }

  // If the module returns null, Preconditions throws NullPointerException, keeping the binding
  // non-null.
  public static PowerManager providePowerManager(SystemServiceModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.providePowerManager(context));
  }
}
