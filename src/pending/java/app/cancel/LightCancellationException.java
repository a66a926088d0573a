package app.cancel;

import java.util.concurrent.CancellationException;

import zq0.k_2;

public abstract class LightCancellationException extends CancellationException {
    public LightCancellationException(String str) {
        super(str);
    }

    /**
     * If bit 0 of i is set, the message was omitted and null is passed instead of str.
     */
    public LightCancellationException(String str, int i, k_2 marker) {
        this((i & 1) != 0 ? null : str);
    }

    /**
     * Installs an empty trace instead of capturing the real one.
     */
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(StackTraces.getEmptyStackTrace());
        return this;
    }
}
