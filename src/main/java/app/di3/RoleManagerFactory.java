/*
 * Supplies RoleManager from SystemServiceModule and the application Context. The factory keeps
 * both inputs as final fields. get() resolves the Context and delegates to the static
 * provideRoleManager, so each call repeats the module lookup.
 */
package app.di3;

import android.app.role.RoleManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoleManagerFactory implements Factory<RoleManager> {
  public final SystemServiceModule module;

  public final Provider<Context> contextProvider;

  public RoleManagerFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RoleManager get() {
    return provideRoleManager(module, contextProvider.get());
  }

  public static RoleManagerFactory create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    return new RoleManagerFactory(module, contextProvider);
  }

  // A null from the module is not passed on: Preconditions throws NullPointerException, so
  // injecting RoleManager fails at once.
  public static RoleManager provideRoleManager(SystemServiceModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideRoleManager(context));
  }
}
