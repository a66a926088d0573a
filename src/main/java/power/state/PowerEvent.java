package power.state;

/**
 * What a power broadcast tells (app.broadcast.PowerConnectionReceiver maps ACTION_POWER_CONNECTED and
 * ACTION_POWER_DISCONNECTED to these).
 */
public enum PowerEvent {
    POWER_CONNECTED,
    POWER_DISCONNECTED
}
