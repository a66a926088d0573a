/*
 * Helpers that move text between character sequences and byte sources or sinks with a charset
 * coder. decodeInto reads all remaining bytes from a source and appends the decoded text.
 * encodeInto turns a character range into bytes through encodeToBytes and writes them to a sink.
 * Strings are encoded with String.getBytes, and other sequences go through the encoder's buffer
 * path. Failures in the try-wrapped paths are rethrown unchanged by rethrow, checked ones
 * included.
 */
package app.text;

import app.charsets.Charsets;
import app.checks.BufferTexts;
import app.checks.BufferUtils;
import app.checks.ByteSink;
import app.checks.ByteSource;
import app.data2.SourceUtilsKt;
import decoding.ByteStrings;
import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

public abstract class CharsetCodingKt {
    /**
     * The int argument is never read, so the whole remaining source is decoded. Under UTF-8 the
     * count returned is characters appended; otherwise it is the bytes counted before reading. For
     * example, 6 bytes decoding to 3 characters return 3 under UTF-8 but 6 under other charsets.
     */
    public static final int decodeInto(CharsetDecoder charsetDecoder, ByteSource byteSource, Appendable appendable, int i) {
        try {
            if (Intrinsics.areEqual(getCharset(charsetDecoder), Charsets.UTF_8)) {
                String str = BufferTexts.readString(byteSource);
                appendable.append(str);
                return str.length();
            }
            // The count must be taken before readByteArray consumes the source.
            long remaining = SourceUtilsKt.remainingBytes(byteSource);
            appendable.append(ByteStrings.decodeString(BufferUtils.readByteArray(byteSource), getCharset(charsetDecoder)));
            return (int) remaining;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static final int encodeInto(CharsetEncoder charsetEncoder, CharSequence charSequence, int i, int i2, ByteSink byteSink) {
        // The whole range is encoded in one call, so the return value is the number of bytes
        // written, not characters.
        byte[] encodeToBytes = encodeToBytes(charsetEncoder, charSequence, i, i2);
        // Mask 6 makes the two int parameters take their defaults, so the zeros passed here are
        // not used.
        ByteSink.write$default(byteSink, encodeToBytes, 0, 0, 6, null);
        return encodeToBytes.length;
    }

    public static final byte[] encodeToBytes(CharsetEncoder charsetEncoder, CharSequence charSequence, int i, int i2) {
        if (charSequence instanceof String) {
            // A String covering its full length is encoded as is; any other range is cut with
            // substring first. String.getBytes replaces unmappable characters, so the encoder's
            // own error settings do not apply on this path.
            if (i == 0) {
                String str = (String) charSequence;
                if (i2 == str.length()) {
                    byte[] bytes = str.getBytes(charsetEncoder.charset());
                    return bytes;
                }
            }
            String substring = ((String) charSequence).substring(i, i2);
            byte[] bytes2 = substring.getBytes(charsetEncoder.charset());
            return bytes2;
        }
        // Sequences that are not Strings are encoded by the encoder itself, which follows its
        // configured malformed and unmappable actions.
        return encodeWithBuffer(charsetEncoder, charSequence, i, i2);
    }

    public static final byte[] encodeWithBuffer(CharsetEncoder charsetEncoder, CharSequence charSequence, int i, int i2) {
        try {
            ByteBuffer encode = charsetEncoder.encode(CharBuffer.wrap(charSequence, i, i2));
            // The backing array can be returned directly only if it starts at offset 0 and holds
            // exactly the encoded bytes. An array of 8 bytes holding 5 encoded bytes, for example,
            // takes the copy at 639 instead.
            if (!encode.hasArray() || encode.arrayOffset() != 0) {
                byte[] bArr = new byte[encode.remaining()];
                encode.get(bArr);
                return bArr;
            }
            byte[] array = encode.array();
            if (array.length == encode.remaining()) {
                return array;
            }
            byte[] bArr2 = new byte[encode.remaining()];
            encode.get(bArr2);
            return bArr2;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The Charsets argument is ignored; the lookup uses the name alone and throws for unknown or
     * illegal names, as Charset.forName does.
     */
    public static final Charset forName(Charsets charsets, String str) {
        Charset charset = Charset.forName(str);
        return charset;
    }

    public static final Charset getCharset(CharsetDecoder charsetDecoder) {
        Charset charset = charsetDecoder.charset();
        return charset;
    }

    public static final String getName(Charset charset) {
        String str = charset.name();
        return str;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw rethrow(th) so the compiler
        // treats the path as ended; the method itself never returns.
        throw (T) thrown;
    }
}
