/*
 * Supplies TelecomManager to Dagger. On each get() it reads a Context from contextProvider, calls
 * provideTelecomManager on the held SystemServiceModule, and lets checkNotNullFromProvides throw
 * instead of returning a null service.
 */
package app.di3;

import android.content.Context;
import android.telecom.TelecomManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TelecomManagerFactory implements dagger.internal.Factory<TelecomManager> {
  public final SystemServiceModule module;

  public final Provider<Context> contextProvider;

  public TelecomManagerFactory(SystemServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call repeats the whole lookup; this class keeps no result of its own.
   */
  @Override
  public TelecomManager get() {
    return provideTelecomManager(module, contextProvider.get());
  }

  /**
   * Equivalent to the constructor; callers may use either.
   */
  public static TelecomManagerFactory create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    return new TelecomManagerFactory(module, contextProvider);
  }

  public static TelecomManager provideTelecomManager(SystemServiceModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideTelecomManager(context));
  }
}
