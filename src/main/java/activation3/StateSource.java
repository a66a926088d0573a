/*
 * Reports the activation state as a Single holding one ActivationState value.
 */
package activation3;

import io.reactivex.rxjava3.core.Single;
import app.feature.model.ActivationState;

public interface StateSource {

    Single<ActivationState> getState();

}
