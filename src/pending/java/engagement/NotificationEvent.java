/*
 * Parameterized count-event handler that reports its records to the analytics tracker under the
 * app-health category.
 */
package engagement;

import analytics.AnalyticsTracker;
import app.health.countevent.ParameterizedCountEventHandler;
import app.health.lib.ProviderKey;
import java.util.List;
import telemetry.EventCategory;

public class NotificationEvent extends ParameterizedCountEventHandler {


    /**
     * upperLimit may be ParameterizedCountEventHandler.DISABLED_LIMIT, which EventConfigurator
     * passes for every notification key except the default one.
     */
    public NotificationEvent(ProviderKey name, int period, int upperLimit, long cycle) {
        super(name, period, upperLimit, cycle);
    }

    @Override
    public void sendRecords(List<String> records) {
        ((AnalyticsTracker)getDependency(AnalyticsTracker.class)).trackEventNameWithValues(EventCategory.APP_HEALTH, records);
    }

    /**
     * Reports exactly like sendRecords, resolving AnalyticsTracker at each call.
     */
    @Override
    public void sendEvent(List<String> records) {
        ((AnalyticsTracker)getDependency(AnalyticsTracker.class)).trackEventNameWithValues(EventCategory.APP_HEALTH, records);
    }
}
