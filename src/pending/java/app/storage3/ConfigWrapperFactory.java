/*
 * Dagger factory that makes a new ConfigWrapper on each get call around the SessionConfig its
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
public final class ConfigWrapperFactory implements Factory<ConfigWrapper> {
  public final Provider<SessionConfig> provider;

  public ConfigWrapperFactory(Provider<SessionConfig> provider) {
    this.provider = provider;
  }

  @Override
  public ConfigWrapper get() {
    return newInstance(provider.get());
  }

  public static ConfigWrapperFactory create(Provider<SessionConfig> provider) {
    return new ConfigWrapperFactory(provider);
  }

  public static ConfigWrapper newInstance(SessionConfig source) {
    return new ConfigWrapper(source);
  }
}
