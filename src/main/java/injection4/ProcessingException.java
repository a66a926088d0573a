/*
 * Checked exception with a message and an optional cause.
 */
package injection4;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProcessingException extends java.lang.Exception {
    public ProcessingException(String str, Throwable th, int i, DefaultConstructorMarker constructorMarker) {
        // When the bit of value 2 is set in i, th is dropped: i = 2 gives no cause, while i = 0
        // keeps th.
        this(str, (i & 2) != 0 ? null : th);
    }

    public ProcessingException(String message, Throwable th) {
        super(message, th);
    }
}
