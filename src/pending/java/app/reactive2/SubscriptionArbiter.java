/*
 * Lets a subscriber keep one request count while upstream Subscriptions are swapped in. The
 * inherited atomic int is a work counter: a caller that moves it from 0 to 1 updates requested and
 * subscription directly, while concurrent callers park their change in the missed fields and bump
 * the counter. drainLoop then folds in the parked requests, production and subscriptions until the
 * counter returns to 0. Once requests reach Long.MAX_VALUE, done is set and request and produced
 * do nothing.
 */
package app.reactive2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

public class SubscriptionArbiter extends AtomicInteger implements Subscription {
    /**
     * When true, a replaced subscription is cancelled; when false, it is simply no longer
     * referenced.
     */
    public final boolean cancelOnReplace;
    public volatile boolean cancelled;
    public boolean done;
    public final AtomicLong missedProduced;
    public final AtomicLong missedRequested;
    public final AtomicReference<Subscription> missedSubscription;
    /**
     * requested and subscription are only read and written by whoever holds the work counter.
     */
    public long requested;
    public Subscription subscription;

    public SubscriptionArbiter(boolean cancelOnReplace) {
        this.cancelOnReplace = cancelOnReplace;
        this.missedSubscription = new AtomicReference<>();
        this.missedRequested = new AtomicLong();
        this.missedProduced = new AtomicLong();
    }

    public final void drain() {
        // Only the caller that raises the counter from 0 runs the loop; for the others, their
        // increment is the signal to run another round.
        if (getAndIncrement() == 0) {
            drainLoop();
        }
    }

    public final void drainLoop() {
        int missed = 1;
        long requestAmount = 0;
        Subscription requestTarget = null;
        do {
            AtomicReference<Subscription> atomicReference = this.missedSubscription;
            // Reading before getAndSet avoids an atomic write when nothing is parked.
            Subscription newSubscription = atomicReference.get();
            if (newSubscription != null) {
                newSubscription = atomicReference.getAndSet(null);
            }
            long newRequested = this.missedRequested.get();
            if (newRequested != 0) {
                newRequested = this.missedRequested.getAndSet(0);
            }
            long newProduced = this.missedProduced.get();
            if (newProduced != 0) {
                newProduced = this.missedProduced.getAndSet(0);
            }
            Subscription current = this.subscription;
            // After cancel, both the current and any parked subscription are cancelled, and
            // current is cleared so later rounds skip it.
            if (this.cancelled) {
                if (current != null) {
                    current.cancel();
                    this.subscription = null;
                }
                if (newSubscription != null) {
                    newSubscription.cancel();
                }
            } else {
                long outstanding = this.requested;
                if (outstanding != Long.MAX_VALUE) {
                    // Example: requested 5, a parked request of 3 and parked production of 10 give
                    // 8 - 10 = -2, which is reported and clamped to 0.
                    outstanding = io.reactivex.rxjava3.internal.util.BackpressureHelper.addCap(outstanding, newRequested);
                    if (outstanding != Long.MAX_VALUE) {
                        outstanding -= newProduced;
                        if (outstanding < 0) {
                            io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.reportMoreProduced(outstanding);
                            outstanding = 0;
                        }
                    }
                    this.requested = outstanding;
                }
                if (newSubscription != null) {
                    // A new subscription receives the whole outstanding amount, since it has seen
                    // none of the earlier requests.
                    if (current != null && this.cancelOnReplace) {
                        current.cancel();
                    }
                    this.subscription = newSubscription;
                    if (outstanding != 0) {
                        requestAmount = io.reactivex.rxjava3.internal.util.BackpressureHelper.addCap(requestAmount, outstanding);
                        requestTarget = newSubscription;
                    }
                } else if (current != null && newRequested != 0) {
                    requestAmount = io.reactivex.rxjava3.internal.util.BackpressureHelper.addCap(requestAmount, newRequested);
                    requestTarget = current;
                }
            }
            // Subtracting the handled count leaves any increments that arrived in the meantime,
            // which forces another round.
            missed = addAndGet(-missed);
        } while (missed != 0);
        // The upstream request is made after the counter reaches 0, so a source that emits
        // synchronously and calls produced comes back in through the fast path.
        if (requestAmount != 0) {
            requestTarget.request(requestAmount);
        }
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void cancel() {
        if (!this.cancelled) {
            this.cancelled = true;
            drain();
        }
    }

    public final void produced(long n) {
        if (!this.done) {
            // Fast path example: requested 10 followed by produced(4) leaves 6.
            if (get() == 0 && compareAndSet(0, 1)) {
                long outstanding = this.requested;
                if (outstanding != Long.MAX_VALUE) {
                    long remaining = outstanding - n;
                    if (remaining < 0) {
                        io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.reportMoreProduced(remaining);
                        remaining = 0;
                    }
                    this.requested = remaining;
                }
                if (decrementAndGet() != 0) {
                    drainLoop();
                    return;
                }
                return;
            }
            // The counter is busy, so the production is parked and applied by whoever owns the
            // loop.
            io.reactivex.rxjava3.internal.util.BackpressureHelper.add(this.missedProduced, n);
            drain();
        }
    }

    public final void setSubscription(Subscription newSubscription) {
        // After cancellation, an incoming subscription is cancelled at once and never stored.
        if (this.cancelled) {
            newSubscription.cancel();
            return;
        }
        Objects.requireNonNull(newSubscription, "s is null");
        if (get() != 0 || !compareAndSet(0, 1)) {
            // A parked subscription that is displaced before the loop sees it gets cancelled under
            // cancelOnReplace.
            Subscription andSet = this.missedSubscription.getAndSet(newSubscription);
            if (andSet != null && this.cancelOnReplace) {
                andSet.cancel();
            }
            drain();
            return;
        }
        Subscription current = this.subscription;
        if (current != null && this.cancelOnReplace) {
            current.cancel();
        }
        this.subscription = newSubscription;
        // This is read before the counter is released, and the request to the new subscription is
        // made afterwards, outside the serialized section.
        long outstanding = this.requested;
        if (decrementAndGet() != 0) {
            drainLoop();
        }
        if (outstanding != 0) {
            newSubscription.request(outstanding);
        }
    }

    @Override
    public final void request(long n) {
        if (io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.validate(n) && !this.done) {
            if (get() != 0 || !compareAndSet(0, 1)) {
                io.reactivex.rxjava3.internal.util.BackpressureHelper.add(this.missedRequested, n);
                drain();
                return;
            }
            // Example: requested 3 and request(2) store 5, and only the 2 is forwarded to current;
            // with no subscription yet, the amount waits in requested until setSubscription passes
            // it on.
            long outstanding = this.requested;
            if (outstanding != Long.MAX_VALUE) {
                long total = io.reactivex.rxjava3.internal.util.BackpressureHelper.addCap(outstanding, n);
                this.requested = total;
                if (total == Long.MAX_VALUE) {
                    this.done = true;
                }
            }
            Subscription current = this.subscription;
            if (decrementAndGet() != 0) {
                drainLoop();
            }
            if (current != null) {
                current.request(n);
            }
        }
    }
}
