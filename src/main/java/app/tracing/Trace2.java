/*
 * Static trace entry points that shorten names to at most 127 characters. Async and counter calls
 * are forwarded to AsyncTrace, and synchronous sections go straight to android.os.Trace. Both
 * halves of an async pair pass through truncateName, so a long name maps to the same shortened key
 * at begin and at end.
 */
package app.tracing;

public final class Trace2 {
    public static final Trace2 instance = new Trace2();

    public static final boolean isEnabled() {
        return AsyncTrace.instance.isEnabled();
    }

    public static final void setCounter(String name, int value) {
        AsyncTrace.instance.setCounter(instance.truncateName(name), value);
    }

    public static final void beginAsync(String name, int cookie) {
        AsyncTrace.instance.beginSection(instance.truncateName(name), cookie);
    }

    public static final void endAsync(String name, int cookie) {
        AsyncTrace.instance.endSection(instance.truncateName(name), cookie);
    }

    public static final void begin(String name) {
        android.os.Trace.beginSection(instance.truncateName(name));
    }

    public static final void end() {
        // This closes the latest begin section, so each call must pair with a begin on the same
        // thread.
        android.os.Trace.endSection();
    }

    // Keeps at most the first 127 characters of the name
    public final String truncateName(String name) {
        Object s = null;
        // For a 200-character name this branch is skipped, s stays null, and substring(0, 127) is
        // returned. A name of 127 characters or fewer, including an empty one, comes back
        // unchanged, and a null name throws here.
        if (name.length() <= 127) {
            s = name;
        }
        return s == null ? name.substring(0, 127) : (String) s;
    }
}
