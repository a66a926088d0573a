/*
 * State source whose flow emits ACTIVE exactly once and then completes.
 */
package app.feature;

import app.feature.model.ActivationState;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ActiveStateSource implements StateSource {
    @Override
    public Flow state() {
        return FlowKt.flowOf(ActivationState.ACTIVE);
    }
}
