/*
 * Static wrappers over Android Trace; every beginTrace needs a matching endTrace on the same
 * thread.
 */
package componentregistry;

import android.os.Trace;

public abstract class TraceSections {

    public static final void beginTrace(String name) {
        Trace.beginSection(name);
    }

    public static final void endTrace() {
        Trace.endSection();
    }
}
