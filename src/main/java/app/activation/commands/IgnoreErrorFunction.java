/*
 * Maps any non-null ApiResult to an already completed Completable and drops its content, so
 * CertExporter's chain ends without a value once the file write succeeds.
 */
package app.activation.commands;

import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

import mdm.tls.ApiResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;

public final class IgnoreErrorFunction implements Function<ApiResult, CompletableSource> {
    public static final IgnoreErrorFunction INSTANCE
            = new IgnoreErrorFunction();

    @Override
    public CompletableSource apply(final ApiResult apiResult) {
        // A null result throws here, and RxJava turns that into an error of the chain.
        Objects.requireNonNull(apiResult);

        return Completable.complete();
    }
}
