/*
 * Value function that turns network availability into a subscription status, consulting
 * SubscriptionState only when the network is not available.
 */
package app.connectivity;

import functional2.ValueFunction;

public final class StateMapper implements ValueFunction {
    public final SubscriptionState state;

    public StateMapper(SubscriptionState state) {
        this.state = state;
    }

    // An available network maps to UNKNOWN; otherwise the current state is read.
    public final SubscriptionState.Status mapState(NetworkState.Availability availability) {
        if (availability == NetworkState.Availability.AVAILABLE) {
            return SubscriptionState.Status.UNKNOWN;
        }
        return SubscriptionState.currentState(this.state);
    }

    @Override
    public Object apply(Object o){
        // A non-Availability input throws ClassCastException; null is not AVAILABLE, so it falls
        // through to currentState.
        return mapState((NetworkState.Availability) o);
    }
}
