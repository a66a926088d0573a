/*
 * Dagger factory that produces a ScreenStateListener, whatever the class name suggests. get()
 * casts the single provider's value to BatteryTempSource and passes it to newInstance, which
 * constructs a new listener. create() wraps a typed provider.
 */
package screen2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import power.state.BatteryTempSource;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AntiTheftSettingsFactory implements Factory<ScreenStateListener> {
  /**
   * Must yield a BatteryTempSource, because get() casts it without a check.
   */
  public final Provider dependencyProvider;

  public AntiTheftSettingsFactory(Provider dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ScreenStateListener get() {
    return newInstance((BatteryTempSource) dependencyProvider.get());
  }

  public static AntiTheftSettingsFactory create(Provider<BatteryTempSource> dependencyProvider) {
    return new AntiTheftSettingsFactory(dependencyProvider);
  }

  public static ScreenStateListener newInstance(BatteryTempSource batteryTempSource) {
    return new ScreenStateListener(batteryTempSource);
  }
}
