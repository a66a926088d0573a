/*
 * Builds UtmParamsEnricher objects for the dependency graph. get() resolves the settings provider
 * and then the clock provider, and passes both to the constructor through newInstance, creating a
 * new enricher on every call.
 */
package analytics.campaign;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.time.TimeSource;

import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * No qualifiers are listed, so both dependencies are matched by type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtmParamsEnricherFactory implements Factory<UtmParamsEnricher> {
  /**
   * Supplies the value that becomes the enricher's settings field.
   */
  public final Provider<SettingsServiceModule> settingsRepositoryProvider;

  public final Provider<TimeSource> clockProvider;

  public UtmParamsEnricherFactory(Provider<SettingsServiceModule> settingsRepositoryProvider,
      Provider<TimeSource> clockProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public UtmParamsEnricher get() {
    return newInstance(settingsRepositoryProvider.get(), clockProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static UtmParamsEnricherFactory create(
      Provider<SettingsServiceModule> settingsRepositoryProvider, Provider<TimeSource> clockProvider) {
    return new UtmParamsEnricherFactory(settingsRepositoryProvider, clockProvider);
  }

  public static UtmParamsEnricher newInstance(SettingsServiceModule settingsRepository,
      TimeSource clock) {
    return new UtmParamsEnricher(settingsRepository, clock);
  }
}
