/*
 * Module method that builds a CacheHolder from a recovery repository and a lazily resolved
 * RecoveryController. AssociationProvideFactory calls it on every get().
 */
package provider.factories;

import app.feature.model.CacheHolder;

import com.quanorix.feature.pelnero.domain.association.recovery.RecoveryController;
import com.quanorix.feature.pelnero.domain.association.recovery.RecoveryRepository;

import dagger.Lazy;

public final class AssociationModule {
  public CacheHolder provideAssociation(RecoveryRepository recoveryRepository,
                                        Lazy<RecoveryController> context) {
    return new CacheHolder(context, recoveryRepository);
  }
}
