/*
 * Builds AnalyticsManager instances for dependency injection: get() takes a settings module and a
 * time source from the two providers and passes them to the constructor through newInstance, while
 * create() wraps a provider pair in a new factory.
 */
package report;

import app.time.TimeSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import com.quanorix.framework.settings.SettingsServiceModule;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsManagerFactory implements Factory<AnalyticsManager> {
  public final Provider<SettingsServiceModule> preferencesProvider;

  public final Provider<TimeSource> clockProvider;

  public AnalyticsManagerFactory(Provider<SettingsServiceModule> preferencesProvider,
      Provider<TimeSource> clockProvider) {
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Both providers are queried on every call, so each get() returns a new AnalyticsManager; the
    // factory itself caches nothing, whatever the singleton scope metadata says.
    return newInstance(preferencesProvider.get(), clockProvider.get());
  }

  public static AnalyticsManagerFactory create(Provider<SettingsServiceModule> preferencesProvider,
      Provider<TimeSource> clockProvider) {
    return new AnalyticsManagerFactory(preferencesProvider, clockProvider);
  }

  public static AnalyticsManager newInstance(SettingsServiceModule preferences, TimeSource clock) {
    return new AnalyticsManager(preferences, clock);
  }
}
