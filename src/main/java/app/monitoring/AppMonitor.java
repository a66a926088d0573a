package app.monitoring;

import java.util.List;

/**
 * Interface used for monitoring of application activities.
 */
public interface AppMonitor {

    boolean isRunning();

    void stop();

    boolean isEnabled();

    void start(List exclusions, AppMonitorListener listener);

    /**
     * Does nothing unless an implementation overrides it.
     */
    default void onStart() {}
}
