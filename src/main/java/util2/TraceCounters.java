/*
 * Forwards a named counter value to Android platform tracing.
 */
package util2;

import android.os.Trace;

public abstract class TraceCounters {
    public static final void setCounter(String counterName, long counterValue) {
        Trace.setCounter(counterName, counterValue);
    }
}
