package app.cancel2;

import java.util.concurrent.CancellationException;

/**
 * CancellationException that does not capture a stack trace; its stack trace is always empty.
 */
@SuppressWarnings("serial")
public abstract class LightweightCancellationException extends CancellationException {

    public LightweightCancellationException(String message) {
        super(message);
    }

    @Override
    public Throwable fillInStackTrace() {
        // Skipping the stack walk keeps construction cheap. Every instance shares one empty trace
        // array.
        setStackTrace(EmptyStackTrace.getEmptyStackTrace());
        return this;
    }
}
