/*
 * Count-event handler that reports its collected records to the analytics tracker under the
 * app-health category.
 */
package engagement;

import analytics.AnalyticsTracker;
import app.health.countevent.CountEventHandler;
import app.health.lib.ProviderKey;
import java.util.List;
import telemetry.EventCategory;

public class FrequencyEvent extends CountEventHandler {

    /**
     * Passes the int count and the window length in milliseconds unchanged to CountEventHandler.
     */
    public FrequencyEvent(ProviderKey name, int period, long cycle) {
        super(name, period, cycle);
    }

    @Override
    public void sendRecords(List<String> records) {
        ((AnalyticsTracker)getDependency(AnalyticsTracker.class)).trackEventNameWithValues(EventCategory.APP_HEALTH, records);
    }

    /**
     * Reports exactly like sendRecords. Each call resolves AnalyticsTracker from the handler's
     * dependencies at the moment of sending.
     */
    @Override
    public void sendEvent(List<String> records) {
        ((AnalyticsTracker)getDependency(AnalyticsTracker.class)).trackEventNameWithValues(EventCategory.APP_HEALTH, records);
    }
}
