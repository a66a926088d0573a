package app.marker2;

/**
 * The type the Koin graph binds ListenerImpl under.
 */
public interface Listener {
}
