/*
 * Registers the app's count-event handlers when initialize runs. Each handler is keyed by an
 * EventTypes constant and given an int count and a window length in milliseconds. Notification
 * handlers also take an upper limit.
 */
package engagement;

import android.content.Context;

import app.health.countevent.ParameterizedCountEventHandler;
import app.health.lib.CompositeProvider;

public class EventConfigurator extends CompositeProvider {

    public EventConfigurator(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        // periods are in milliseconds
        register(new FrequencyEvent(EventTypes.activationCountEvent, 40, 86400000L));
        // 86400000 ms is 24 hours, the window shared by all three frequency events and by the
        // daily, default and parametrized notification events.
        register(new FrequencyEvent(EventTypes.invalidCredentialsCountEvent, 2, 86400000L));
        register(new FrequencyEvent(EventTypes.applicationStartCountEvent, 100, 86400000L));


        // The third argument is the upper limit. Every notification key passes DISABLED_LIMIT
        // except the default one, which passes 150.
        register(new NotificationEvent(EventTypes.ecpSendParametrizedEvent, 200, ParameterizedCountEventHandler.DISABLED_LIMIT, 86400000L));
        // 31104000000 ms is 360 days (12 × 30 days), so the one-time and yearly windows count
        // twelve 30-day months rather than 365 days.
        register(new NotificationEvent(EventTypes.notificationOneTimeEvent, 2, ParameterizedCountEventHandler.DISABLED_LIMIT, 31104000000L));
        register(new NotificationEvent(EventTypes.notificationDefaultEvent, 50, 150, 86400000L));
        register(new NotificationEvent(EventTypes.notificationYearlyEvent, 13, ParameterizedCountEventHandler.DISABLED_LIMIT, 31104000000L));
        // 2592000000 ms is 30 days; the weekly window of 604800000 ms is 7 days.
        register(new NotificationEvent(EventTypes.notificationMonthlyEvent, 3, ParameterizedCountEventHandler.DISABLED_LIMIT, 2592000000L));
        register(new NotificationEvent(EventTypes.notificationWeeklyEvent, 3, ParameterizedCountEventHandler.DISABLED_LIMIT, 604800000L));
        register(new NotificationEvent(EventTypes.notificationDailyEvent, 30, ParameterizedCountEventHandler.DISABLED_LIMIT, 86400000L));

    }
}
