/*
 * Concrete form of WrappedIoException that passes the message and cause straight through.
 */
package exceptions;

public class WrappedIoExceptionImpl extends WrappedIoException {
    public WrappedIoExceptionImpl(String message, Throwable cause) {
        super(message, cause);
    }
}
