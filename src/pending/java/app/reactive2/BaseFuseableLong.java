/*
 * Abstract atomic-long base for queue-style subscriptions whose offer always throws
 * UnsupportedOperationException.
 */
package app.reactive2;

import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.rxjava3.operators.QueueSubscription;

public abstract class BaseFuseableLong extends AtomicLong implements QueueSubscription {
    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
