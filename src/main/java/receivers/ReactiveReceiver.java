/*
 * Turns events from an EventSource into an Rx subscription: subscribeMapped asks events for the
 * event set, lets subclasses adjust the IntentFilter through configureFilter, applies the subclass
 * transform and then the caller's transformer, and hands each item to a consumer. The single
 * Disposable field is the shared state; a new subscription is made only when none is live, and
 * unsubscribe disposes it. Consumer exceptions and stream errors are logged rather than rethrown.
 */
package receivers;

import android.content.IntentFilter;

import app.di10.EventSource;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

import com.quanorix.logger.loggerv2.Logger;

public abstract class ReactiveReceiver {
    public Disposable subscription;
    public final EventSource eventSource;

    public final boolean isSubscribed() {
        Disposable subscription = this.subscription;
        return (subscription == null || subscription.isDisposed()) ? false : true;
    }

    public abstract Iterable events();

    public void configureFilter(IntentFilter intentFilter) {
    }

    public abstract Observable transform(Observable observable);

    public ReactiveReceiver(EventSource eventSource) {
        this.eventSource = eventSource;
    }

    /**
     * Catching here keeps a throwing consumer from ending the Rx subscription.
     */
    public final void acceptSafely(Consumer consumer, Object value) {
        try {
            consumer.accept(value);
        } catch (Throwable th) {
            Logger.asError().set(ReactiveReceiver.class).set(th).log("49f17ab6e57a94e9580d79d002c93f161cea3eaf14c48ec577d391c6c375a579");
        }
    }

    public final void logError(Throwable th) {
        Logger.asError().set(ReactiveReceiver.class).set(th).log("efb79f5eec32d4de3f69c8c59a21f1d77e0205169308fa1a0290012e59d3a9c3");
    }

    public final void dispatch(Consumer consumer, Object value) {
        acceptSafely(consumer, value);
    }

    public final void subscribe(Consumer consumer) {
        subscribeMapped(consumer, observable -> observable);
    }

    public void subscribeMapped(final Consumer consumer, ObservableTransformer applyTransformer) {
        // Calling again while subscribed does nothing, so the new consumer and transformer are
        // ignored.
        if (!isSubscribed()) {
            this.subscription = transform(this.eventSource.observe(events(), filter -> configureFilter((IntentFilter) filter)))
                    .compose(applyTransformer)
                    .subscribe(value -> dispatch(consumer, value), error -> logError((Throwable) error));
        }
    }

    public void unsubscribe() {
        if (isSubscribed()) {
            this.subscription.dispose();
        }
    }
}
