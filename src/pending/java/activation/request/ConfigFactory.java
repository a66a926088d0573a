/*
 * Builds SendRequest.Factory objects for dependency injection from a clock, a string and a client
 * cache. get resolves all three providers on every call and passes them positionally to
 * newInstance. The scope annotation names no scope, so each get call yields a new factory.
 */
package activation.request;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import mdm.tls.ClientCache;

import profile.ProfileClock;

@ScopeMetadata
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.BuildVersionName")
@DaggerGenerated
public final class ConfigFactory implements Factory<SendRequest.Factory> {
  public final Provider<ProfileClock> firstProvider;

  /**
   * Its value is passed unchanged to SendRequest.Factory as the second constructor argument, so
   * its position must stay in step with that constructor.
   */
  public final Provider<String> secondProvider;

  public final Provider<ClientCache> thirdProvider;

  public ConfigFactory(Provider<ProfileClock> firstProvider, Provider<String> secondProvider,
      Provider<ClientCache> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public SendRequest.Factory get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static ConfigFactory create(Provider<ProfileClock> firstProvider, Provider<String> secondProvider,
      Provider<ClientCache> thirdProvider) {
    return new ConfigFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static SendRequest.Factory newInstance(ProfileClock firstArgument, String secondArgument,
      ClientCache thirdArgument) {
    return new SendRequest.Factory(firstArgument, secondArgument, thirdArgument);
  }
}
