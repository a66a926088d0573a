package security.audit;

import app.events3.EventKeys;
import events.AnyType;
import events.EventDefinitions;
import events.EventKey;
import events.StickyEventKey;

/**
 * appAuditActiveChanged starts at false. quavaVikActiveChanged has no initial value.
 * debugModeSettingChanged and unknownSourcesSettingChanged carry no data.
 */
public abstract class AuditChangeKeys extends EventKeys {

    /**
     * PAYLOAD: Boolean state of application audit (active/inactive).<br>
     * Sticky event.
     */
    public static final StickyEventKey appAuditActiveChanged = EventDefinitions.stickyWithInitial(
        "APP_AUDIT_ACTIVE_CHANGED",
        Boolean.class,
        false);

    /**
     * PAYLOAD: Boolean state of device audit (active/inactive).<br>
     * Sticky event.
     */
    public static final StickyEventKey quavaVikActiveChanged = EventDefinitions.sticky(
        "DEVICE_AUDIT_ACTIVE_CHANGED",
        Boolean.class);

    /**
     * Fired when audit option for enabling debug mode has been changed in settings.
     */
    public static final EventKey debugModeSettingChanged = EventDefinitions.event(
        "DEBUG_MODE_SETTING_CHANGED",
        AnyType.class);

    /**
     * Fired when audit option for unknown sources has been changed in settings.
     */
    public static final EventKey unknownSourcesSettingChanged = EventDefinitions.event(
        "UNKNOWN_SOURCES_SETTING_CHANGED",
        AnyType.class);

    /**
     * Requests navigation to a device audit feature.<br>
     * PAYLOAD: String.
     */
    public static final EventKey navigateToQuavaVikFeature = EventDefinitions.event(
        "NAVIGATE_TO_DEVICE_AUDIT_FEATURE",
        String.class);
}
