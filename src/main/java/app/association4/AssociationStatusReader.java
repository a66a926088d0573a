/*
 * Reads the association status once, through a suspend call to the FlowHelper's processAndStore
 * with AssociationStatusKey, the same key AssociationStatusObserver watches.
 */
package app.association4;

import com.quanorix.feature.pelnero.domain.association.AssociationStatusKey;

import app.flow2.FlowHelper;
import kotlin.coroutines.Continuation;

public final class AssociationStatusReader {
  public final FlowHelper repository;

  public final Object fetchStatus(Continuation $completion) {
    // The helper's result, including the coroutine suspension marker, is returned unchanged to the
    // caller's continuation.
    return this.repository.processAndStore(AssociationStatusKey.INSTANCE, $completion);
  }

  public AssociationStatusReader(FlowHelper repository) {
    this.repository = repository;
  }
}
