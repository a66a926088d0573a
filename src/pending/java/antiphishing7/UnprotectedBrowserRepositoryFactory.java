/*
 * Builds UnprotectedBrowserRepository instances from a settings Provider and a TimeSource
 * Provider, resolving both again on every get call.
 */
package antiphishing7;

import app.time.TimeSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * The empty scope leaves the repository unscoped, so separate instances share visit data only
 * through the settings store they read and write.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UnprotectedBrowserRepositoryFactory implements
        Factory<UnprotectedBrowserRepository> {
  public final Provider<SettingsServiceModule> settingsProvider;

  public final Provider<TimeSource> clockProvider;

  public UnprotectedBrowserRepositoryFactory(Provider<SettingsServiceModule> settingsProvider,
      Provider<TimeSource> clockProvider) {
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public UnprotectedBrowserRepository get() {
    // Arguments follow the constructor's order, settings before clock, and no null check is made
    // here.
    return newInstance(settingsProvider.get(), clockProvider.get());
  }

  public static UnprotectedBrowserRepositoryFactory create(Provider<SettingsServiceModule> settingsProvider,
      Provider<TimeSource> clockProvider) {
    return new UnprotectedBrowserRepositoryFactory(settingsProvider, clockProvider);
  }

  public static UnprotectedBrowserRepository newInstance(SettingsServiceModule settings,
      TimeSource clock) {
    return new UnprotectedBrowserRepository(settings, clock);
  }
}
