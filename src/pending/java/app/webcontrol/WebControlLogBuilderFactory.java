/*
 * A Dagger-generated factory. Each get call reads a DeviceInfo from the stored provider and passes
 * it to newInstance, which constructs a new WebControlLogBuilder, so every call yields a separate
 * builder. create wraps a typed provider.
 */
package app.webcontrol;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.commoncore.androidapi.DeviceInfo;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WebControlLogBuilderFactory implements Factory<WebControlLogBuilder> {
  public final Provider deviceIdentityProvider;

  public WebControlLogBuilderFactory(Provider deviceIdentityProvider) {
    this.deviceIdentityProvider = deviceIdentityProvider;
  }

  @Override
  public WebControlLogBuilder get() {
    // The untyped provider's result is cast, so a provider of anything but DeviceInfo fails here
    // with ClassCastException.
    return newInstance((DeviceInfo) deviceIdentityProvider.get());
  }

  public static WebControlLogBuilderFactory create(Provider<DeviceInfo> deviceIdentityProvider) {
    return new WebControlLogBuilderFactory(deviceIdentityProvider);
  }

  public static WebControlLogBuilder newInstance(DeviceInfo deviceIdentity) {
    return new WebControlLogBuilder(deviceIdentity);
  }
}
