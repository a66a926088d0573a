/*
 * Exception that carries a numeric error code and puts it, in upper-case hex with a 0x prefix, at
 * the start of its message.
 */
package app.flow8;

import kotlin.text.HexExtensionsKt;
import kotlin.text.HexFormat;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class OperationException extends Exception {

    public final long errorCode;

    public final long getErrorCode() {
        return errorCode;
    }

    public OperationException(long errorCode, Exception cause, String message) {
        // The whole text is trimmed, so with an empty message the trailing space is dropped and
        // code 255 gives a message ending in FF.
        super((StringsKt.trim((CharSequence) ("Operation failed with: " + HexExtensionsKt.toHexString(errorCode, createHexFormat())
                + " "
                + message))).toString(), cause);
        this.errorCode = errorCode;
    }

    // Hex format for the error code, written with a "0x" prefix
    private static HexFormat createHexFormat() {
        HexFormat.Builder builder = new HexFormat.Builder();
        builder.setUpperCase(true);
        builder.getNumber().setPrefix("0x");
        return builder.build();
    }

    public OperationException(long errorCode, Exception cause, String message, int i, DefaultConstructorMarker constructorMarker) {
        // Bit 2 of i replaces cause with null, and bit 4 replaces message with an empty string; i
        // = 6 applies both.
        this(errorCode, (i & 2) != 0 ? null : cause, (i & 4) != 0 ? "" : message);
    }
}
