/*
 * Builds AntivirusStatusReport instances for dependency injection from four providers kept in
 * fields. create wraps the providers in a new factory, get reads each one and hands the values to
 * newInstance, and newInstance calls the report constructor. Apart from the providers, no state is
 * kept, so each get call returns a separate report.
 */
package antivirus.status;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.antivirus.settings.DetectionSettingsStore;
import app.time.TimeSource;
import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * Dagger factory: get() pulls a fresh value from each of the four providers and builds a new
 * report.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AntivirusStatusReport_Factory implements Factory<AntivirusStatusReport> {
  /**
   * Each provider is stored unresolved and read only when get runs.
   */
  public final Provider<SettingsServiceModule> settingsProvider;

  public final Provider<TimeSource> clockProvider;

  public final Provider<DetectionSettingsStore> updateSourceProvider;

  public final Provider<ScanModeFormatter> formatterProvider;

  /**
   * Providers are stored as given, with no null check, so a null provider fails only when get
   * runs.
   */
  public AntivirusStatusReport_Factory(Provider<SettingsServiceModule> settingsProvider,
      Provider<TimeSource> clockProvider, Provider<DetectionSettingsStore> updateSourceProvider,
      Provider<ScanModeFormatter> formatterProvider) {
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
    this.updateSourceProvider = updateSourceProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public AntivirusStatusReport get() {
    // Providers are read left to right: settings, clock, update source, formatter.
    return newInstance(settingsProvider.get(), clockProvider.get(), updateSourceProvider.get(), formatterProvider.get());
  }

  public static AntivirusStatusReport_Factory create(Provider<SettingsServiceModule> settingsProvider,
      Provider<TimeSource> clockProvider, Provider<DetectionSettingsStore> updateSourceProvider,
      Provider<ScanModeFormatter> formatterProvider) {
    // No caching happens here, so each call returns a new factory.
    return new AntivirusStatusReport_Factory(settingsProvider, clockProvider, updateSourceProvider, formatterProvider);
  }

  /**
   * Builds the report directly from the given values, in constructor order.
   */
  public static AntivirusStatusReport newInstance(SettingsServiceModule settings, TimeSource clock,
      DetectionSettingsStore updateSource, ScanModeFormatter formatter) {
    return new AntivirusStatusReport(settings, clock, updateSource, formatter);
  }
}
