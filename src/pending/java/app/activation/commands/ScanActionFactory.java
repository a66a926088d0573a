/*
 * Dagger factory that builds a ScanAction around a state from the given provider. Every get call
 * asks that provider for a state. Whether actions share one ScanActionState, with its stored scan
 * id and emitter, therefore depends on the provider.
 */
package app.activation.commands;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ScanActionFactory implements Factory<ScanAction> {
  public final Provider<ScanAction.ScanActionState> providerProvider;

  public ScanActionFactory(Provider<ScanAction.ScanActionState> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public ScanAction get() {
    return newInstance(providerProvider.get());
  }

  public static ScanActionFactory create(Provider<ScanAction.ScanActionState> providerProvider) {
    return new ScanActionFactory(providerProvider);
  }

  public static ScanAction newInstance(ScanAction.ScanActionState session) {
    return new ScanAction(session);
  }
}
