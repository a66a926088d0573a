/*
 * Declares the anti-theft event codes. Status events are built with newCacheableEventCode and
 * one-shot notifications such as siren start and stop or wipe completion with newEventCode. Some
 * codes give a payload class, some also give a default value, and some give neither.
 */
package app.antitheft3;

import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;

import app.alert.IntruderAlert;

import app.config6.NotificationSeverity;
import app.config6.TrayStatus;

public abstract class AntiTheftEvents extends EventCodeFactory {

    /**
     * Boolean payload with false given as the declared default.
     */
    public static final CacheableEventCodeItem simGuardActiveChanged = EventCodeFactory.newCacheableEventCode(
            "ANTITHEFT_SIM_GUARD_ACTIVE_CHANGED", Boolean.class, false);

    /**
     * Unlike portalStatusChanged, this code gives no default TrayStatus, only the payload class.
     */
    public static final CacheableEventCodeItem tileStatusChanged = EventCodeFactory
            .newCacheableEventCode("ANTITHEFT_TILE_STATUS_CHANGED", TrayStatus.class);

    public static final CacheableEventCodeItem portalStatusChanged = EventCodeFactory.newCacheableEventCode(
            "ANTITHEFT_PORTAL_STATUS_CHANGED", TrayStatus.class, TrayStatus.NORMAL);

    /**
     * Main page and SD card status use NotificationSeverity rather than TrayStatus, each with
     * NORMAL as its default.
     */
    public static final CacheableEventCodeItem mainPageStatusChanged = EventCodeFactory.newCacheableEventCode(
            "ANTITHEFT_MAIN_PAGE_STATUS_CHANGED", NotificationSeverity.class, NotificationSeverity.NORMAL);

    public static final CacheableEventCodeItem sdCardPermissionStatusChanged = EventCodeFactory.newCacheableEventCode(
            "ANTITHEFT_SD_CARD_PERMISSION_STATUS_CHANGED", NotificationSeverity.class, NotificationSeverity.NORMAL);

    public static final EventCodeItem preventiveLockDelayElapsed = EventCodeFactory.newEventCode("ANTITHEFT_PREVENTIVE_LOCK_DELAY_ELAPSED");

    public static final EventCodeItem wipeFinished = EventCodeFactory.newEventCode("WIPE_FINISHED");

    public static final EventCodeItem factoryResetDelayElapsed = EventCodeFactory.newEventCode("FACTORY_RESET_DELAY_ELAPSED");

    /**
     * Declares a String payload together with a default value.
     */
    public static final EventCodeItem unknownSimInUse = EventCodeFactory.newEventCode("UNKNOWN_SIM_IN_USE", String.class, "");

    public static final EventCodeItem sirenStarted = EventCodeFactory.newEventCode("ANTITHEFT_SIREN_STARTED");

    public static final EventCodeItem sirenStopped = EventCodeFactory.newEventCode("ANTITHEFT_SIREN_STOPPED");

    /**
     * Built as a plain event code, not a cacheable one, yet it still declares a Boolean payload
     * with a false default.
     */
    public static final EventCodeItem atPortalCommunicationInProgress = EventCodeFactory.newEventCode("AT_PORTAL_COMMUNICATION_IN_PROGRESS", Boolean.class, false);

    /**
     * Carries an IntruderAlert payload with no default.
     */
    public static final EventCodeItem proactiveProtectionIntruderAlert = EventCodeFactory.newEventCode("PROACTIVE_PROTECTION_INTRUDER_ALERT", IntruderAlert.class);
}
