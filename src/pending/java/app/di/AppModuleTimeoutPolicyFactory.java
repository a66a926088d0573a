/*
 * Dagger factory for ReloadSignal. get() calls AppModule.timeoutPolicy() through the static proxy,
 * which throws NullPointerException on a null result. The module always returns
 * ResultHandlerSupplier.INSTANCE, whose reload returns NoValue.INSTANCE at once, so every get()
 * yields that shared object.
 */
package app.di;

import app.riskcheck.result.ReloadSignal;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModuleTimeoutPolicyFactory implements Factory<ReloadSignal> {
  public final AppModule module;

  public AppModuleTimeoutPolicyFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ReloadSignal get() {
    return proxyProvideTimeoutPolicy(module);
  }

  public static AppModuleTimeoutPolicyFactory create(AppModule module) {
    return new AppModuleTimeoutPolicyFactory(module);
  }

  public static ReloadSignal proxyProvideTimeoutPolicy(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.timeoutPolicy());
  }
}
