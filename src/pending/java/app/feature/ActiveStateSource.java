package app.feature;

import app.feature.model.ActivationState;
import app.flow4.g_2;
import app.flow4.i_2;

public final class ActiveStateSource implements StateSource {
    @Override
    public g_2 state() {
        // Every call passes ActivationState.ACTIVE, so the state never varies.
        return i_2.F(ActivationState.ACTIVE);
    }
}
