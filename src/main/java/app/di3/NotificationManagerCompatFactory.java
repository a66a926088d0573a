/*
 * Provides the AndroidX NotificationManagerCompat built by SystemServiceModule from the
 * application Context. The constructor and create() only store the module and the Context
 * provider. The work happens in get(), which resolves the Context and hands both to the static
 * provide method.
 */
package app.di3;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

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
public final class NotificationManagerCompatFactory implements Factory<NotificationManagerCompat> {
  public final SystemServiceModule module;

  public final Provider<Context> contextProvider;

  public NotificationManagerCompatFactory(SystemServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    return provideNotificationManagerCompat(module, contextProvider.get());
  }

  public static NotificationManagerCompatFactory create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    return new NotificationManagerCompatFactory(module, contextProvider);
  }

  // Keeps the binding non-null: if the module returns null, Preconditions throws
  // NullPointerException before the value reaches any injection site.
  public static NotificationManagerCompat provideNotificationManagerCompat(
      SystemServiceModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideNotificationManagerCompat(context));
  }
}
