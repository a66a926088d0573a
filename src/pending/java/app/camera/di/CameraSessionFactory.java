/*
 * Builds a ConfigModule from two inputs. get() reads a CameraId and a DeviceSource from the two
 * stored providers, then the static provideCameraSession passes both to CameraProviders.INSTANCE
 * and rejects a null result. Both providers are read on every get() call, and Java's left-to-right
 * argument evaluation reads the camera id first.
 */
package app.camera.di;

import app.dispatch.ConfigModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.quirk.DeviceSource;

@QualifierMetadata
@ScopeMetadata("androidx.camera.camera2.config.CameraScope")
@DaggerGenerated
public final class CameraSessionFactory implements Factory<ConfigModule> {
  /**
   * Despite its name, this must yield a CameraId. create() enforces that only through its generic
   * parameter, since the field itself is raw.
   */
  public final Provider cameraInfoProvider;

  public final Provider deviceProvider;

  public CameraSessionFactory(Provider cameraInfoProvider, Provider deviceProvider) {
    this.cameraInfoProvider = cameraInfoProvider;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public ConfigModule get() {
    // cameraInfoProvider must yield a CameraId and deviceProvider a DeviceSource, in that order,
    // or the casts throw.
    return provideCameraSession((CameraId) cameraInfoProvider.get(), (DeviceSource) deviceProvider.get());
  }

  public static CameraSessionFactory create(Provider<CameraId> cameraInfoProvider,
      Provider<DeviceSource> deviceProvider) {
    return new CameraSessionFactory(cameraInfoProvider, deviceProvider);
  }

  /**
   * Static, so callers already holding both values can skip building a factory. A null from
   * CameraProviders ends in NullPointerException.
   */
  public static ConfigModule provideCameraSession(CameraId cameraInfo, DeviceSource deviceDataSource) {
    return Preconditions.checkNotNullFromProvides(CameraProviders.INSTANCE.provideCameraSession(cameraInfo, deviceDataSource));
  }
}
