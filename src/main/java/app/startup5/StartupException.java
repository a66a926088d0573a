/*
 * Unchecked exception that AppInitializer throws when discovery or creation fails.
 */
package app.startup5;

public final class StartupException extends RuntimeException {

    public StartupException(String message) {
        super(message);
    }

    public StartupException(Throwable cause) {
        super(cause);
    }

}
