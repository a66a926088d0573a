/*
 * Dagger factory for OwHandler. get() calls AppModule.noopHandler() through the static proxy,
 * which throws NullPointerException on a null result. The module builds a new NoopOwHandler per
 * call, and this unscoped factory caches nothing, so each get() returns a distinct instance.
 */
package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.talletra.OwHandler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModuleNoopHandlerFactory implements Factory<OwHandler> {
  public final AppModule module;

  public AppModuleNoopHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OwHandler get() {
    return proxyProvideNoopHandler(module);
  }

  public static AppModuleNoopHandlerFactory create(AppModule module) {
    return new AppModuleNoopHandlerFactory(module);
  }

  public static OwHandler proxyProvideNoopHandler(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.noopHandler());
  }
}
