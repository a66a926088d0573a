/*
 * Delivers one value to a subscriber, coordinating emit and request through the inherited atomic
 * int: 0 idle, 1 value waiting, 2 request waiting, 3 delivered, 4 cancelled, 8 fused, 16 fused
 * value ready, 32 fused value taken. Whichever of emit or request arrives second calls onNext and
 * onComplete, so their order does not matter. In fused mode the subscriber gets onNext(null) and
 * takes the value with poll.
 */
package app.reactive2;

import org.reactivestreams.Subscriber;

public abstract class ScalarSubscription extends BaseFuseableInt {
    public final Subscriber actual;
    public Object value;

    public ScalarSubscription(Subscriber actual) {
        this.actual = actual;
    }

    public final void emit(Object obj) {
        int state = get();
        while (state != 8) {
            // Only states 0 and 2 pass, because state & -3 clears bit 1: state 1 gives 1, 3 gives
            // 1 and 4 gives 4, and all of these return.
            if ((state & -3) != 0) {
                return;
            }
            if (state == 2) {
                lazySet(3);
                Subscriber subscriber = this.actual;
                subscriber.onNext(obj);
                if (get() != 4) {
                    subscriber.onComplete();
                }
                return;
            }
            this.value = obj;
            // If request raced in, the CAS fails and the loop re-reads; a cancel seen there drops
            // the stored value.
            if (compareAndSet(0, 1)) {
                return;
            }
            state = get();
            if (state == 4) {
                this.value = null;
                return;
            }
        }
        // fused mode: the value is handed out through poll()
        this.value = obj;
        lazySet(16);
        Subscriber subscriber = this.actual;
        subscriber.onNext(null);
        if (get() != 4) {
            subscriber.onComplete();
        }
    }

    @Override
    public void cancel() {
        set(4);
        this.value = null;
    }

    @Override
    public final void clear() {
        lazySet(32);
        this.value = null;
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    @Override
    public final int m(int mode) {
        // Only modes with bit 2 set are accepted, moving to state 8 and returning 2; any other
        // mode returns 0 and leaves the state unchanged.
        if ((mode & 2) == 0) {
            return 0;
        }
        lazySet(8);
        return 2;
    }

    @Override
    public final Object poll() {
        if (get() != 16) {
            return null;
        }
        lazySet(32);
        Object obj = this.value;
        this.value = null;
        return obj;
    }

    @Override
    public final void request(long n) {
        if (io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.validate(n)) {
            do {
                int state = get();
                // Only states 0 and 1 continue, so any request after the first, or after cancel or
                // fusion, is ignored.
                if ((state & -2) != 0) {
                    return;
                }
                if (state == 1) {
                    if (compareAndSet(1, 3)) {
                        Subscriber subscriber = this.actual;
                        Object obj = this.value;
                        if (obj != null) {
                            this.value = null;
                            subscriber.onNext(obj);
                            if (get() != 4) {
                                subscriber.onComplete();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
            } while (!compareAndSet(0, 2));
        }
    }
}
