package activation3;

import cp0.w_2;
import app.feature.model.ActivationState;

public final class ActiveStateHolder implements StateSource {

    /**
     * Factory always returns INSTANCE, so every caller shares one state that starts ACTIVE.
     */
    public static final Factory DEFAULT_FACTORY = new Factory();
    public static final ActiveStateHolder INSTANCE = new ActiveStateHolder();
    public final w_2<ActivationState> state = w_2.z(ActivationState.ACTIVE);

    @Override
    public w_2<ActivationState> getState() {
        return state;
    }

    public ActiveStateHolder() {}

    public static final class Factory {

        public Factory() {}

        public ActiveStateHolder get() {
            return INSTANCE;
        }
    }

}
