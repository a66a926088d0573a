/*
 * Callback taking a SubscriptionState and a Kotlin Continuation, returning an untyped Object.
 */
package continuation;

import kotlin.coroutines.Continuation;

import subscription.SubscriptionState;

public interface Invocable {
    Object invoke(SubscriptionState subscriptionState, Continuation continuation);
}
