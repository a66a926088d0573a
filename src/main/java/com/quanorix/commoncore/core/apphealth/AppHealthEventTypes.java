/*
 * Declares the typed keys that name each app health event, pairing a string id with the handler
 * class used to look it up. The class parameter lets AppHealthProvider.getEventHandler return the
 * right handler type without a cast, and BaseAppHealthStorage uses it to choose a repository.
 * Three keys map to the plain count handler and seven to the parametrized one.
 */
package com.quanorix.commoncore.core.apphealth;

import com.quanorix.commoncore.core.apphealth.library.EventType;

public class AppHealthEventTypes {

    /**
     * A key only finds a handler once AppHealthStorage.registerEvents adds a handler built with
     * this same constant.
     */
    public static final EventType<DefaultAppHealthCountEventHandler> ACTIVATION_COUNT_EVENT
            = new EventType<>("ACTIVATION_COUNT_EVENT", DefaultAppHealthCountEventHandler.class);

    public static final EventType<DefaultAppHealthCountEventHandler> INVALID_CREDENTIALS_COUNT_EVENT
            = new EventType<>("INVALID_CREDENTIALS_COUNT_EVENT", DefaultAppHealthCountEventHandler.class);

    public static final EventType<DefaultAppHealthCountEventHandler> APPLICATION_START_COUNT_EVENT
            = new EventType<>("APPLICATION_START_COUNT_EVENT", DefaultAppHealthCountEventHandler.class);

    /**
     * Parametrized keys are bounded by DefaultParametrizedCountEventHandler, so they are tracked
     * through the trackCountEvent overload that takes a parameter string.
     */
    public static final EventType<DefaultParametrizedCountEventHandler> ECP_SEND_PARAMETRIZED_EVENT
            = new EventType<>("ECP_SEND_PARAMETRIZED_EVENT", DefaultParametrizedCountEventHandler.class);
    public static final EventType<DefaultParametrizedCountEventHandler> NOTIFICATION_ONE_TIME_EVENT
            = new EventType<>("NOTIFICATION_ONE_TIME_EVENT", DefaultParametrizedCountEventHandler.class);
    public static final EventType<DefaultParametrizedCountEventHandler> NOTIFICATION_DEFAULT_EVENT
            = new EventType<>("NOTIFICATION_DEFAULT_EVENT", DefaultParametrizedCountEventHandler.class);
    public static final EventType<DefaultParametrizedCountEventHandler> NOTIFICATION_YEARLY_EVENT
            = new EventType<>("NOTIFICATION_YEARLY_EVENT", DefaultParametrizedCountEventHandler.class);
    public static final EventType<DefaultParametrizedCountEventHandler> NOTIFICATION_MONTHLY_EVENT
            = new EventType<>("NOTIFICATION_MONTHLY_EVENT", DefaultParametrizedCountEventHandler.class);
    public static final EventType<DefaultParametrizedCountEventHandler> NOTIFICATION_WEEKLY_EVENT
            = new EventType<>("NOTIFICATION_WEEKLY_EVENT", DefaultParametrizedCountEventHandler.class);
    public static final EventType<DefaultParametrizedCountEventHandler> NOTIFICATION_DAILY_EVENT
            = new EventType<>("NOTIFICATION_DAILY_EVENT", DefaultParametrizedCountEventHandler.class);
}
