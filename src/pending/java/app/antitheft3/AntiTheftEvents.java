package app.antitheft3;

import app.bus.EventDefinitions;
import app.bus.EventKey;
import app.bus.StickyEventKey;

import app.alert.IntruderAlert;

import app.config6.NotificationSeverity;
import app.config6.TrayStatus;

public abstract class AntiTheftEvents extends EventDefinitions {

    /**
     * Sticky keys here have a stated default, except tileStatusChanged.
     */
    public static final StickyEventKey simGuardActiveChanged = EventDefinitions.createStickyWithDefault(
            "ANTITHEFT_SIM_GUARD_ACTIVE_CHANGED", Boolean.class, false);

    /**
     * This is the only sticky key in this class without a default value.
     */
    public static final StickyEventKey tileStatusChanged = EventDefinitions
            .createSticky("ANTITHEFT_TILE_STATUS_CHANGED", TrayStatus.class);

    public static final StickyEventKey portalStatusChanged = EventDefinitions.createStickyWithDefault(
            "ANTITHEFT_PORTAL_STATUS_CHANGED", TrayStatus.class, TrayStatus.NORMAL);

    /**
     * This key and the SD card key both default to NotificationSeverity.NORMAL. The portal key
     * defaults to TrayStatus.NORMAL instead.
     */
    public static final StickyEventKey mainPageStatusChanged = EventDefinitions.createStickyWithDefault(
            "ANTITHEFT_MAIN_PAGE_STATUS_CHANGED", NotificationSeverity.class, NotificationSeverity.NORMAL);

    public static final StickyEventKey sdCardPermissionStatusChanged = EventDefinitions.createStickyWithDefault(
            "ANTITHEFT_SD_CARD_PERMISSION_STATUS_CHANGED", NotificationSeverity.class, NotificationSeverity.NORMAL);

    /**
     * These events carry no payload type. The typed events below state theirs.
     */
    public static final EventKey preventiveLockDelayElapsed = EventDefinitions.createEvent("ANTITHEFT_PREVENTIVE_LOCK_DELAY_ELAPSED");

    public static final EventKey wipeFinished = EventDefinitions.createEvent("WIPE_FINISHED");

    public static final EventKey factoryResetDelayElapsed = EventDefinitions.createEvent("FACTORY_RESET_DELAY_ELAPSED");

    /**
     * Carries a String and has a default value.
     */
    public static final EventKey unknownSimInUse = EventDefinitions.createTypedEventWithDefault("UNKNOWN_SIM_IN_USE", String.class, "");

    public static final EventKey sirenStarted = EventDefinitions.createEvent("ANTITHEFT_SIREN_STARTED");

    public static final EventKey sirenStopped = EventDefinitions.createEvent("ANTITHEFT_SIREN_STOPPED");

    /**
     * Carries a Boolean that defaults to false.
     */
    public static final EventKey atPortalCommunicationInProgress = EventDefinitions.createTypedEventWithDefault("AT_PORTAL_COMMUNICATION_IN_PROGRESS", Boolean.class, false);

    public static final EventKey proactiveProtectionIntruderAlert = EventDefinitions.createTypedEvent("PROACTIVE_PROTECTION_INTRUDER_ALERT", IntruderAlert.class);
}
