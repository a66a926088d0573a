/*
 * Wraps a Subscriber so that onNext, onError and onComplete reach it one at a time, even when
 * callers run on several threads. The thread that sets emitting under the lock calls downstream
 * directly. Threads arriving meanwhile add their signal to the queue buffer, which that thread
 * replays in drainQueue after onNext. The done flag marks a terminal signal; later signals are
 * dropped, or sent to Plugins.onError if they are errors. onSubscribe must run before cancel,
 * isCancelled or a null onNext, since those use the stored subscription.
 */
package rx.subscriber.serialized;

import helpers.SubscriptionHelper;
import plugins.Plugins;
import reactive.Subscriber;
import subscriptions.Subscription;
import util.ExceptionHelper;
import util.NotificationBuffer;
import util.NotificationLite;

public final class SerializedSubscriber implements Subscriber, Subscription {
    public final Subscriber downstream;
    public final boolean delayErrors;

    /**
     * Signals waiting while another thread emits; null means none are pending.
     */
    public NotificationBuffer queue;
    public Subscription subscription;
    public boolean emitting;
    /**
     * Volatile so the checks made before taking the lock see a terminal state set by another
     * thread.
     */
    public volatile boolean done;

    public SerializedSubscriber(Subscriber downstream) {
        this(downstream, false);
    }

    public SerializedSubscriber(Subscriber downstream, boolean delayErrors) {
        this.downstream = downstream;
        this.delayErrors = delayErrors;
    }

    @Override
    public void cancel() {

        this.done = true;
        this.subscription.cancel();
    }

    /**
     * Takes the whole pending buffer under the lock and replays it outside the lock. The loop ends
     * either when no buffer is left, which clears emitting, or when accept returns true, which
     * leaves emitting set.
     */
    public void drainQueue() {
        NotificationBuffer notificationBuffer;
        do {
            synchronized (this) {
                notificationBuffer = this.queue;
                if (notificationBuffer == null) {
                    emitting = false;
                    return;
                }
                this.queue = null;
            }
        } while (!notificationBuffer.accept(this.downstream));
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(this.subscription, s)) {
            this.subscription = s;
            // Downstream receives this wrapper rather than the upstream subscription, so its
            // cancel goes through cancel here and sets done.
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public boolean isCancelled() {
        return this.subscription.isCancelled();
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;

        }
        synchronized (this) {
            // Checked again under the lock because another thread may have terminated after the
            // unlocked check.
            if (this.done) {
                return;
                      }
            // Another thread is emitting, so completion is queued behind its pending signals for
            // that thread to deliver.
            if (this.emitting) {
                NotificationBuffer notificationBuffer = this.queue;
                if (notificationBuffer == null) {
                    notificationBuffer = new NotificationBuffer(4);
                    this.queue = notificationBuffer;
                }
                notificationBuffer.add(NotificationLite.complete());
                return;
            }
            this.done = true;
            this.emitting = true;
        }
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        boolean reportError;
        Throwable wrap;
        if (this.done) {
            Plugins.onError(t);
            return;
        }
        synchronized (this) {
            reportError = this.done;
            if (!reportError) {
                // While another thread emits, done is set at once so later signals are dropped.
                // delayErrors decides whether the error is appended after queued items or placed
                // first with setFirst.
                if (this.emitting) {
                    this.done = true;
                    NotificationBuffer notificationBuffer = this.queue;
                    if (notificationBuffer == null) {
                        notificationBuffer = new NotificationBuffer(4);
                        this.queue = notificationBuffer;
                    }
                    Object object = NotificationLite.error(t);
                    if (this.delayErrors) {
                        notificationBuffer.add(object);
                    } else {
                        notificationBuffer.setFirst(object);
                    }
                    return;
                }
                this.done = true;
                this.emitting = true;
                reportError = false;
            }
        }
        // reportError is true only when done was already set once the lock was taken, so the error
        // goes to Plugins.onError instead of downstream.
        if (reportError) {
            wrap = t;
        } else {
            this.downstream.onError(t);
            return;
        }
        Plugins.onError(wrap);
    }

    @Override
    public void onNext(Object t) {
        if (this.done) {
            return;

        }
        if (t == null) {
            // A null item cancels upstream and is reported as a NullPointerException through
            // onError.
            this.subscription.cancel();
            onError(ExceptionHelper.createNullPointerException("onNext called with a null value."));
            return;

        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                NotificationBuffer notificationBuffer = this.queue;
                if (notificationBuffer == null) {
                    notificationBuffer = new NotificationBuffer(4);
                    this.queue = notificationBuffer;
                }
                notificationBuffer.add(NotificationLite.next(t));
                return;
            }
            this.emitting = true;
        }
        // Delivered outside the lock so downstream work does not block other callers; drainQueue
        // then replays what they queued meanwhile.
        this.downstream.onNext(t);
        drainQueue();
    }
}
