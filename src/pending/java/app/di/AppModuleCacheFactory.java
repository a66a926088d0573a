/*
 * Dagger factory for the BooleanSuspendAction binding. get() runs AppModule.sessionStore() through
 * the static proxy, which throws NullPointerException if the module returns null. The scope
 * annotation is empty, so nothing is cached here and the module is asked again on every get().
 */
package app.di;

import app.antiphishing5.BooleanSuspendAction;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModuleCacheFactory implements Factory<BooleanSuspendAction> {
  public final AppModule module;

  public AppModuleCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BooleanSuspendAction get() {
    return proxyProvideSessionStore(module);
  }

  public static AppModuleCacheFactory create(AppModule module) {
    return new AppModuleCacheFactory(module);
  }

  public static BooleanSuspendAction proxyProvideSessionStore(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.sessionStore());
  }
}
