/*
 * Declares typed event codes for the GUI layer, each built by EventCodeFactory from a string in
 * the nested Key interface plus, when the event carries data, its payload class. The events cover
 * permission request outcomes, offer display, marketing notification consent and notification
 * action clicks. Like the command codes, it extends the core event code set, and Key extends the
 * core keys, so inherited events stay reachable through this class.
 */
package com.quanorix.commongui.gui.common;

import com.quanorix.commongui.gui.common.entities.PermissionRequestFinishedResponse;
import com.quanorix.commongui.gui.common.entities.PermissionSystemRequestResult;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;
import com.quanorix.notifications.notificationCenters.systemNotificationCenter.entities.SystemNotificationAction;

public class EventCode extends com.quanorix.commoncore.common.EventCode
{
    /**
     * Its payload class is the same PermissionSystemRequestResult that the
     * PERMISSIONS_PROCESS_SYSTEM_RESPONSE command takes as input.
     */
    public static final EventCodeItem<PermissionSystemRequestResult> ON_PERMISSIONS_SYSTEM_REQUEST_RESPONSE =  EventCodeFactory.newEventCode(Key.ON_PERMISSIONS_SYSTEM_REQUEST_RESPONSE, PermissionSystemRequestResult.class);
    public static final EventCodeItem<String> ON_OPTIONAL_PERMISSION_REJECTED =  EventCodeFactory.newEventCode(Key.ON_OPTIONAL_PERMISSION_REJECTED, String.class);
    /**
     * Completion of a permission request has its own payload type, separate from the system-level
     * result above.
     */
    public static final EventCodeItem<PermissionRequestFinishedResponse> ON_REQUEST_PERMISSIONS_FINISHED =  EventCodeFactory.newEventCode(Key.ON_REQUEST_PERMISSIONS_FINISHED, PermissionRequestFinishedResponse.class);


    /**
     * Event to inform that offer screen was displayed.
     */
    public static final EventCodeItem<NoData> OFFER_DISPLAYED = EventCodeFactory.newEventCode(Key.OFFER_DISPLAYED);

    /**
     * Event to show dialog asking if the user wants marketing notifications.
     */
    public static final EventCodeItem<Boolean> SHOW_CONFIRM_MARKETING_NOTIFICATION_ENABLED
            = EventCodeFactory.newEventCode(Key.SHOW_CONFIRM_MARKETING_NOTIFICATION_ENABLED, Boolean.class);

    /**
     * Event fired if user confirmed to receive marketing notifications.
     */
    public static final EventCodeItem<NoData> MARKETING_NOTIFICATIONS_ENABLED
            = EventCodeFactory.newEventCode(Key.MARKETING_NOTIFICATIONS_ENABLED);

    /**
     * Event fired if notification action is clicked.
     */
    public static final EventCodeItem<SystemNotificationAction> NOTIFICATION_ACTION
            = EventCodeFactory.newEventCode(Key.NOTIFICATION_ACTION, SystemNotificationAction.class);

    /**
     * Key strings equal their constant names, and none of them repeats a key string declared in
     * CmdCode.Key.
     */
    public interface Key extends com.quanorix.commoncore.common.EventCode.Key
    {
        String ON_PERMISSIONS_SYSTEM_REQUEST_RESPONSE = "ON_PERMISSIONS_SYSTEM_REQUEST_RESPONSE";
        String ON_OPTIONAL_PERMISSION_REJECTED = "ON_OPTIONAL_PERMISSION_REJECTED";
        String ON_REQUEST_PERMISSIONS_FINISHED = "ON_REQUEST_PERMISSIONS_FINISHED";
        String OFFER_DISPLAYED = "OFFER_DISPLAYED";
        /**
         * This event carries a Boolean, while MARKETING_NOTIFICATIONS_ENABLED has no payload.
         */
        String SHOW_CONFIRM_MARKETING_NOTIFICATION_ENABLED = "SHOW_CONFIRM_MARKETING_NOTIFICATION_ENABLED";
        String MARKETING_NOTIFICATIONS_ENABLED = "MARKETING_NOTIFICATIONS_ENABLED";
        String NOTIFICATION_ACTION = "NOTIFICATION_ACTION";
    }
}
