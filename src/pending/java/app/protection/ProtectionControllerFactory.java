/*
 * Factory for ProtectionController: get() takes a DetectionSettingsStore from its provider and
 * constructs the controller through newInstance.
 */
package app.protection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.antivirus.settings.DetectionSettingsStore;

/**
 * The scope metadata marks the binding as a singleton, yet get() itself constructs a new
 * controller, each with its own lazy state stream, on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProtectionControllerFactory implements Factory<ProtectionController> {
  public final Provider<DetectionSettingsStore> settingsProvider;

  public ProtectionControllerFactory(Provider<DetectionSettingsStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ProtectionController get() {
    return newInstance(settingsProvider.get());
  }

  public static ProtectionControllerFactory create(
      Provider<DetectionSettingsStore> settingsProvider) {
    return new ProtectionControllerFactory(settingsProvider);
  }

  public static ProtectionController newInstance(DetectionSettingsStore settings) {
    return new ProtectionController(settings);
  }
}
