/*
 * Supplies a BiometricManager to the dependency graph. get() obtains the application Context from
 * the injected provider and passes it, together with the module, to the static
 * provideBiometricManager, which calls the module's matching method and rejects a null result. No
 * value is cached, so each get() performs the lookup again.
 */
package app.di3;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BiometricManagerFactory implements Factory<BiometricManager> {
  public final SystemServiceModule component;

  public final Provider<Context> contextProvider;

  public BiometricManagerFactory(SystemServiceModule component,
      Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricManager get() {
    return provideBiometricManager(component, contextProvider.get());
  }

  public static BiometricManagerFactory create(SystemServiceModule component,
      Provider<Context> contextProvider) {
    return new BiometricManagerFactory(component, contextProvider);
  }

  public static BiometricManager provideBiometricManager(SystemServiceModule instance,
      Context context) {
    // A null BiometricManager from the module ends in NullPointerException here, so injection
    // sites never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideBiometricManager(context));
  }
}
