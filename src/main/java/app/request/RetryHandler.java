/*
 * Decides, for each error in a retryWhen error stream, whether to retry after a fixed delay or
 * give up, counting attempts in a counter shared by all errors of that stream.
 */
package app.request;

import io.reactivex.rxjava3.core.Flowable;

import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

public final class RetryHandler implements Function {

    public final Ref.IntRef counter;
    public final int maxRetries;
    public final long delayMillis;

    public RetryHandler(
            Ref.IntRef counter,
            int maxRetries,
            long delayMillis) {
        this.counter = counter;
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    // Waits before the next attempt while attempts remain, otherwise passes the error on
    @NotNull
    public final Publisher handleError(@NotNull Throwable error) {

        // The counter outlives each call, so with maxRetries 3 the first three errors each get a
        // delay and the fourth is passed on; with maxRetries 0 the first error is.
        int attempts = counter.element;
        if (attempts < maxRetries) {
            attempts++;
            counter.element = attempts;
            // The timer emits once after the delay, and that emission is what makes retryWhen
            // resubscribe.
            return Flowable.timer(delayMillis, TimeUnit.MILLISECONDS);
        }
        return Flowable.error(error);
    }

    @Override
    public final Object apply(Object obj) {
        return this.handleError((Throwable) obj);
    }
}
