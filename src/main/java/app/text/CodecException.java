/*
 * Malformed-input exception that reports its own message text in place of the default one built
 * from the input length.
 */
package app.text;

import java.nio.charset.MalformedInputException;

public abstract class CodecException extends MalformedInputException {
    public final String message;

    public CodecException(String str) {
        // Passes 0 as the malformed input length, so getInputLength reports 0.
        super(0);
        this.message = str;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
