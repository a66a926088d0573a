/*
 * Decodes a byte array into a String using the UTF_8 charset from CharsetFactory.
 */
package app.bytes;

import app.charsets.CharsetFactory;

public abstract class Utf8Decoder
{
    public static final String decode(final byte[] bytes) {
        return new String(bytes, CharsetFactory.UTF_8);
    }
}
