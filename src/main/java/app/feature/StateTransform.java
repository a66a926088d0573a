/*
 * Singleton three-argument function reference to StateCombinersKt.transformState, used as the
 * combine transform for pairs of state flows. invoke casts its untyped arguments and forwards them
 * through combine to the actual merge.
 */
package app.feature;

import app.feature.model.ActivationState;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class StateTransform extends AdaptedFunctionReference implements Function3 {
    public static final StateTransform INSTANCE = new StateTransform();

    public StateTransform() {
        // The name and signature string only describe the reference for reflection, equality and
        // printing; calls go through invoke instead.
        super(3, StateCombinersKt.class, "transformState", "transformState(Lcom/quanorix/core/feature/universal/appfeature/entity/FeatureState;Lcom/quanorix/core/feature/universal/appfeature/entity/FeatureState;)Lcom/quanorix/core/feature/universal/appfeature/entity/FeatureState;", 5);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // An argument that is not an ActivationState fails here with ClassCastException.
        return transform((ActivationState) obj, (ActivationState) obj2, (kotlin.coroutines.Continuation) obj3);
    }

    public final Object transform(ActivationState activationState, ActivationState activationState2, kotlin.coroutines.Continuation continuation) {
        return StateCombinersKt.combine(activationState, activationState2, continuation);
    }
}
