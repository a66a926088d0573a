/*
 * Provides KeyguardManager by handing the application Context to SystemServiceModule. The factory
 * keeps no state apart from its two final fields. Every get() fetches the Context and calls
 * provideKeyguardManager, which can also be called directly when a Context is already at hand.
 */
package app.di3;

import android.app.KeyguardManager;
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
public final class KeyguardManagerFactory implements Factory<KeyguardManager> {
  public final SystemServiceModule module;

  public final Provider<Context> contextProvider;

  public KeyguardManagerFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyguardManager get() {
    return provideKeyguardManager(module, contextProvider.get());
  }

  public static KeyguardManagerFactory create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    return new KeyguardManagerFactory(module, contextProvider);
  }

  // Non-null is enforced: a null from the module raises NullPointerException through
  // Preconditions.
  public static KeyguardManager provideKeyguardManager(SystemServiceModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideKeyguardManager(context));
  }
}
