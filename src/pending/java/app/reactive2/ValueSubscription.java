package app.reactive2;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscriber;
import io.reactivex.rxjava3.operators.QueueSubscription;

/**
 * Delivers one fixed value either on the first positive request or through a single poll, using
 * the inherited atomic int: 0 pending, 1 delivered or cleared, 2 cancelled.
 */
public final class ValueSubscription extends AtomicInteger implements QueueSubscription {
    public final Subscriber subscriber;
    public final Object value;

    public ValueSubscription(Subscriber subscriber, Object value) {
        this.subscriber = subscriber;
        this.value = value;
    }

    @Override
    public void cancel() {
        lazySet(2);
    }

    @Override
    public void clear() {
        lazySet(1);
    }

    @Override
    public boolean isEmpty() {
        return get() != 0;
    }

    @Override
    public int m(int mode) {
        // Accepts only bit 1 of the mode, returning 1 when it is set and 0 otherwise, without
        // changing state.
        return mode & 1;
    }

    @Override
    public boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object poll() {
        if (get() == 0) {
            lazySet(1);
            return this.value;
        }
        return null;
    }

    @Override
    public void request(long n) {
        // The CAS from 0 makes delivery happen at most once, even with concurrent requests or
        // after a poll.
        if (io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.validate(n) && compareAndSet(0, 1)) {
            this.subscriber.onNext(this.value);
            // onComplete is skipped if cancel ran during onNext.
            if (get() != 2) {
                this.subscriber.onComplete();
            }
        }
    }
}
