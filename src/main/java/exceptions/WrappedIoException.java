/*
 * An IOException that carries its message plus a separately stored cause, which getCause returns
 * in place of the inherited cause.
 */
package exceptions;

import java.io.IOException;

public abstract class WrappedIoException extends IOException {
    public final Throwable cause;

    public WrappedIoException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }
}
