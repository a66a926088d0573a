/*
 * Dagger factory for BrowserRepository. It holds one provider per dependency, and on each get it
 * pulls current instances and calls the constructor through newInstance. The Singleton scope
 * metadata records the binding's scope, but get itself does no caching and builds a new repository
 * on every call.
 */
package app.browser3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.category.ItemCounter;
import app.browser4.BrowserLookup;
import app.browser5.ProviderStateHolder;

@ScopeMetadata(
   value = "javax.inject.Singleton"
)
@QualifierMetadata
@DaggerGenerated
public final class BrowserRepositoryFactory implements Factory<BrowserRepository> {
   public final Provider<ItemCounter> mapperProvider;
   public final Provider<BrowserLookup> sourceProvider;
   public final Provider<ProviderStateHolder> repositoryProvider;

   /**
    * Parameter order is source, repository, mapper, which matches the BrowserRepository
    * constructor rather than the order of the fields.
    */
   public BrowserRepositoryFactory(Provider<BrowserLookup> sourceProvider, Provider<ProviderStateHolder> repositoryProvider, Provider<ItemCounter> mapperProvider) {
      this.sourceProvider = sourceProvider;
      this.repositoryProvider = repositoryProvider;
      this.mapperProvider = mapperProvider;
   }

   public BrowserRepository get() {
      return newInstance((BrowserLookup)this.sourceProvider.get(), (ProviderStateHolder)this.repositoryProvider.get(), (ItemCounter)this.mapperProvider.get());
   }

   public static BrowserRepositoryFactory create(Provider<BrowserLookup> sourceProvider, Provider<ProviderStateHolder> repositoryProvider, Provider<ItemCounter> mapperProvider) {
      return new BrowserRepositoryFactory(sourceProvider, repositoryProvider, mapperProvider);
   }

   public static BrowserRepository newInstance(BrowserLookup source, ProviderStateHolder repository, ItemCounter mapper) {
      return new BrowserRepository(source, repository, mapper);
   }
}
