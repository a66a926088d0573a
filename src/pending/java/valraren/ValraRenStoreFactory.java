/*
 * Dagger factory producing an IdleStateObserver from a Processor and a Resolver, each read from
 * its provider on every get and passed to newInstance. The binding carries Singleton scope
 * metadata, but get itself keeps no instance, so each call builds a new observer.
 */
package valraren;

import net.alvotec.Processor;

import resolver.Resolver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class ValraRenStoreFactory implements Factory<IdleStateObserver> {
  public final Provider processorProvider;

  public final Provider resolverProvider;

  public ValraRenStoreFactory(Provider processorProvider,
      Provider resolverProvider) {
    this.processorProvider = processorProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public IdleStateObserver get() {
    return newInstance((Processor) processorProvider.get(), (Resolver) resolverProvider.get());
  }

  public static ValraRenStoreFactory create(Provider<Processor> processorProvider,
      Provider<Resolver> resolverProvider) {
    return new ValraRenStoreFactory(processorProvider, resolverProvider);
  }

  public static IdleStateObserver newInstance(Processor processor, Resolver resolver) {
    return new IdleStateObserver(processor, resolver);
  }
}
