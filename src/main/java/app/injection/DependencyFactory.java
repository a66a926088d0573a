/*
 * Builds ItemLoader instances for Dagger. create wraps providers for an ItemDao and a
 * ConfigProvider, each get pulls one value from each provider, and newInstance passes them
 * straight to the ItemLoader constructor.
 */
package app.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import threading.ConfigProvider;

import storage.ItemDao;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DependencyFactory implements Factory<ItemLoader> {
  public final Provider firstProvider;

  public final Provider secondProvider;

  public DependencyFactory(Provider firstProvider, Provider secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ItemLoader get() {
    // The raw providers are cast back to their types here, so a provider of the wrong type fails
    // with ClassCastException at this call, not when the factory is built.
    return newInstance((ItemDao) firstProvider.get(), (ConfigProvider) secondProvider.get());
  }

  public static DependencyFactory create(Provider<ItemDao> firstProvider,
      Provider<ConfigProvider> secondProvider) {
    return new DependencyFactory(firstProvider, secondProvider);
  }

  public static ItemLoader newInstance(ItemDao firstValue, ConfigProvider secondValue) {
    return new ItemLoader(firstValue, secondValue);
  }
}
