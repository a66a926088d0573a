package crypto;

/**
 * Holds the values as given. Neither flags nor crypto is checked.
 */
public class AuthResult {
    public final CryptoObject crypto;
    public final int authFlags;

    public AuthResult(CryptoObject crypto, int authFlags) {
        this.crypto = crypto;
        this.authFlags = authFlags;
    }

    /**
     * Returns the authentication flags.
     * @return the authentication flags.
     */
    public int getAuthFlags() {
        return this.authFlags;
    }

    /**
     * Returns the crypto object of this result.
     * @return the crypto object, possibly null.
     */
    public CryptoObject getCrypto() {
        return this.crypto;
    }
}
