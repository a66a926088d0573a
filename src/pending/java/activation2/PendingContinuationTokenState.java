package activation2;

import app.feature.FeatureBuilder2;
import app.feature.StateSource;
import app.flow2.FlowHelper;
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.PendingActivationWithContinuationTokenKey;

/**
 * Exposes the pending continuation token state held by a {@link FlowHelper}.
 */
public final class PendingContinuationTokenState implements StateSource {

    public final ou0.g_2 state;

    public PendingContinuationTokenState(
            FeatureBuilder2 featureBuilder,
            FlowHelper config) {

        // One flow only, from config adapted with PendingActivationWithContinuationTokenKey;
        // unlike the other holders, requireEnabled is not applied.
        state = FeatureBuilder2.combine(featureBuilder,
                FlowHelperAdapter.adapt(config, PendingActivationWithContinuationTokenKey.INSTANCE), null, 2, null)
                .build();
    }

    @Override
    public ou0.g_2 state() {
        return state;
    }

    @Override
    public Object awaitState(nq0.e_2 continuation) {
        return StateSource.super.awaitState(continuation);
    }
}
