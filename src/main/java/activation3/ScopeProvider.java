/*
 * A StateSource that also streams activation states through an Observable lifecycle.
 */
package activation3;

import io.reactivex.rxjava3.core.Observable;
import app.feature.model.ActivationState;

public interface ScopeProvider extends StateSource {

    Observable<ActivationState> getLifecycle();

}
