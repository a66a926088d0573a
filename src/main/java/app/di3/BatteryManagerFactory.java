/*
 * Produces a BatteryManager for injection. get() resolves the Context provider first and hands the
 * Context to provideBatteryManager, which delegates to the module and null-checks the returned
 * manager. The factory holds only its two constructor arguments, so nothing is shared between
 * calls.
 */
package app.di3;

import android.content.Context;
import android.os.BatteryManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BatteryManagerFactory implements Factory<BatteryManager> {
  public final SystemServiceModule component;

  public final Provider<Context> contextProvider;

  public BatteryManagerFactory(SystemServiceModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public BatteryManager get() {
    return provideBatteryManager(component, contextProvider.get());
  }

  public static BatteryManagerFactory create(SystemServiceModule component,
      Provider<Context> contextProvider) {
    return new BatteryManagerFactory(component, contextProvider);
  }

  public static BatteryManager provideBatteryManager(SystemServiceModule instance, Context context) {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideBatteryManager(context));
  }
}
