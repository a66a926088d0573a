/*
 * Hash algorithm choices; all() returns a new array of the four constants in declaration order.
 */
package app.data;

public enum HashAlgorithm {
    NO_HASH,
    SHA1,
    CRC32,
    PBKDF2;
    
    public static HashAlgorithm[] all() {
        return new HashAlgorithm[]{
                NO_HASH,
                SHA1,
                CRC32,
                PBKDF2
        };
    }
}
