/*
 * Exposes a Flow of the stored association status by asking the FlowHelper to observe items under
 * AssociationStatusKey; that key singleton fixes which stored entry is watched.
 */
package app.association4;

import com.quanorix.feature.pelnero.domain.association.AssociationStatusKey;

import app.flow2.FlowHelper;
import kotlinx.coroutines.flow.Flow;

public final class AssociationStatusObserver {
  public final FlowHelper repository;

  public final Flow observeStatus() {
    return this.repository.observeItems(AssociationStatusKey.INSTANCE);
  }

  public AssociationStatusObserver(FlowHelper repository) {
    this.repository = repository;
  }
}
