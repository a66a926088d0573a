/*
 * Dagger factory that makes a new StoreWrapper on each get call around the SessionConfig its
 * provider returns at that moment. create builds the factory from a provider, and newInstance
 * wraps a given config directly.
 */
package app.storage3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.session4.SessionConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoreWrapperFactory implements Factory<StoreWrapper> {
  public final Provider<SessionConfig> provider;

  public StoreWrapperFactory(Provider<SessionConfig> provider) {
    this.provider = provider;
  }

  @Override
  public StoreWrapper get() {
    return newInstance(provider.get());
  }

  public static StoreWrapperFactory create(Provider<SessionConfig> provider) {
    return new StoreWrapperFactory(provider);
  }

  public static StoreWrapper newInstance(SessionConfig source) {
    return new StoreWrapper(source);
  }
}
