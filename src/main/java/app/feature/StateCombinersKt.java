/*
 * Merges two activation states into one, both for single values and for pairs of flows.
 * combineFlows hands StateTransform to kotlinx combine, which routes each pair of latest values
 * through combine, then transformState, then combineStates. The continuation is passed along but
 * never used, so the merge returns at once.
 */
package app.feature;

import app.feature.model.ActivationState;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public abstract class StateCombinersKt {
    public static final Object combine(ActivationState activationState, ActivationState activationState2, kotlin.coroutines.Continuation continuation) {
        return transformState(activationState, activationState2, continuation);
    }

    // ACTIVE wins over NOT_ACTIVE, which wins over NOT_AVAILABLE
    public static final ActivationState combineStates(ActivationState activationState, ActivationState activationState2) {
        ActivationState activationState3 = ActivationState.ACTIVE;
        // Example: (NOT_AVAILABLE, NOT_ACTIVE) gives NOT_ACTIVE; any value other than ACTIVE or
        // NOT_ACTIVE, including null, counts as NOT_AVAILABLE.
        return (activationState3 == activationState || activationState3 == activationState2) ? activationState3 : ActivationState.NOT_ACTIVE == activationState || ActivationState.NOT_ACTIVE == activationState2 ? ActivationState.NOT_ACTIVE : ActivationState.NOT_AVAILABLE;
    }

    public static final Flow combineFlows(Flow flow, Flow flow2) {
        // Emits nothing until each input flow has emitted at least once, then re-merges on every
        // new value from either side.
        return FlowKt.combine(flow, flow2, StateTransform.INSTANCE);
    }

    public static final Object transformState(ActivationState activationState, ActivationState activationState2, kotlin.coroutines.Continuation continuation) {
        return combineStates(activationState, activationState2);
    }
}
