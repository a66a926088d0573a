package power.state;

/**
 * What a screen broadcast tells: on, off, or unlocked by the user (app.broadcast.ScreenStateReceiver maps
 * SCREEN_ON, SCREEN_OFF and USER_PRESENT to these).
 */
public enum ScreenEvent {
    SCREEN_ON,
    SCREEN_OFF,
    SCREEN_UNLOCKED
}
