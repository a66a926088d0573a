/*
 * Supplies a String camera id by taking a CameraId from the stored provider and passing it to
 * CameraProviders.INSTANCE.provideCameraId. get() does the cast and the static method does the
 * null check.
 */
package app.camera.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("androidx.camera.camera2.config.CameraScope")
@DaggerGenerated
public final class CameraIdFactory implements Factory<String> {
  public final Provider idProvider;

  /**
   * idProvider must yield a CameraId, or the cast in get() throws ClassCastException.
   */
  public CameraIdFactory(Provider idProvider) {
    this.idProvider = idProvider;
  }

  @Override
  public String get() {
    return provideCameraId((CameraId) idProvider.get());
  }

  public static CameraIdFactory create(Provider<CameraId> idProvider) {
    return new CameraIdFactory(idProvider);
  }

  public static String provideCameraId(CameraId id) {
    // checkNotNullFromProvides throws NullPointerException if the provider method returns null, so
    // get() never hands back null.
    return Preconditions.checkNotNullFromProvides(CameraProviders.INSTANCE.provideCameraId(id));
  }
}
