/*
 * Supplies LegacyDetectionMigration instances for Dagger from a provider of the settings service.
 * get fetches the service on each call and passes it to newInstance; create only wraps the
 * provider.
 */
package app.antivirus.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * No scope is given, so each get returns a new migration object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LegacyDetectionMigrationFactory implements Factory<LegacyDetectionMigration> {
  public final Provider settingsProvider;

  public LegacyDetectionMigrationFactory(Provider settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LegacyDetectionMigration get() {
    // The raw provider's value is cast; a provider of another type fails here.
    return newInstance((SettingsServiceModule) settingsProvider.get());
  }

  public static LegacyDetectionMigrationFactory create(Provider<SettingsServiceModule> settingsProvider) {
    return new LegacyDetectionMigrationFactory(settingsProvider);
  }

  public static LegacyDetectionMigration newInstance(SettingsServiceModule settings) {
    return new LegacyDetectionMigration(settings);
  }
}
