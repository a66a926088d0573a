/*
 * Supplies a user-agent string of library name/version tokens.
 */
package app.versioning;

public interface UserAgentProvider {
    String getUserAgent();
}
