/*
 * Supplies LocationManager from SystemServiceModule using the application Context. get() draws a
 * Context from the provider on each call, then runs the static provideLocationManager, so the
 * module decides whether a new or a shared manager comes back.
 */
package app.di3;

import android.content.Context;
import android.location.LocationManager;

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
public final class LocationManagerFactory implements Factory<LocationManager> {
  public final SystemServiceModule module;

  public final Provider<Context> contextProvider;

  public LocationManagerFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(module, contextProvider.get());
  }

  public static LocationManagerFactory create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    return new LocationManagerFactory(module, contextProvider);
  }

  // Preconditions turns a null manager into a NullPointerException, so the failure shows up during
  // injection rather than at a later call.
  public static LocationManager provideLocationManager(SystemServiceModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideLocationManager(context));
  }
}
