/*
 * Hands out the AndroidX BiometricManager that SystemServiceModule builds from the application
 * Context. The factory stores only the module and a Context provider. Each get() resolves the
 * Context anew and calls the module again, so whether one manager is reused depends on the module,
 * not on this class.
 */
package app.di3;

import android.content.Context;

import androidx.biometric.BiometricManager;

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
public final class BiometricManagerFactory2 implements Factory<BiometricManager> {
  public final SystemServiceModule module;

  public final Provider<Context> contextProvider;

  public BiometricManagerFactory2(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricManager get() {
    return provideBiometricManager(module, contextProvider.get());
  }

  public static BiometricManagerFactory2 create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    return new BiometricManagerFactory2(module, contextProvider);
  }

  // A null from the module makes Preconditions throw NullPointerException instead of injecting
  // null.
  public static BiometricManager provideBiometricManager(SystemServiceModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideAndroidxBiometricManager(context));
  }
}
