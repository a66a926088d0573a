/*
 * Dagger factory producing a ScopedFlow from an AntiphishingDataSource and a FeatureBuilder2, each
 * fetched from its provider on every get(). The scope metadata names Singleton, yet this class
 * caches nothing itself.
 */
package app.antiphishing5;

import app.feature.FeatureBuilder2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SessionFactory implements Factory<ScopedFlow> {
   public final Provider sourceProvider;
   public final Provider dependencyProvider;

   public SessionFactory(Provider sourceProvider, Provider dependencyProvider) {
      this.sourceProvider = sourceProvider;
      this.dependencyProvider = dependencyProvider;
   }

   public static SessionFactory create(Provider<AntiphishingDataSource> sourceProvider, Provider<FeatureBuilder2> dependencyProvider) {
      return new SessionFactory(sourceProvider, dependencyProvider);
   }

   public static ScopedFlow newInstance(AntiphishingDataSource source, FeatureBuilder2 builder) {
      return new ScopedFlow(source, builder);
   }

   @Override
   public ScopedFlow get() {
      // Both providers are asked again on each call, so the ScopedFlow gets whatever instances
      // they return at that moment.
      return newInstance((AntiphishingDataSource)this.sourceProvider.get(), (FeatureBuilder2)this.dependencyProvider.get());
   }
}
