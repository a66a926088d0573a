/*
 * Supplies TelephonyManager to Dagger by combining the stored SystemServiceModule with a Context
 * provider. get() resolves the Context at call time, hands it to provideTelephonyManager, and
 * passes the answer through checkNotNullFromProvides, so a null service stops injection.
 */
package app.di3;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TelephonyManagerFactory implements dagger.internal.Factory<TelephonyManager> {
  public final SystemServiceModule module;

  public final Provider<Context> contextProvider;

  /**
   * The two fields are fixed here and are final, so the module and provider stay the same for the
   * factory's lifetime.
   */
  public TelephonyManagerFactory(SystemServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(module, contextProvider.get());
  }

  public static TelephonyManagerFactory create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    return new TelephonyManagerFactory(module, contextProvider);
  }

  public static TelephonyManager provideTelephonyManager(SystemServiceModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideTelephonyManager(context));
  }
}
