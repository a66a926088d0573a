/*
 * Holds a mutable public token string set by StringDecoder at construction.
 */
package app.factories2;

import text.StringDecoder;

public final class SessionToken {
    public String token = StringDecoder.decode("");
}
