package antivirus.status;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import settings.SettingsRepository;

/**
 * Dagger factory: get() asks the provider for a repository each time and builds a new formatter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScanModeFormatter_Factory implements Factory<ScanModeFormatter> {
  public final Provider<SettingsRepository> provider;

  public ScanModeFormatter_Factory(Provider<SettingsRepository> provider) {
    this.provider = provider;
  }

  @Override
  public ScanModeFormatter get() {
    return newInstance(provider.get());
  }

  public static ScanModeFormatter_Factory create(Provider<SettingsRepository> provider) {
    return new ScanModeFormatter_Factory(provider);
  }

  /**
   * Builds the formatter directly from the given repository, with no provider lookup.
   */
  public static ScanModeFormatter newInstance(SettingsRepository settings) {
    return new ScanModeFormatter(settings);
  }
}
