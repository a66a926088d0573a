package continuation;

import nq0.e_2;

import subscription.SubscriptionState;

public interface Invocable {
    /**
     * Called with the current subscription state and the caller's continuation.
     */
    Object invoke(SubscriptionState subscriptionState, e_2 continuation);
}
