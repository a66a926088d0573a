/*
 * Dagger factory for ClockSource. get() delegates to proxyProvideClockSource, which calls
 * AppModule.clockSource() and throws NullPointerException on a null result. The module always
 * returns ConfigSupplier.INSTANCE, so every get() yields that one shared object even though this
 * factory caches nothing.
 */
package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import events.ClockSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModuleClockFactory implements Factory<ClockSource> {
  public final AppModule module;

  public AppModuleClockFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ClockSource get() {
    return proxyProvideClockSource(module);
  }

  public static AppModuleClockFactory create(AppModule module) {
    return new AppModuleClockFactory(module);
  }

  public static ClockSource proxyProvideClockSource(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.clockSource());
  }
}
