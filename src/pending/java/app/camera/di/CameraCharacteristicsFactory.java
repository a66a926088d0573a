/*
 * Supplies a CameraCharacteristics value for injection by taking an InputTypeFlags and a CameraId
 * from two providers and passing them to CameraProviders.INSTANCE. Each get() call queries both
 * providers again and delegates, so the factory keeps no result of its own.
 */
package app.camera.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.metadata.CameraCharacteristics;
import app.metadata.InputTypeFlags;

@QualifierMetadata
@ScopeMetadata("androidx.camera.camera2.config.CameraScope")
@DaggerGenerated
public final class CameraCharacteristicsFactory implements Factory<CameraCharacteristics> {
  public final Provider characteristicsProvider;

  public final Provider cameraInfoProvider;

  public CameraCharacteristicsFactory(Provider characteristicsProvider,
      Provider cameraInfoProvider) {
    this.characteristicsProvider = characteristicsProvider;
    this.cameraInfoProvider = cameraInfoProvider;
  }

  @Override
  public CameraCharacteristics get() {
    // The untyped provider results are cast to the parameter types, so a provider yielding another
    // type fails here with ClassCastException.
    return provideCameraCharacteristics((InputTypeFlags) characteristicsProvider.get(), (CameraId) cameraInfoProvider.get());
  }

  public static CameraCharacteristicsFactory create(Provider<InputTypeFlags> characteristicsProvider,
      Provider<CameraId> cameraInfoProvider) {
    return new CameraCharacteristicsFactory(characteristicsProvider, cameraInfoProvider);
  }

  public static CameraCharacteristics provideCameraCharacteristics(
      InputTypeFlags cameraCharacteristics, CameraId cameraInfo) {
    // No null check is applied here, so a null from CameraProviders is returned unchanged.
    return CameraProviders.INSTANCE.provideCameraCharacteristics(cameraCharacteristics, cameraInfo);
  }
}
