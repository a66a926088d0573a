/*
 * Concrete CodecException that only forwards its message string.
 */
package app.text;

public final class MalformedCodecException extends CodecException {
    public MalformedCodecException(String str) {
        super(str);
    }
}
