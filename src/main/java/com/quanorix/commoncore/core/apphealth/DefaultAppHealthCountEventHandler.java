/*
 * Count handler that reports to analytics. A logged event and an end-of-period report both go to
 * AnalyticsProvider.trackException under the APP_HEALTH action, each carrying the property list it
 * receives.
 */
package com.quanorix.commoncore.core.apphealth;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.core.apphealth.library.EventType;
import com.quanorix.commoncore.core.apphealth.library.countevent.AppHealthCountEventHandler;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsActions;
import com.quanorix.framework.entities.Property;

import java.util.List;

public class DefaultAppHealthCountEventHandler extends AppHealthCountEventHandler {

    /**
     * Takes a raw EventType, so any key is accepted here; AppHealthEventTypes binds only
     * count-event keys to this class.
     */
    public DefaultAppHealthCountEventHandler(@NonNull EventType eventType, int frequencyInPeriod, long duration) {
        super(eventType, frequencyInPeriod, duration);
    }

    @Override
    public void logEvent(List<Property> properties) {
        getProvider(AnalyticsProvider.class).trackException(AnalyticsActions.APP_HEALTH, properties);
    }

    @Override
    public void logEndOfPeriod(List<Property> properties) {
        // Sent the same way as logEvent, so analytics can tell the two apart only by their
        // properties.
        getProvider(AnalyticsProvider.class).trackException(AnalyticsActions.APP_HEALTH, properties);
    }

}
