/*
 * Supplies the telephony SubscriptionManager from SystemServiceModule with the application
 * Context. Each get() asks the Context provider, then hands the module and the Context to
 * provideSubscriptionManager. The static form lets the same checked lookup run without a factory
 * instance.
 */
package app.di3;

import android.content.Context;
import android.telephony.SubscriptionManager;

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
public final class SubscriptionManagerFactory implements Factory<SubscriptionManager> {
  public final SystemServiceModule module;

  public final Provider<Context> contextProvider;

  public SubscriptionManagerFactory(SystemServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SubscriptionManager get() {
    return provideSubscriptionManager(module, contextProvider.get());
  }

  public static SubscriptionManagerFactory create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    return new SubscriptionManagerFactory(module, contextProvider);
  }

  // Throws NullPointerException through Preconditions if the module returns null, so injection
  // points always receive a manager.
  public static SubscriptionManager provideSubscriptionManager(SystemServiceModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideSubscriptionManager(context));
  }
}
