/*
 * State source whose flow joins two inputs through FeatureBuilder2: the activation state flow
 * first, then the mandatory account promotion flow. After that, requireEnabled is applied and the
 * pipeline is built once, in the constructor.
 */
package activation2;

import app.feature.FeatureBuilder2;
import app.feature.StateSource;
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.MandatoryAccountPromotionSource;

/**
 * Combines the activation state flow with the mandatory account promotion flow.
 */
public final class ChainedActivationState implements StateSource {

    public final kotlinx.coroutines.flow.Flow state;

    public ChainedActivationState(
            FeatureBuilder2 featureBuilder,
            MandatoryAccountPromotionSource promotionSource,
            ActivationStateSource stateSource) {
        // Built eagerly, so getState and observePromotion are each called exactly once, and
        // state() hands out this same Flow instance every time.
        this.state = FeatureBuilder2.combine(
                FeatureBuilder2.combine(featureBuilder, stateSource.getState(), null, 2, null),
                promotionSource.observePromotion(), null, 2, null)
                .requireEnabled()
                .build();
    }

    @Override
    public kotlinx.coroutines.flow.Flow state() {
        return state;
    }

    @Override
    public Object awaitState(kotlin.coroutines.Continuation continuation) {
        // No override logic; this uses the StateSource default, which waits on the flow returned
        // by state().
        return StateSource.super.awaitState(continuation);
    }

}
