/*
 * Enumerates tray icon states and maps each one to a notification severity through getLevel.
 * Background-progress variants share the severity of their plain counterpart. all() returns a new
 * array in declaration order on every call.
 */
package app.config6;

public enum TrayStatus {
    WITHOUT_STATUS,
    NORMAL,
    INFORMATION,
    ATTENTION_REQUIRED,
    SECURITY_RISK,
    BACKGROUND_PROGRESS,
    BACKGROUND_PROGRESS_ATTENTION_REQUIRED,
    BACKGROUND_PROGRESS_SECURITY_RISK,
    TURNED_OFF,
    FORCED_PAUSE,
    DISABLED,
    PREMIUM_REQUIRED;

    public static TrayStatus[] all() {
        return new TrayStatus[]{WITHOUT_STATUS, NORMAL, INFORMATION, ATTENTION_REQUIRED, SECURITY_RISK, BACKGROUND_PROGRESS, BACKGROUND_PROGRESS_ATTENTION_REQUIRED, BACKGROUND_PROGRESS_SECURITY_RISK, TURNED_OFF, FORCED_PAUSE, DISABLED, PREMIUM_REQUIRED};
    }

    public NotificationSeverity getLevel() {
        switch (this) {
            case NORMAL:
            case BACKGROUND_PROGRESS:
                return NotificationSeverity.NORMAL;
            case ATTENTION_REQUIRED:
            case BACKGROUND_PROGRESS_ATTENTION_REQUIRED:
            case FORCED_PAUSE:
                return NotificationSeverity.ATTENTION_REQUIRED;
            case SECURITY_RISK:
            case BACKGROUND_PROGRESS_SECURITY_RISK:
                return NotificationSeverity.SECURITY_RISK;
            case INFORMATION:
                return NotificationSeverity.INFORMATION;
            // These four states carry no severity, and the default branch gives the same result
            // for any value the switch does not list.
            case WITHOUT_STATUS:
            case TURNED_OFF:
            case DISABLED:
            case PREMIUM_REQUIRED:
                return NotificationSeverity.UNDEFINED;
            default:
                return NotificationSeverity.UNDEFINED;
        }
    }
}
