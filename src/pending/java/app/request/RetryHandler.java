package app.request;

import app.reactive.Flowable;

import functional2.ValueFunction;

import java.util.concurrent.TimeUnit;

import app.streams.Publisher;

import app.runtime.AttemptCounter;

import org.jetbrains.annotations.NotNull;

public final class RetryHandler implements ValueFunction {

    public final AttemptCounter counter;
    public final int maxRetries;
    public final long delayMillis;

    public RetryHandler(
            AttemptCounter counter,
            int maxRetries,
            long delayMillis) {
        this.counter = counter;
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    // Waits before the next attempt while attempts remain, otherwise passes the error on
    @NotNull
    public final Publisher handleError(@NotNull Throwable error) {

        // The count survives across errors of the same stream. With maxRetries 3, errors 1 to 3
        // each wait delayMillis and the 4th is passed on. With 0 or less, the first error is
        // passed on.
        int attempts = counter.count;
        if (attempts < maxRetries) {
            attempts++;
            counter.count = attempts;
            return Flowable.timer(delayMillis, TimeUnit.MILLISECONDS);
        }
        return Flowable.error(error);
    }

    @Override
    public final Object apply(Object obj) {
        return this.handleError((Throwable) obj);
    }
}
