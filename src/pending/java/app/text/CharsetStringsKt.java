/*
 * Decodes a byte source into a String, or encodes a character range into a new byte buffer, by
 * delegating to CharsetCodingKt. The $default variants follow the Kotlin default-argument
 * convention: each set mask bit replaces the matching argument with its default.
 */
package app.text;

import app.checks.ByteArrayBuilder;
import app.checks.ByteSink;
import app.checks.ByteSource;
import preconditions.Assertions;

import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

public abstract class CharsetStringsKt {
    public static final String decode(CharsetDecoder decoder, ByteSource source, int limit) {
        // The capacity is only a size hint: the smaller of limit and the buffer size. limit does
        // not cap decoding, because decodeInto ignores it.
        int capacity = (int) Math.min(limit, source.getBuffer().getSize());
        StringBuilder builder = new StringBuilder(capacity);
        CharsetCodingKt.decodeInto(decoder, source, builder, limit);
        return builder.toString();
    }

    public static String decode$default(CharsetDecoder decoder, ByteSource source, int limit, int mask, Object marker) {
        // Mask bit 2 means limit was omitted, and it becomes Integer.MAX_VALUE.
        return decode(decoder, source, (mask & 2) != 0 ? Integer.MAX_VALUE : limit);
    }

    public static final ByteSource encode(CharsetEncoder encoder, CharSequence input, int startIndex, int endIndex) {
        ByteArrayBuilder buffer = new ByteArrayBuilder();
        encodeTo(encoder, buffer, input, startIndex, endIndex);
        return buffer;
    }

    public static ByteSource encode$default(CharsetEncoder encoder, CharSequence input, int startIndex, int endIndex, int mask, Object marker) {
        // Bit 2 sets startIndex to 0 and bit 4 sets endIndex to input.length(); mask 6 encodes the
        // whole input.
        return encode(encoder, input, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) != 0 ? input.length() : endIndex);
    }

    public static final void encodeTo(CharsetEncoder encoder, ByteSink sink, CharSequence input, int startIndex, int endIndex) {
        // An empty or reversed range writes nothing. Otherwise the loop adds each call's returned
        // count to startIndex until it reaches endIndex, and a negative count fails the check and
        // stops.
        if (startIndex < endIndex) {
            do {
                int written = CharsetCodingKt.encodeInto(encoder, input, startIndex, endIndex, sink);
                if (written < 0) {
                    Assertions.fail("Check failed.");
                    return;
                }
                startIndex += written;
            } while (startIndex < endIndex);
        }
    }
}
