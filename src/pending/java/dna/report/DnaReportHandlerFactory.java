/*
 * Dagger factory for DnaReportHandler. get() pulls one SettingsServiceModule and one
 * RemoteConfigRepository from two raw providers, casts them, and passes them to newInstance, which
 * calls the constructor. create() wraps typed providers, and newInstance can be called directly
 * with ready instances.
 */
package dna.report;

import app.remoteconfig.RemoteConfigRepository;
import com.quanorix.framework.settings.SettingsServiceModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class DnaReportHandlerFactory implements Factory<DnaReportHandler> {
  public final Provider settingsProvider;

  /**
   * Despite its name, this supplies the RemoteConfigRepository, and get() casts it to that type.
   */
  public final Provider reportSourceProvider;

  public DnaReportHandlerFactory(Provider settingsProvider, Provider reportSourceProvider) {
    this.settingsProvider = settingsProvider;
    this.reportSourceProvider = reportSourceProvider;
  }

  @Override
  public DnaReportHandler get() {
    // The providers are untyped, so each value is cast here; a provider yielding another type
    // fails with ClassCastException.
    return newInstance((SettingsServiceModule) settingsProvider.get(),
        (RemoteConfigRepository) reportSourceProvider.get());
  }

  public static DnaReportHandlerFactory create(Provider<SettingsServiceModule> settingsProvider,
      Provider<RemoteConfigRepository> reportSourceProvider) {
    return new DnaReportHandlerFactory(settingsProvider, reportSourceProvider);
  }

  public static DnaReportHandler newInstance(SettingsServiceModule settings,
      RemoteConfigRepository remoteConfig) {
    return new DnaReportHandler(settings, remoteConfig);
  }
}
