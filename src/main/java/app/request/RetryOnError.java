/*
 * Function handed to retryWhen that maps the stream of errors through a RetryHandler allowing up
 * to maxRetries delayed retries.
 */
package app.request;

import io.reactivex.rxjava3.core.Flowable;

import io.reactivex.rxjava3.functions.Function;

import org.reactivestreams.Publisher;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

public final class RetryOnError implements Function {

    public final int maxRetries;
    public final long delayMillis;

    public RetryOnError(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @NotNull
    public final Publisher applyRetry(@NotNull Flowable retryStream) {

        // A fresh counter per call, so each retryWhen subscription counts its own attempts from
        // zero.
        Ref.IntRef attemptCounter = new Ref.IntRef();
        return retryStream.flatMap(new RetryHandler(attemptCounter, maxRetries, delayMillis));
    }

    @Override
    public final Object apply(Object obj) {
        return this.applyRetry((Flowable) obj);
    }
}
