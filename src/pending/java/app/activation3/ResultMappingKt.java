/*
 * Maps an association state from GetAssociatedAccountRequest to a nullable Boolean; toBoolean
 * simply forwards to mapToBoolean.
 */
package app.activation3;

import errors.ErrorHandler;
import license.api.GetAssociatedAccountRequest;
import kotlin.jvm.internal.Intrinsics;

public abstract class ResultMappingKt {
    public static final Boolean toBoolean(GetAssociatedAccountRequest.AssociationState mapBackendResult2) {
        return mapToBoolean(mapBackendResult2);
    }

    /**
     * PromoteAccount gives TRUE, AlreadyHasAccount FALSE and Pending null, so callers must treat
     * null as a third outcome.
     */
    public static final Boolean mapToBoolean(GetAssociatedAccountRequest.AssociationState associationState) {
        if (Intrinsics.areEqual(associationState, GetAssociatedAccountRequest.AssociationState.AlreadyHasAccount.INSTANCE)) {
            return Boolean.FALSE;
        }
        if (Intrinsics.areEqual(associationState, GetAssociatedAccountRequest.AssociationState.PromoteAccount.INSTANCE)) {
            return Boolean.TRUE;
        }
        if (Intrinsics.areEqual(associationState, GetAssociatedAccountRequest.AssociationState.Pending.INSTANCE)) {
            return null;
        }
        // no known state matched
        ErrorHandler.noWhenBranchMatched();
        // Reached after ErrorHandler.noWhenBranchMatched() returns, for any state other than the
        // three compared above.
        return null;
    }
}
