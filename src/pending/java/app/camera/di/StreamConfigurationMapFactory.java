/*
 * Derives an Android StreamConfigurationMap from an injected CameraCharacteristics, the same type
 * CameraCharacteristicsFactory produces, by delegating to CameraProviders.INSTANCE. The
 * characteristics are resolved through their provider on every get() before the map is built.
 */
package app.camera.di;

import android.hardware.camera2.params.StreamConfigurationMap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.metadata.CameraCharacteristics;

@QualifierMetadata
@ScopeMetadata("androidx.camera.camera2.config.CameraScope")
@DaggerGenerated
public final class StreamConfigurationMapFactory implements Factory<StreamConfigurationMap> {
  public final Provider characteristicsProvider;

  public StreamConfigurationMapFactory(Provider characteristicsProvider) {
    this.characteristicsProvider = characteristicsProvider;
  }

  @Override
  public StreamConfigurationMap get() {
    // Any sharing of the characteristics value comes from the scope of its own provider, not from
    // this factory.
    return provideStreamConfigurationMap((CameraCharacteristics) characteristicsProvider.get());
  }

  public static StreamConfigurationMapFactory create(
      Provider<CameraCharacteristics> characteristicsProvider) {
    return new StreamConfigurationMapFactory(characteristicsProvider);
  }

  public static StreamConfigurationMap provideStreamConfigurationMap(
      CameraCharacteristics cameraCharacteristics) {
    // No null check is applied, so a null map from CameraProviders is returned unchanged.
    return CameraProviders.INSTANCE.provideStreamConfigurationMap(cameraCharacteristics);
  }
}
