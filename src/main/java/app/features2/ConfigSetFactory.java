/*
 * Builds a ConfigSet from a set of CacheHolder values. get reads that set from the stored provider
 * on every call and returns a new ConfigSet each time, never a kept one. create wraps a provider,
 * and newInstance builds from a set that is already resolved.
 */
package app.features2;

import app.feature.model.CacheHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigSetFactory implements Factory<ConfigSet> {
  public final Provider<Set<CacheHolder>> providerProvider;

  public ConfigSetFactory(Provider<Set<CacheHolder>> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public ConfigSet get() {
    return newInstance(providerProvider.get());
  }

  public static ConfigSetFactory create(Provider<Set<CacheHolder>> providerProvider) {
    return new ConfigSetFactory(providerProvider);
  }

  // The parameter is a raw Set, so its element type is not checked here.
  public static ConfigSet newInstance(Set provider) {
    return new ConfigSet(provider);
  }
}
