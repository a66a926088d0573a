/*
 * Dagger factory for OwCallback. get() calls AppModule.noopCallback() through the static proxy,
 * which throws NullPointerException on a null result. The module builds a new NoopOwCallback per
 * call, and this unscoped factory caches nothing, so each get() returns a distinct instance.
 */
package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.talletra.OwCallback;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModuleNoopCallbackFactory implements Factory<OwCallback> {
  public final AppModule module;

  public AppModuleNoopCallbackFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OwCallback get() {
    return proxyProvideNoopCallback(module);
  }

  public static AppModuleNoopCallbackFactory create(AppModule module) {
    return new AppModuleNoopCallbackFactory(module);
  }

  public static OwCallback proxyProvideNoopCallback(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.noopCallback());
  }
}
