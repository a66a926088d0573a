/*
 * Describes one monitor: its identifier, its priority (higher values win during selection), and
 * the stream whose values EnabledMapper casts to Boolean enabled flags.
 */
package app.monitor3;

import io.reactivex.rxjava3.core.Observable;

public final class Monitor {

    public final String monitorId;
    public final int priority;
    public final Observable stream;

    public Monitor(String monitorId, int priority, Observable stream) {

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

    public final Observable getStream() {
        return this.stream;
    }


}
