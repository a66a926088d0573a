/*
 * Dagger factory that wraps the ServiceSource from its single provider into a new ServiceHolder on
 * every get(); no scope is recorded and nothing is cached.
 */
package app.injection3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import service.ServiceSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceHolderFactory implements Factory<ServiceHolder> {
   public final Provider sourceProvider;

   public ServiceHolderFactory(Provider sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static ServiceHolderFactory create(Provider<ServiceSource> sourceProvider) {
      return new ServiceHolderFactory(sourceProvider);
   }

   public static ServiceHolder newInstance(ServiceSource source) {
      return new ServiceHolder(source);
   }

   @Override
   public ServiceHolder get() {
      // The provider is consulted on each call, not at create() time.
      return newInstance((ServiceSource)this.sourceProvider.get());
   }
}
