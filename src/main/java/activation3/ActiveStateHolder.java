/*
 * A StateSource fixed at ACTIVE: getState returns a Single.just that emits ACTIVE to every
 * subscriber. Factory.get hands out the shared INSTANCE instead of building a new holder.
 */
package activation3;

import io.reactivex.rxjava3.core.Single;
import app.feature.model.ActivationState;

public final class ActiveStateHolder implements StateSource {

    public static final Factory DEFAULT_FACTORY = new Factory();
    public static final ActiveStateHolder INSTANCE = new ActiveStateHolder();
    public final Single<ActivationState> state = Single.just(ActivationState.ACTIVE);

    @Override
    public Single<ActivationState> getState() {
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
