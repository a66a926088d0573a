/*
 * Keeps one SecureRandom in a static field, and getRandom returns that same instance on every
 * call.
 */
package app.uuid;

import java.security.SecureRandom;

public final class SecureRandomHolder {
    public static final SecureRandomHolder INSTANCE = new SecureRandomHolder();
    public static final SecureRandom random = new SecureRandom();

    public final SecureRandom getRandom() {
        return random;
    }
}
