package antiphishing7;

import app.time.TimeSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import settings.SettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UnprotectedBrowserRepositoryFactory implements
        Factory<UnprotectedBrowserRepository> {
  public final Provider<SettingsRepository> settingsProvider;

  public final Provider<TimeSource> clockProvider;

  public UnprotectedBrowserRepositoryFactory(Provider<SettingsRepository> settingsProvider,
      Provider<TimeSource> clockProvider) {
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public UnprotectedBrowserRepository get() {
    return newInstance(settingsProvider.get(), clockProvider.get());
  }

  public static UnprotectedBrowserRepositoryFactory create(Provider<SettingsRepository> settingsProvider,
      Provider<TimeSource> clockProvider) {
    return new UnprotectedBrowserRepositoryFactory(settingsProvider, clockProvider);
  }

  public static UnprotectedBrowserRepository newInstance(SettingsRepository settings,
      TimeSource clock) {
    return new UnprotectedBrowserRepository(settings, clock);
  }
}
