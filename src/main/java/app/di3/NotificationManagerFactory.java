/*
 * Supplies the platform NotificationManager, as opposed to the AndroidX compat wrapper, from
 * SystemServiceModule and the application Context. Each get() looks up the Context from its
 * provider and calls provideNotificationManager; the factory keeps no instance.
 */
package app.di3;

import android.app.NotificationManager;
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
public final class NotificationManagerFactory implements Factory<NotificationManager> {
  public final SystemServiceModule module;

  public final Provider<Context> contextProvider;

  public NotificationManagerFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(module, contextProvider.get());
  }

  public static NotificationManagerFactory create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    return new NotificationManagerFactory(module, contextProvider);
  }

  // Throws NullPointerException through Preconditions when the module yields null, so callers can
  // rely on a non-null manager.
  public static NotificationManager provideNotificationManager(SystemServiceModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideNotificationManager(context));
  }
}
