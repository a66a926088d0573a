/*
 * A Dagger-generated factory that builds a new ResetCodePresenter on every get() call from four
 * providers. create only stores the providers. get() pulls one value from each provider, casts it
 * to the matching constructor parameter type and passes the values to newInstance, which calls the
 * constructor directly. Because the fields are raw Provider types, the casts in get() are where a
 * provider of the wrong type would fail.
 */
package app.resetcode;

import app.command2.NativeCommandExecutor;
import app.features.FeatureConfigDefaults;
import app.time.TimeSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import com.quanorix.commoncore.androidapi.DeviceInfo;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ResetCodePresenterFactory implements Factory<ResetCodePresenter> {
  public final Provider apiProvider;

  public final Provider deviceInfoProvider;

  public final Provider clockProvider;

  public final Provider settingsProvider;

  public ResetCodePresenterFactory(final Provider apiProvider,
      final Provider deviceInfoProvider,
      final Provider clockProvider,
      final Provider settingsProvider) {
    this.apiProvider = apiProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.clockProvider = clockProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ResetCodePresenterFactory create(final Provider<NativeCommandExecutor> apiProvider,
      final Provider<DeviceInfo> deviceInfoProvider,
      final Provider<TimeSource> clockProvider,
      final Provider<FeatureConfigDefaults> settingsProvider) {
    return new ResetCodePresenterFactory(apiProvider, deviceInfoProvider, clockProvider, settingsProvider);
  }

  /**
   * This static constructor call is shared by get(); it takes already-resolved values, so a
   * presenter can be built without any providers.
   */
  public static ResetCodePresenter newInstance(final NativeCommandExecutor api,
      final DeviceInfo deviceInfo, final TimeSource clock,
      final FeatureConfigDefaults settings) {
    return new ResetCodePresenter(api, deviceInfo, clock, settings);
  }

  /**
   * Providers are read in constructor order: api, deviceInfo, clock, settings.
   */
  @Override
  public ResetCodePresenter get() {
    return newInstance((NativeCommandExecutor)apiProvider.get(),
        (DeviceInfo)deviceInfoProvider.get(),
        (TimeSource)clockProvider.get(),
        (FeatureConfigDefaults)settingsProvider.get());
  }
}
