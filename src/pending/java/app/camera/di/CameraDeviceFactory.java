/*
 * Supplies a CameraDevice for injection. get() pulls a CameraContext from the stored provider, and
 * the static provideCameraDevice passes it to CameraProviders.INSTANCE and rejects a null result.
 * Each get() call reads the provider again.
 */
package app.camera.di;

import app.device.CameraDevice;
import app.dispatch.CameraContext;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata("androidx.camera.camera2.config.CameraScope")
@DaggerGenerated
public final class CameraDeviceFactory implements Factory<CameraDevice> {
  /**
   * A raw Provider, so nothing checks at construction that it yields a CameraContext. The cast in
   * get() is the first type check.
   */
  public final Provider contextProvider;

  public CameraDeviceFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CameraDevice get() {
    return provideCameraDevice((CameraContext) contextProvider.get());
  }

  /**
   * This is the typed entry point. The generic parameter is lost once the provider is stored in
   * the raw field.
   */
  public static CameraDeviceFactory create(Provider<CameraContext> contextProvider) {
    return new CameraDeviceFactory(contextProvider);
  }

  /**
   * Static, so callers that already hold a CameraContext can obtain the device without creating a
   * factory instance.
   */
  public static CameraDevice provideCameraDevice(CameraContext cameraContext) {
    return Preconditions.checkNotNullFromProvides(CameraProviders.INSTANCE.provideCameraDevice(cameraContext));
  }
}
