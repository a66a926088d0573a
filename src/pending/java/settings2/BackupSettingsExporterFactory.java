/*
 * Supplies BackupSettingsExporter objects for dependency injection from three providers, and
 * settingsProvider is the one that supplies the StoragePaths. get() casts each provider's raw
 * result and passes the storage paths, clock and handler set, in that order. It builds a new
 * exporter on every call.
 */
package settings2;

import app.time.TimeSource;
import storage2.StoragePaths;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata("com.quanorix.next.feature.settings.BackupSettingsImportExport")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackupSettingsExporterFactory implements Factory<BackupSettingsExporter> {
  public final Provider settingsProvider;

  public final Provider clockProvider;

  public final Provider handlersProvider;

  public BackupSettingsExporterFactory(Provider settingsProvider,
      Provider clockProvider, Provider handlersProvider) {
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
    this.handlersProvider = handlersProvider;
  }

  @Override
  public BackupSettingsExporter get() {
    return newInstance((StoragePaths) settingsProvider.get(), (TimeSource) clockProvider.get(), (Set<Object>) handlersProvider.get());
  }

  // Only wraps the typed providers; none of them is queried until get() runs.
  public static BackupSettingsExporterFactory create(Provider<StoragePaths> settingsProvider,
      Provider<TimeSource> clockProvider, Provider<Set<Object>> handlersProvider) {
    return new BackupSettingsExporterFactory(settingsProvider, clockProvider, handlersProvider);
  }

  // Builds the exporter directly, with the same argument order as its constructor.
  public static BackupSettingsExporter newInstance(StoragePaths paths, TimeSource clock,
      Set<Object> handlers) {
    return new BackupSettingsExporter(paths, clock, handlers);
  }
}
