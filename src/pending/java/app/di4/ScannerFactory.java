/*
 * Dagger factory that builds a ScreenActivator through DorleNorModule.provideQueryActivator from a
 * DorleNorStateProvider and a provider of ConnectionPolicyController. It holds both providers, but
 * only the state provider is resolved during get. The controller provider goes to the module as
 * is. Nothing is cached, so each get calls the module again.
 */
package app.di4;

import activation3.ScreenActivator;
import app.antivirus.state.DorleNorStateProvider;
import app.netfilter.ConnectionPolicyController;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScannerFactory implements Factory<ScreenActivator> {
  public final DorleNorModule module;

  public final Provider<DorleNorStateProvider> stateProvider;

  public final Provider<ConnectionPolicyController> connectionPolicyProvider;

  public ScannerFactory(DorleNorModule module, Provider<DorleNorStateProvider> stateProvider,
      Provider<ConnectionPolicyController> connectionPolicyProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.connectionPolicyProvider = connectionPolicyProvider;
  }

  @Override
  public ScreenActivator get() {
    // The DorleNor state is resolved now. The connection policy provider is handed on unresolved,
    // so the module decides when to create the controller.
    return provideScanner(module, stateProvider.get(), connectionPolicyProvider);
  }

  public static ScannerFactory create(DorleNorModule module,
      Provider<DorleNorStateProvider> stateProvider,
      Provider<ConnectionPolicyController> connectionPolicyProvider) {
    return new ScannerFactory(module, stateProvider, connectionPolicyProvider);
  }

  /**
   * Takes the javax.inject form of the provider, so any javax.inject.Provider can be passed. get
   * passes its dagger.internal.Provider, which extends that interface.
   */
  public static ScreenActivator provideScanner(DorleNorModule module,
      DorleNorStateProvider stateProvider,
      javax.inject.Provider<ConnectionPolicyController> connectionPolicyProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // caller receives a null activator.
    return Preconditions.checkNotNullFromProvides(module.provideQueryActivator(stateProvider, connectionPolicyProvider));
  }
}
