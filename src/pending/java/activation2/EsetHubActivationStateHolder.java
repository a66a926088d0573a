/*
 * State source that joins two inputs through FeatureBuilder2. The mandatory account "should
 * promote" flow goes in first and the activation state flow second, the reverse of
 * ChainedActivationState. Then requireEnabled is applied and the pipeline is built once, in the
 * constructor.
 */
package activation2;

import app.feature.FeatureBuilder2;
import app.feature.StateSource;
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.ObserveMandatoryAccountUseCase;

/**
 * Combines the mandatory account promotion flow with the activation state flow.
 */
public final class EsetHubActivationStateHolder implements StateSource {

    public final kotlinx.coroutines.flow.Flow state;

    public EsetHubActivationStateHolder(
            ObserveMandatoryAccountUseCase promotionUseCase,
            ActivationStateSource stateSource,
            FeatureBuilder2 featureBuilder) {
        // Each input method is called once here, and state() always returns this one built Flow.
        this.state = FeatureBuilder2.combine(
                FeatureBuilder2.combine(featureBuilder, promotionUseCase.observeShouldPromote(), null, 2, null),
                stateSource.getState(), null, 2, null)
                .requireEnabled()
                .build();
    }

    @Override
    public kotlinx.coroutines.flow.Flow state() {
        return state;
    }

    @Override
    public Object awaitState(kotlin.coroutines.Continuation continuation) {
        // Relies on the StateSource default, which waits on the flow returned by state().
        return StateSource.super.awaitState(continuation);
    }
}
