/*
 * Dagger factory that builds an AntiphishingDataSource from a FeatureBuilder2 and an
 * AntiphishingSettingsRepository drawn from two providers. The scope metadata names Singleton, but
 * get() itself constructs a new instance on each call, so a single shared instance depends on the
 * component wrapping this factory.
 */
package app.antiphishing5;

import app.feature.FeatureBuilder2;

import com.quanorix.feature.antiphishing.domain.shared.AntiphishingSettingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AntiphishingDataSourceFactory implements Factory<AntiphishingDataSource> {
   public final Provider sourceProvider;
   public final Provider dependencyProvider;

   public AntiphishingDataSourceFactory(Provider sourceProvider, Provider dependencyProvider) {
      this.sourceProvider = sourceProvider;
      this.dependencyProvider = dependencyProvider;
   }

   public static AntiphishingDataSourceFactory create(Provider<FeatureBuilder2> sourceProvider, Provider<AntiphishingSettingsRepository> dependencyProvider) {
      return new AntiphishingDataSourceFactory(sourceProvider, dependencyProvider);
   }

   public static AntiphishingDataSource newInstance(FeatureBuilder2 builder, AntiphishingSettingsRepository repository) {
      return new AntiphishingDataSource(builder, repository);
   }

   @Override
   public AntiphishingDataSource get() {
      // Order matters: the first provider must yield the builder and the second the repository;
      // swapping them fails with ClassCastException.
      return newInstance((FeatureBuilder2)this.sourceProvider.get(), (AntiphishingSettingsRepository)this.dependencyProvider.get());
   }
}
