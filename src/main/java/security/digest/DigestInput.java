/*
 * Pairs a MessageDigest with a byte array and keeps both references, as passed, in public final
 * fields.
 */
package security.digest;

import java.security.MessageDigest;

public class DigestInput {
    public final MessageDigest digest;
    public final byte[] bytes;

    public DigestInput(final MessageDigest digest, final byte[] bytes) {
        this.digest = digest;
        this.bytes = bytes;
    }
}
