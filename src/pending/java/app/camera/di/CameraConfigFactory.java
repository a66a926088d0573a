/*
 * Builds a CameraConfig from a ConfigProvider, a ConfigModule and a ListenerBroadcaster taken from
 * three providers, handing construction to CameraProviders.INSTANCE. Each get() fetches all three
 * dependencies afresh, and the static provideCameraConfig can also be called directly without a
 * factory instance.
 */
package app.camera.di;

import app.dispatch.ConfigModule;
import app.dispatch.ListenerBroadcaster;
import app.provider.ConfigProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.config.CameraConfig;

@QualifierMetadata
@ScopeMetadata("androidx.camera.camera2.config.CameraScope")
@DaggerGenerated
public final class CameraConfigFactory implements Factory<CameraConfig> {
  public final Provider configProvider;

  public final Provider cameraProvider;

  public final Provider sessionProvider;

  public CameraConfigFactory(Provider configProvider, Provider cameraProvider,
      Provider sessionProvider) {
    this.configProvider = configProvider;
    this.cameraProvider = cameraProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CameraConfig get() {
    // Java evaluates arguments left to right, so configProvider is queried before cameraProvider,
    // and sessionProvider last.
    return provideCameraConfig((ConfigProvider) configProvider.get(), (ConfigModule) cameraProvider.get(), (ListenerBroadcaster) sessionProvider.get());
  }

  public static CameraConfigFactory create(Provider<ConfigProvider> configProvider,
      Provider<ConfigModule> cameraProvider, Provider<ListenerBroadcaster> sessionProvider) {
    return new CameraConfigFactory(configProvider, cameraProvider, sessionProvider);
  }

  public static CameraConfig provideCameraConfig(ConfigProvider config, ConfigModule camera,
      ListenerBroadcaster session) {
    // checkNotNullFromProvides throws NullPointerException if CameraProviders returns null, so
    // callers never receive a null CameraConfig.
    return Preconditions.checkNotNullFromProvides(CameraProviders.INSTANCE.provideCameraConfig(config, camera, session));
  }
}
