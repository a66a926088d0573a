/*
 * Starts association by asking the interactor to associate from the NotAssociated status,
 * following the Kotlin suspend-function calling convention.
 */
package app.association4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.association3.AssociationStatus;

public final class AssociationInitializer {
  public final AssociationInteractor interactor;

  public final Object run(Continuation $completion) {
    Object result = this.interactor.associate(AssociationStatus.NotAssociated.INSTANCE, $completion);
    // The coroutine suspension marker is passed back so the caller suspends; any finished result
    // is dropped and Unit is returned instead.
    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
  }

  public AssociationInitializer(AssociationInteractor interactor) {
    this.interactor = interactor;
  }
}
