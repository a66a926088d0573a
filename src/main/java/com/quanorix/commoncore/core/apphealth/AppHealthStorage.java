/*
 * Concrete storage that registers the app's health events and their limits. BaseAppHealthStorage
 * calls registerEvents from its constructor, so every handler is in the count repository as soon
 * as this storage is built.
 */
package com.quanorix.commoncore.core.apphealth;

import static com.quanorix.commoncore.core.apphealth.AppHealthEventTypes.ACTIVATION_COUNT_EVENT;
import static com.quanorix.commoncore.core.apphealth.AppHealthEventTypes.APPLICATION_START_COUNT_EVENT;
import static com.quanorix.commoncore.core.apphealth.AppHealthEventTypes.ECP_SEND_PARAMETRIZED_EVENT;
import static com.quanorix.commoncore.core.apphealth.AppHealthEventTypes.INVALID_CREDENTIALS_COUNT_EVENT;
import static com.quanorix.commoncore.core.apphealth.AppHealthEventTypes.NOTIFICATION_DAILY_EVENT;
import static com.quanorix.commoncore.core.apphealth.AppHealthEventTypes.NOTIFICATION_DEFAULT_EVENT;
import static com.quanorix.commoncore.core.apphealth.AppHealthEventTypes.NOTIFICATION_MONTHLY_EVENT;
import static com.quanorix.commoncore.core.apphealth.AppHealthEventTypes.NOTIFICATION_ONE_TIME_EVENT;
import static com.quanorix.commoncore.core.apphealth.AppHealthEventTypes.NOTIFICATION_WEEKLY_EVENT;
import static com.quanorix.commoncore.core.apphealth.AppHealthEventTypes.NOTIFICATION_YEARLY_EVENT;

import android.content.Context;

import com.quanorix.commoncore.core.apphealth.library.BaseAppHealthStorage;
import com.quanorix.commoncore.core.apphealth.library.countevent.ParametrizedCountEventHandler;

public class AppHealthStorage extends BaseAppHealthStorage {

    public AppHealthStorage(Context context) {
        super(context);
    }

    @Override
    public void registerEvents() {
        // events are identified by ids (e.g. ACTIVATION_COUNT_EVENT, INVALID_CREDENTIALS_COUNT_EVENT, ...)

        // DefaultAppHealthCountEventHandler(eventType, count, duration)
        // eventType: the type of the event
        // duration: period of time in milliseconds: 86400000 - one day, 604800000 - one week, 2592000000 - 30 days, 31104000000 - 360 days
        addEvent(new DefaultAppHealthCountEventHandler(ACTIVATION_COUNT_EVENT, 40, 86400000));
        // Limits differ per event: frequencyInPeriod is 40 for activations, 2 for invalid
        // credentials and 100 for app starts, all within a one-day duration.
        addEvent(new DefaultAppHealthCountEventHandler(INVALID_CREDENTIALS_COUNT_EVENT, 2, 86400000));
        addEvent(new DefaultAppHealthCountEventHandler(APPLICATION_START_COUNT_EVENT, 100, 86400000));

        // DefaultParametrizedCountEventHandler(eventType, parameterLength, ignoredParameterLimit, duration)
        // eventType: the type of the event
        addEvent(new DefaultParametrizedCountEventHandler(ECP_SEND_PARAMETRIZED_EVENT, 200, ParametrizedCountEventHandler.DISABLED, 86400000));
        // Durations above Integer.MAX_VALUE (2147483647) need the L suffix: 31104000000 and
        // 2592000000 are not valid int literals, while 86400000 and 604800000 fit.
        addEvent(new DefaultParametrizedCountEventHandler(NOTIFICATION_ONE_TIME_EVENT, 2, ParametrizedCountEventHandler.DISABLED, 31104000000L));
        // The only registration that sets ignoredParameterLimit (150) instead of DISABLED, with a
        // parameterLength of 50.
        addEvent(new DefaultParametrizedCountEventHandler(NOTIFICATION_DEFAULT_EVENT, 50, 150, 86400000));
        addEvent(new DefaultParametrizedCountEventHandler(NOTIFICATION_YEARLY_EVENT, 13, ParametrizedCountEventHandler.DISABLED, 31104000000L));
        addEvent(new DefaultParametrizedCountEventHandler(NOTIFICATION_MONTHLY_EVENT, 3, ParametrizedCountEventHandler.DISABLED, 2592000000L));
        addEvent(new DefaultParametrizedCountEventHandler(NOTIFICATION_WEEKLY_EVENT, 3, ParametrizedCountEventHandler.DISABLED, 604800000));
        addEvent(new DefaultParametrizedCountEventHandler(NOTIFICATION_DAILY_EVENT, 30, ParametrizedCountEventHandler.DISABLED, 86400000));
    }
}
