/*
 * Dagger factory for VerdictCache. get asks the provider for a BatteryTempSource and passes it to
 * the VerdictCache constructor through newInstance. The Singleton scope metadata is read by
 * Dagger; this factory itself builds a new VerdictCache on every get, so any caching is left to
 * the component around it.
 */
package app.payload.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import power.state.BatteryTempSource;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StorageModuleFactory implements Factory<VerdictCache> {
  public final Provider<BatteryTempSource> contextProvider;

  public StorageModuleFactory(Provider<BatteryTempSource> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VerdictCache get() {
    return newInstance(contextProvider.get());
  }

  public static StorageModuleFactory create(Provider<BatteryTempSource> contextProvider) {
    return new StorageModuleFactory(contextProvider);
  }

  public static VerdictCache newInstance(BatteryTempSource context) {
    return new VerdictCache(context);
  }
}
