/*
 * Supplies a UserManager to the dependency graph. get() reads the application Context from the
 * injected provider and passes it, with the stored module, to provideUserManager, which calls the
 * module's matching method and null-checks what it returns. No result is cached, so each get()
 * repeats the module call.
 */
package app.di3;

import android.content.Context;
import android.os.UserManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class UserManagerFactory implements Factory<UserManager> {
  public final SystemServiceModule component;

  public final Provider<Context> contextProvider;

  public UserManagerFactory(SystemServiceModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserManager get() {
    return provideUserManager(component, contextProvider.get());
  }

  public static UserManagerFactory create(SystemServiceModule component,
      Provider<Context> contextProvider) {
    return new UserManagerFactory(component, contextProvider);
  }

  public static UserManager provideUserManager(SystemServiceModule instance, Context context) {
    // A null UserManager throws NullPointerException here rather than reaching injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideUserManager(context));
  }
}
