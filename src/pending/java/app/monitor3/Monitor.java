package app.monitor3;

import cp0.p_2;

/**
 * Immutable. Among enabled monitors the highest priority is selected, and its id is reported in
 * the result.
 */
public final class Monitor {

    public final String monitorId;
    public final int priority;
    public final p_2 stream;

    public Monitor(String monitorId, int priority, p_2 stream) {

         this.monitorId = monitorId;
         this.priority = priority;
         this.stream = stream;
    }

    public final String getMonitorId() {
        return this.monitorId;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final p_2 getStream() {
        return this.stream;
    }


}
