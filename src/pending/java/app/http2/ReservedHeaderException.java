/*
 * Rejects attempts to set headers that the engine manages itself, naming those headers in the
 * message; it is an IllegalArgumentException.
 */
package app.http2;

public final class ReservedHeaderException extends IllegalArgumentException {
    public ReservedHeaderException(String headerNames) {
        super("Header(s) " + headerNames + " are controlled by the engine and cannot be set explicitly");
    }
}
