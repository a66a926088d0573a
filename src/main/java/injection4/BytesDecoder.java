/*
 * Decodes a byte array as a Kotlin-style suspending call that takes a Continuation.
 */
package injection4;

import kotlin.coroutines.Continuation;

public interface BytesDecoder {
    Object decode(byte[] bArr, Continuation continuation);
}
