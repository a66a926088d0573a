/*
 * Converts between strings and w_2 sources or byte arrays. It uses y_2 and c0_2 when the charset
 * equals c_2.b, and a fresh JDK decoder or encoder for any other charset.
 */
package app.data2;

import app.charsets.c0_2;
import app.charsets.c_2;
import app.checks.w_2;
import app.checks.y_2;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

import kotlin.jvm.internal.Intrinsics;

public abstract class StringIoKt {
    public static String readString$default(w_2 source, Charset charset, int limit, int mask, Object marker) {
        // Bits 0 and 1 of mask mark charset and limit as omitted; an omitted limit becomes
        // Integer.MAX_VALUE, which readString treats as no limit.
        if ((mask & 1) != 0) {
            charset = c_2.b;
        }
        if ((mask & 2) != 0) {
            limit = Integer.MAX_VALUE;
        }
        return readString(source, charset, limit);
    }

    public static final String readString(w_2 source, Charset charset, int limit) {
        if (Intrinsics.areEqual(charset, c_2.b)) {
            // A finite limit is also capped at the bytes already in d(): with 50 buffered, limit
            // 20 passes 20 and limit 80 passes 50.
            return limit == Integer.MAX_VALUE ? y_2.b(source) : y_2.c(source, Math.min(source.d().getSize(), (long) limit));
        }
        CharsetDecoder newDecoder = charset.newDecoder();
        return io.ktor.utils.io.charsets.EncodingKt.a(newDecoder, source, limit);
    }

    public static final byte[] encodeString(String str, Charset charset) {
        if (Intrinsics.areEqual(charset, c_2.b)) {
            return c0_2.J(str, 0, 0, true, 3, null);
        }
        CharsetEncoder newEncoder = charset.newEncoder();
        // Encodes the whole string from index 0 to its length; a null str fails at str.length().
        return io.ktor.utils.io.charsets.CharsetJVMKt.encodeToByteArray(newEncoder, str, 0, str.length());
    }

    public static byte[] encodeString$default(String str, Charset charset, int mask, Object marker) {
        if ((mask & 1) != 0) {
            charset = c_2.b;
        }
        return encodeString(str, charset);
    }
}
