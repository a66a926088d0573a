/*
 * Dagger factory that makes a new StoreHolder on each get call around the SessionConfig its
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
public final class StoreHolderFactory implements Factory<StoreHolder> {
  public final Provider<SessionConfig> provider;

  public StoreHolderFactory(Provider<SessionConfig> provider) {
    this.provider = provider;
  }

  @Override
  public StoreHolder get() {
    return newInstance(provider.get());
  }

  public static StoreHolderFactory create(Provider<SessionConfig> provider) {
    return new StoreHolderFactory(provider);
  }

  public static StoreHolder newInstance(SessionConfig source) {
    return new StoreHolder(source);
  }
}
