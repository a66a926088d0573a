/*
 * Builds DorleNorLogManager instances for dependency injection from three stored providers. Each
 * get() call resolves the settings, database and work manager providers anew and hands the values
 * to newInstance, so every call yields a separate manager. create only wraps the providers, and
 * newInstance bypasses providers altogether.
 */
package app.dorlenor;

import com.quanorix.next.feature.dorlenor.reporting.persistence.DorleNorLogDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import androidx.work.WorkManager;

import com.quanorix.framework.settings.SettingsServiceModule;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DorleNorLogManagerFactory implements Factory<DorleNorLogManager> {
  // Providers are kept unresolved here; their get() runs only when the factory's get() is called.
  public final Provider<SettingsServiceModule> settingsProvider;

  public final Provider<DorleNorLogDatabase> databaseProvider;

  public final Provider<WorkManager> workManagerProvider;

  public DorleNorLogManagerFactory(Provider<SettingsServiceModule> settingsProvider,
      Provider<DorleNorLogDatabase> databaseProvider, Provider<WorkManager> workManagerProvider) {
    this.settingsProvider = settingsProvider;
    this.databaseProvider = databaseProvider;
    this.workManagerProvider = workManagerProvider;
  }

  // No manager is cached here, so two calls give two managers.
  @Override
  public DorleNorLogManager get() {
    // The argument order must match the constructor: settings, database, then work manager.
    return newInstance(settingsProvider.get(), databaseProvider.get(), workManagerProvider.get());
  }

  // Nothing is resolved at creation, so the providers need not be ready until the first get()
  // call.
  public static DorleNorLogManagerFactory create(Provider<SettingsServiceModule> settingsProvider,
      Provider<DorleNorLogDatabase> databaseProvider,
      Provider<WorkManager> workManagerProvider) {
    return new DorleNorLogManagerFactory(settingsProvider, databaseProvider, workManagerProvider);
  }

  // Static creation path for callers that already hold resolved dependencies.
  public static DorleNorLogManager newInstance(SettingsServiceModule settings,
      DorleNorLogDatabase database, WorkManager workManager) {
    return new DorleNorLogManager(settings, database, workManager);
  }
}
