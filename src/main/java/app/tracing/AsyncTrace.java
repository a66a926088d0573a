/*
 * A thin wrapper over android.os.Trace for counters and async sections, used through its shared
 * instance.
 */
package app.tracing;

import android.os.Trace;

public final class AsyncTrace {
    public static final AsyncTrace instance = new AsyncTrace();

    public final boolean isEnabled() {
        return Trace.isEnabled();
    }

    public final void setCounter(String counterName, int counterValue) {
        // Calling getClass on a null name throws NullPointerException before the trace API is
        // reached; the same check is repeated in both section methods.
        counterName.getClass();
        Trace.setCounter(counterName, counterValue);
    }

    public final void beginSection(String sectionName, int sectionCookie) {
        sectionName.getClass();
        Trace.beginAsyncSection(sectionName, sectionCookie);
    }

    public final void endSection(String sectionName, int sectionCookie) {
        sectionName.getClass();
        Trace.endAsyncSection(sectionName, sectionCookie);
    }
}
