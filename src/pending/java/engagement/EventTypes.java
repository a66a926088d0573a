/*
 * Defines the ProviderKey constants that name each count event and bind it to the handler class
 * registered for it.
 */
package engagement;

import app.health.lib.ProviderKey;

/**
 * Abstract and holding only static constants, so it is used through its fields and never
 * instantiated.
 */
public abstract class EventTypes {
    /**
     * The three frequency keys carry FrequencyEvent.class, matching the handler type
     * EventConfigurator registers under them. Changing the class here means changing the
     * registration too.
     */
    public static final ProviderKey activationCountEvent = new ProviderKey("ACTIVATION_COUNT_EVENT", FrequencyEvent.class);
    public static final ProviderKey invalidCredentialsCountEvent = new ProviderKey("INVALID_CREDENTIALS_COUNT_EVENT", FrequencyEvent.class);
    public static final ProviderKey applicationStartCountEvent = new ProviderKey("APPLICATION_START_COUNT_EVENT", FrequencyEvent.class);
    /**
     * The remaining seven keys carry NotificationEvent.class. Each one is registered in
     * EventConfigurator with its own limit and window, so a new key needs a register call there
     * before EventDispatcher can find it.
     */
    public static final ProviderKey ecpSendParametrizedEvent = new ProviderKey("ECP_SEND_PARAMETRIZED_EVENT", NotificationEvent.class);
    public static final ProviderKey notificationOneTimeEvent = new ProviderKey("NOTIFICATION_ONE_TIME_EVENT", NotificationEvent.class);
    public static final ProviderKey notificationDefaultEvent = new ProviderKey("NOTIFICATION_DEFAULT_EVENT", NotificationEvent.class);
    public static final ProviderKey notificationYearlyEvent = new ProviderKey("NOTIFICATION_YEARLY_EVENT", NotificationEvent.class);
    public static final ProviderKey notificationMonthlyEvent = new ProviderKey("NOTIFICATION_MONTHLY_EVENT", NotificationEvent.class);
    public static final ProviderKey notificationWeeklyEvent = new ProviderKey("NOTIFICATION_WEEKLY_EVENT", NotificationEvent.class);
    public static final ProviderKey notificationDailyEvent = new ProviderKey("NOTIFICATION_DAILY_EVENT", NotificationEvent.class);
}
