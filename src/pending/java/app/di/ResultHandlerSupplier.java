/*
 * ReloadSignal whose reload returns NoValue.INSTANCE immediately without using the continuation.
 * AppModule.timeoutPolicy() returns its shared INSTANCE.
 */
package app.di;

import app.riskcheck.result.ReloadSignal;
import core.NoValue;
import async.ResumeCallback;

public final class ResultHandlerSupplier implements ReloadSignal {

    public static final ResultHandlerSupplier INSTANCE = new ResultHandlerSupplier();

    @Override
    public Object reload(ResumeCallback continuation) {
        return NoValue.INSTANCE;
    }
}
