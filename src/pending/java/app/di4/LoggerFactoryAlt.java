/*
 * Dagger factory for CacheHolder that defers the AppUpdateHandler. get() wraps the handler
 * provider in a DoubleCheck Lazy and passes it to provideLoggerAlt, which builds the holder
 * through ProvidersKt.provideLoggerB and rejects a null result.
 */
package app.di4;

import app.scan.di.AppUpdateHandler;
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
public final class LoggerFactoryAlt implements Factory<CacheHolder> {
  /**
   * Never resolved directly by this factory; it is only wrapped in a fresh Lazy on each get().
   */
  public final Provider<AppUpdateHandler> appUpdateHandlerProvider;

  public LoggerFactoryAlt(Provider<AppUpdateHandler> appUpdateHandlerProvider) {
    this.appUpdateHandlerProvider = appUpdateHandlerProvider;
  }

  @Override
  public CacheHolder get() {
    // Each get() wraps the provider in a new Lazy. It creates the AppUpdateHandler on first use
    // and then reuses it for that holder only.
    return provideLoggerAlt(DoubleCheck.lazy(appUpdateHandlerProvider));
  }

  public static LoggerFactoryAlt create(Provider<AppUpdateHandler> appUpdateHandlerProvider) {
    return new LoggerFactoryAlt(appUpdateHandlerProvider);
  }

  /**
   * A null holder from ProvidersKt throws NullPointerException here rather than being injected.
   */
  public static CacheHolder provideLoggerAlt(Lazy<AppUpdateHandler> appUpdateHandlerProvider) {
    return Preconditions.checkNotNullFromProvides(ProvidersKt.provideLoggerB(appUpdateHandlerProvider));
  }
}
