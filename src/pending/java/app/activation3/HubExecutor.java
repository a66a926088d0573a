/*
 * Wraps a PushSubscriptionManager and forwards each execute call to its submit method.
 */
package app.activation3;

import app.credentials2.Credentials;
import app.sync2.PushSubscriptionManager;
import kotlin.coroutines.Continuation;

public final class HubExecutor {
    public final PushSubscriptionManager hubRepository;

    public HubExecutor(PushSubscriptionManager hubRepository) {
        this.hubRepository = hubRepository;
    }

    /**
     * Takes the Kotlin Continuation directly and returns whatever submit returns, unchanged.
     */
    public final Object execute(Credentials credentials, Continuation continuation) {
        return this.hubRepository.submit(credentials, continuation);
    }
}
