package activation3;

import cp0.w_2;
import app.feature.model.ActivationState;

/**
 * Source of activation state; ActiveObserver subscribes to it through getState.
 */
public interface StateSource {

    w_2<ActivationState> getState();

}
