package security.audit;

import app.events3.EventKeys;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

/**
 * appAuditActiveChanged starts at false. quavaVikActiveChanged has no initial value.
 * debugModeSettingChanged and unknownSourcesSettingChanged carry no data.
 */
public abstract class AuditChangeKeys extends EventKeys {

    /**
     * PAYLOAD: Boolean state of application audit (active/inactive).<br>
     * Sticky event.
     */
    public static final CacheableEventCodeItem appAuditActiveChanged = EventCodeFactory.newCacheableEventCode(
        "APP_AUDIT_ACTIVE_CHANGED",
        Boolean.class,
        false);

    /**
     * PAYLOAD: Boolean state of device audit (active/inactive).<br>
     * Sticky event.
     */
    public static final CacheableEventCodeItem quavaVikActiveChanged = EventCodeFactory.newCacheableEventCode(
        "DEVICE_AUDIT_ACTIVE_CHANGED",
        Boolean.class);

    /**
     * Fired when audit option for enabling debug mode has been changed in settings.
     */
    public static final EventCodeItem debugModeSettingChanged = EventCodeFactory.newEventCode(
        "DEBUG_MODE_SETTING_CHANGED",
        NoData.class);

    /**
     * Fired when audit option for unknown sources has been changed in settings.
     */
    public static final EventCodeItem unknownSourcesSettingChanged = EventCodeFactory.newEventCode(
        "UNKNOWN_SOURCES_SETTING_CHANGED",
        NoData.class);

    /**
     * Requests navigation to a device audit feature.<br>
     * PAYLOAD: String.
     */
    public static final EventCodeItem navigateToQuavaVikFeature = EventCodeFactory.newEventCode(
        "NAVIGATE_TO_DEVICE_AUDIT_FEATURE",
        String.class);
}
