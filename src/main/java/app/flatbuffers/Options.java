/*
 * Keeps one shared Options in a static field and creates a DefaultOptions on the first getInstance
 * call if none was assigned.
 */
package app.flatbuffers;

public abstract class Options {

    public static Options instance;

    public static Options getInstance() {
        if (instance == null) {
            instance = new DefaultOptions();
        }
        return instance;
    }
}
