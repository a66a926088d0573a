/*
 * Dagger factory that produces a CacheHolder through AssociationModule.provideAssociation. On each
 * get() it takes a RecoveryRepository from its provider and wraps the RecoveryController provider
 * in DoubleCheck.lazy. The controller is then created only when the holder first asks for it, and
 * reused after that. Both values go to the module through the static proxyProvideAssociation,
 * which component code can also call directly.
 */
package provider.factories;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import util.checks.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.feature.pelnero.domain.association.recovery.RecoveryController;
import com.quanorix.feature.pelnero.domain.association.recovery.RecoveryRepository;

import app.feature.model.CacheHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AssociationProvideFactory implements Factory<CacheHolder> {
  public final AssociationModule module;

  public final Provider<RecoveryRepository> recoveryProvider;

  /**
   * Held as a provider rather than an instance, so the controller's creation can wait until the
   * Lazy is first read.
   */
  public final Provider<RecoveryController> contextProvider;

  public AssociationProvideFactory(AssociationModule module,
      Provider<RecoveryRepository> recoveryProvider,
      Provider<RecoveryController> contextProvider) {
    this.module = module;
    this.recoveryProvider = recoveryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheHolder get() {
    // A new Lazy is built on each call, so separate holders do not share a cached controller
    // unless the provider itself returns a shared one.
    return proxyProvideAssociation(module, recoveryProvider.get(), DoubleCheck.lazy(contextProvider));
  }

  public static AssociationProvideFactory create(AssociationModule module,
      Provider<RecoveryRepository> recoveryProvider,
      Provider<RecoveryController> contextProvider) {
    return new AssociationProvideFactory(module, recoveryProvider, contextProvider);
  }

  public static CacheHolder proxyProvideAssociation(AssociationModule instance,
      RecoveryRepository recoveryRepository, Lazy<RecoveryController> context) {
    // The module's result is passed through Preconditions.checkNotNullFromProvides before it is
    // returned to the component.
    return Preconditions.checkNotNullFromProvides(instance.provideAssociation(recoveryRepository, context));
  }
}
