/*
 * Adapts a request listener onto two optional callbacks. onRetry forwards its numeric hint to the
 * error handler and onResult forwards the result to the result handler; a handler that is left
 * unset makes the matching event a no-op.
 */
package app.ecp;

import callbacks.Callback;

import app.request.AccountRequest;

import app.request.OperationResult;

/**
 * Groups the error and result callbacks of a request.
 */
public class ChainedCallback implements AccountRequest.Listener {

    public Callback errorHandler;

    public Callback resultHandler;

    /**
     * Returns this so both handlers can be set in one chained expression; a second call replaces
     * the earlier handler.
     */
    public ChainedCallback withErrorHandler(Callback callback) {
        this.errorHandler = callback;
        return this;
    }

    public ChainedCallback withResultHandler(Callback callback) {
        this.resultHandler = callback;
        return this;
    }

    @Override
    public void onRetry(long invocationHint) {
        if (errorHandler != null) {
            errorHandler.invoke(invocationHint);
        }
    }

    @Override
    public void onResult(OperationResult result) {
        if (resultHandler != null) {
            resultHandler.invoke(result);
        }
    }

}
