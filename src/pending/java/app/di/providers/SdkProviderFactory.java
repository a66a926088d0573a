/*
 * Dagger factory that wraps a DetectionSettingsStore from its provider in a DetectionSettings.
 */
package app.di.providers;

import app.antivirus.settings.DetectionSettingsStore;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SdkProviderFactory implements Factory<DetectionSettings> {
  public final Provider<DetectionSettingsStore> provider;

  public SdkProviderFactory(Provider<DetectionSettingsStore> provider) {
    this.provider = provider;
  }

  @Override
  public DetectionSettings get() {
    // No caching: every get reads the store provider and wraps the result in a new
    // DetectionSettings.
    return newInstance(provider.get());
  }

  public static SdkProviderFactory create(Provider<DetectionSettingsStore> provider) {
    return new SdkProviderFactory(provider);
  }

  /**
   * Static path for generated code that already holds the store.
   */
  public static DetectionSettings newInstance(DetectionSettingsStore detectionSettingsStore) {
    return new DetectionSettings(detectionSettingsStore);
  }
}
