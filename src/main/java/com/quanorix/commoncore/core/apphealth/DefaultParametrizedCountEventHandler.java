/*
 * Parametrized count handler that sends both per-event reports and end-of-period reports to
 * AnalyticsProvider.trackException under the APP_HEALTH action.
 */
package com.quanorix.commoncore.core.apphealth;

import com.quanorix.commoncore.core.apphealth.library.EventType;
import com.quanorix.commoncore.core.apphealth.library.countevent.ParametrizedCountEventHandler;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsActions;
import com.quanorix.framework.entities.Property;

import java.util.List;

public class DefaultParametrizedCountEventHandler extends ParametrizedCountEventHandler {

    /**
     * Arguments pass unchanged to ParametrizedCountEventHandler; AppHealthStorage.registerEvents
     * supplies DISABLED as ignoredParameterLimit except for NOTIFICATION_DEFAULT_EVENT.
     */
    public DefaultParametrizedCountEventHandler(EventType parametrizedEventType, int parameterLength, int ignoredParameterLimit, long duration){
        super(parametrizedEventType, parameterLength, ignoredParameterLimit, duration);
    }

    @Override
    public void logEvent(List<Property> events) {
        getProvider(AnalyticsProvider.class).trackException(AnalyticsActions.APP_HEALTH, events);
    }

    @Override
    public void logEndOfPeriod(List<Property> endOfPeriodPropertyList) {
        getProvider(AnalyticsProvider.class).trackException(AnalyticsActions.APP_HEALTH, endOfPeriodPropertyList);
    }
}
