/*
 * Base cancellation exception whose fillInStackTrace installs a shared empty trace instead of
 * capturing frames, which makes it cheap to throw.
 */
package app.cancel;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LightCancellationException extends CancellationException {
    public LightCancellationException(String str) {
        super(str);
    }

    public LightCancellationException(String str, int i, DefaultConstructorMarker marker) {
        // If mask bit 0 is set, the message is replaced with null.
        this((i & 1) != 0 ? null : str);
    }

    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(StackTraces.getEmptyStackTrace());
        return this;
    }
}
