/*
 * Dagger factory for SessionPolicy. get() calls AppModule.sessionPolicy() through the static
 * proxy, which throws NullPointerException on a null result. The module always returns
 * SessionSupplier.INSTANCE, so every get() yields that one shared object even though this unscoped
 * factory caches nothing.
 */
package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import session.SessionPolicy;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModuleSessionFactory implements Factory<SessionPolicy> {
  public final AppModule module;

  public AppModuleSessionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SessionPolicy get() {
    return proxyProvideSessionPolicy(module);
  }

  public static AppModuleSessionFactory create(AppModule module) {
    return new AppModuleSessionFactory(module);
  }

  public static SessionPolicy proxyProvideSessionPolicy(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.sessionPolicy());
  }
}
