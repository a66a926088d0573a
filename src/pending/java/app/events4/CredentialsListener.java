/*
 * Callback with a single method, so a lambda can implement it.
 */
package app.events4;

public interface CredentialsListener {
    public void onCredentials(Event event);
}
