/*
 * State source built from one input. FlowHelperAdapter adapts the given FlowHelper under the
 * pending-activation-with-continuation-token key, and FeatureBuilder2 wraps the result and builds
 * it once. Unlike the two-input holders, it does not call requireEnabled.
 */
package activation2;

import app.feature.FeatureBuilder2;
import app.feature.StateSource;
import app.flow2.FlowHelper;
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.PendingActivationWithContinuationTokenKey;

/**
 * Exposes the pending continuation token state held by a {@link FlowHelper}.
 */
public final class PendingContinuationTokenState implements StateSource {

    public final kotlinx.coroutines.flow.Flow state;

    public PendingContinuationTokenState(
            FeatureBuilder2 featureBuilder,
            FlowHelper config) {

        // Built once in the constructor, so state() returns the same Flow, and adapt runs only
        // once for this instance.
        state = FeatureBuilder2.combine(featureBuilder,
                FlowHelperAdapter.adapt(config, PendingActivationWithContinuationTokenKey.INSTANCE), null, 2, null)
                .build();
    }

    @Override
    public kotlinx.coroutines.flow.Flow state() {
        return state;
    }

    @Override
    public Object awaitState(kotlin.coroutines.Continuation continuation) {
        // Uses the StateSource default, which waits on the flow returned by state().
        return StateSource.super.awaitState(continuation);
    }
}
