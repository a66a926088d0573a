/*
 * An OutputRequest that hands its size and format to the parent constructor and supplies a future
 * already completed with null, so callers never wait.
 */
package camera;

import android.util.Size;

import futures.FutureUtils;

import output.OutputRequest;

public final class SizedRequest extends OutputRequest
{
    /**
     * Size and format are stored only through the OutputRequest constructor.
     */
    public SizedRequest(Size size, int format) { super(size, format); }

    /**
     * Always returns FutureUtils.completed(null). Neither size nor format affects the result.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture provideFuture()
    {
        com.google.common.util.concurrent.ListenableFuture deffetible = FutureUtils.completed(null);

        return deffetible;
    }
}
