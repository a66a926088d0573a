package activation3;

import cp0.p_2;
import app.feature.model.ActivationState;

/**
 * getLifecycle feeds ScreenActivator and ScopeBinding; getState comes from StateSource.
 */
public interface ScopeProvider extends StateSource {

    p_2<ActivationState> getLifecycle();

}
