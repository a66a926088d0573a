/*
 * Dagger factory for a CacheHolder built by ProvidersKt.provideWithContext from a ComposedFeature
 * and a lazily resolved InstallReferrerState. The feature is resolved on every get because its
 * getState method reference, which needs an instance, becomes the holder's state source. The
 * install referrer state stays behind DoubleCheck.lazy until it is first read.
 */
package app.di4;

import app.feature.ComposedFeature;
import app.feature.model.CacheHolder;
import com.quanorix.next.feature.installreferrer.InstallReferrerState;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoggerFactoryWithContext implements Factory<CacheHolder> {
  public final Provider<ComposedFeature> featureProvider;

  public final Provider<InstallReferrerState> installReferrerProvider;

  public LoggerFactoryWithContext(Provider<ComposedFeature> featureProvider,
      Provider<InstallReferrerState> installReferrerProvider) {
    this.featureProvider = featureProvider;
    this.installReferrerProvider = installReferrerProvider;
  }

  @Override
  public CacheHolder get() {
    // A new Lazy is made per call, so each CacheHolder caches its own InstallReferrerState value.
    return provideLoggerWithContext(featureProvider.get(), DoubleCheck.lazy(installReferrerProvider));
  }

  public static LoggerFactoryWithContext create(Provider<ComposedFeature> featureProvider,
      Provider<InstallReferrerState> installReferrerProvider) {
    return new LoggerFactoryWithContext(featureProvider, installReferrerProvider);
  }

  /**
   * Callers that already hold a feature and their own Lazy can build the holder directly; the Lazy
   * is passed on as given.
   */
  public static CacheHolder provideLoggerWithContext(ComposedFeature featureProvider,
      Lazy<InstallReferrerState> installReferrerProvider) {
    // A null from provideWithContext fails with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProvidersKt.provideWithContext(featureProvider, installReferrerProvider));
  }
}
