/*
 * Dagger factory for a CacheHolder built by ProvidersKt.provideDefault from a lazily resolved
 * FeatureFlagManager. get wraps the provider with DoubleCheck.lazy, so the manager is requested
 * only when that Lazy is first read, then cached for later reads of it.
 */
package app.di4;

import app.featureflags.FeatureFlagManager;
import app.feature.model.CacheHolder;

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
public final class LoggerFactoryDefault implements Factory<CacheHolder> {
  public final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public LoggerFactoryDefault(Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public CacheHolder get() {
    // Each call creates its own Lazy, so the cached manager is per CacheHolder and not shared with
    // holders from other calls.
    return provideLoggerDefault(DoubleCheck.lazy(featureFlagManagerProvider));
  }

  public static LoggerFactoryDefault create(Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new LoggerFactoryDefault(featureFlagManagerProvider);
  }

  public static CacheHolder provideLoggerDefault(Lazy<FeatureFlagManager> featureFlagManagerProvider) {
    // A null result becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ProvidersKt.provideDefault(featureFlagManagerProvider));
  }
}
