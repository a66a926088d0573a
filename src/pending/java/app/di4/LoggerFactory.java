/*
 * Dagger factory for a CacheHolder built by ProvidersKt.provideLoggerA from a lazily resolved
 * StartupTask. get wraps the provider with DoubleCheck.lazy, so the StartupTask is not requested
 * until its Lazy is first read. After that first read, the same value is returned on every later
 * read of that Lazy.
 */
package app.di4;

import app.startup.StartupTask;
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
public final class LoggerFactory implements Factory<CacheHolder> {
  public final Provider<StartupTask> startupTaskProvider;

  public LoggerFactory(Provider<StartupTask> startupTaskProvider) {
    this.startupTaskProvider = startupTaskProvider;
  }

  @Override
  public CacheHolder get() {
    // A new Lazy is made on every get call, so its cached value belongs to this CacheHolder alone
    // and is not shared with holders from other calls.
    return provideLogger(DoubleCheck.lazy(startupTaskProvider));
  }

  public static LoggerFactory create(Provider<StartupTask> startupTaskProvider) {
    return new LoggerFactory(startupTaskProvider);
  }

  public static CacheHolder provideLogger(Lazy<StartupTask> appUpdateHandlerProvider) {
    // A null CacheHolder fails with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProvidersKt.provideLoggerA(appUpdateHandlerProvider));
  }
}
