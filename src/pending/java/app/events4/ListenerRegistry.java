/*
 * Contract for adding and removing CredentialsListener callbacks, each call paired with a Class.
 */
package app.events4;

public interface ListenerRegistry {
    void addListener(Class c, CredentialsListener l);
    void removeListener(Class c, CredentialsListener l);
}
