/*
 * Dagger factory that builds a new ValraRenEnabledGate on each get call, reading the FeatureFlag
 * from its provider at that moment. The static create and newInstance let generated code wire it
 * up, and no scope is declared, so gates are not reused.
 */
package valraren;

import flags.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ValraRenEnabledGateFactory implements Factory<ValraRenEnabledGate> {

  public final Provider provider;

  public ValraRenEnabledGateFactory(Provider provider) {
    this.provider = provider;
  }

  @Override
  public ValraRenEnabledGate get() {
    return newInstance((FeatureFlag) provider.get());
  }

  public static ValraRenEnabledGateFactory create(Provider<FeatureFlag> provider) {
    return new ValraRenEnabledGateFactory(provider);
  }

  public static ValraRenEnabledGate newInstance(FeatureFlag featureFlag) {
    return new ValraRenEnabledGate(featureFlag);
  }
}
