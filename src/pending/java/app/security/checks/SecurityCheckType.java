/*
 * Lists the security check types, each bound to one StateCondition instance made when the enum
 * class initializes and shared by every use of that constant.
 */
package app.security.checks;

import app.condition.BackgroundLocationCondition;
import app.condition.ConnectionCondition;
import app.condition.ContentObserverCondition;
import app.condition.LocationCondition;
import app.condition.ModeCondition;
import app.condition.NotificationCondition;
import app.condition.PlainCondition;
import app.condition.ServiceCondition;
import app.condition.SessionCondition;
import app.condition.SettingsObserverCondition;
import app.condition.StateCondition;
import app.condition.TrackingCondition;

public enum SecurityCheckType {
    WIFI_CONNECTION(new BackgroundLocationCondition()),
    GPS(new TrackingCondition()),
    LOCATION_SERVICES(new ModeCondition()),
    MEMORY(new LocationCondition()),
    DATA_ROAMING(new NotificationCondition()),
    CELLULAR_ROAMING(new ConnectionCondition()),
    UNKNOWN_SOURCES(new ContentObserverCondition()),
    DEBUG_MODE(new SettingsObserverCondition()),
    NFC(new SessionCondition()),
    ENCRYPTION(new PlainCondition()),
    DEVICE_IS_ROOTED(new ServiceCondition());
    
    /**
     * Set once per constant by the constructor; getCheck returns this same instance each time.
     */
    public StateCondition check;

    SecurityCheckType(StateCondition stateCondition) {
        this.check = stateCondition;
    }

    public StateCondition getCheck() {
        return this.check;
    }

    public static SecurityCheckType[] allChecks() {
        // Builds a new array each call listing all eleven constants in declaration order, so
        // callers can change it without affecting the enum.
        return new SecurityCheckType[]{WIFI_CONNECTION, GPS, LOCATION_SERVICES, MEMORY, DATA_ROAMING, CELLULAR_ROAMING, UNKNOWN_SOURCES, DEBUG_MODE, NFC, ENCRYPTION, DEVICE_IS_ROOTED};
    }
}
