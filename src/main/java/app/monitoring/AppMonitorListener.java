package app.monitoring;

import app.labels.LabeledItem;

import java.util.List;

/**
 * Application activities monitoring event callbacks from {@link AppMonitor}.
 */
public interface AppMonitorListener {
    /**
     * Callback for monitoring alerts
     *
     * @param item found {@link AppMonitor} item
     */
    void onAlert(LabeledItem item);

    /**
     * Callback for single events
     *
     * @param item found {@link AppMonitor} item
     */
    default void onEvent(LabeledItem item) {}

    /**
     * Callback for multiple events
     *
     * @param items list of found {@link AppMonitor} items
     */
    default void onEvents(List<LabeledItem> items) {}
}
