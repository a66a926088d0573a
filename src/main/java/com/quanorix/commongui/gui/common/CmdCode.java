/*
 * Declares typed command codes for the GUI layer, each pairing a string from the nested Key
 * interface with the parameter and result classes handed to CmdCodeFactory. The codes cover
 * permission handling, dismissing the offer notification and the marketing notification setting.
 * The class extends the core command code set and Key extends the core keys, so codes and keys
 * from both layers are reachable through this class name.
 */
package com.quanorix.commongui.gui.common;

import com.quanorix.commongui.gui.common.entities.PermissionRequest;
import com.quanorix.commongui.gui.common.entities.PermissionSystemRequestResult;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

import java.util.Collection;
import java.util.List;

public class CmdCode extends com.quanorix.commoncore.common.CmdCode
{
    /**
     * Takes the system's permission answer as input; being built with newCodeNoResult, its result
     * type is NoData.
     */
    public static final CmdCodeItem<PermissionSystemRequestResult, NoData> PERMISSIONS_PROCESS_SYSTEM_RESPONSE = CmdCodeFactory.newCodeNoResult(Key.PERMISSIONS_PROCESS_SYSTEM_RESPONSE, PermissionSystemRequestResult.class);
    public static final CmdCodeItem<PermissionRequest, NoData> REQUEST_PERMISSIONS = CmdCodeFactory.newCodeNoResult(Key.REQUEST_PERMISSIONS, PermissionRequest.class);
    /**
     * Takes one permission string and yields a Boolean.
     */
    public static final CmdCodeItem<String, Boolean> PERMISSIONS_IS_AVAILABLE = CmdCodeFactory.newCode(Key.PERMISSIONS_IS_AVAILABLE, String.class, Boolean.class);
    /**
     * Raw List in and out, so the compiler checks no element types; sender and handler must agree
     * on what the lists hold.
     */
    public static final CmdCodeItem<List, List> PERMISSIONS_FILTER_OUT_AVAILABLE = CmdCodeFactory.newCode(Key.PERMISSIONS_FILTER_OUT_AVAILABLE, List.class, List.class);
    /**
     * Also takes a raw List, but its result is typed only as a Collection, not a List.
     */
    public static final CmdCodeItem<List, Collection> PERMISSIONS_GET_REJECTED_IN_PAST = CmdCodeFactory.newCode(Key.PERMISSIONS_GET_REJECTED_IN_PAST, List.class, Collection.class);
    public static final CmdCodeItem<String, Boolean> PERMISSIONS_IS_OPTIONAL_PERMISSION_REQUEST_ENABLED = CmdCodeFactory.newCode(Key.PERMISSIONS_IS_OPTIONAL_PERMISSION_REQUEST_ENABLED, String.class, Boolean.class);

    /**
     * Built with newCodeNoParamsNoResult, so it has NoData on both sides and carries nothing
     * either way.
     */
    public static final CmdCodeItem<NoData, NoData> OFFER_DISMISS_NOTIFICATION = CmdCodeFactory.newCodeNoParamsNoResult(Key.OFFER_DISMISS_NOTIFICATION);

    /**
     * Sets marketing notification enabled state.
     */
    public static final CmdCodeItem<Boolean, NoData> SET_MARKETING_NOTIFICATIONS_ENABLED
            = CmdCodeFactory.newCodeNoResult(Key.SET_MARKETING_NOTIFICATIONS_ENABLED, Boolean.class);

    /**
     * Gets marketing notification enabled state.
     */
    public static final CmdCodeItem<NoData, Boolean> IS_MARKETING_NOTIFICATIONS_ENABLED
            = CmdCodeFactory.newCodeNoParams(Key.IS_MARKETING_NOTIFICATIONS_ENABLED, Boolean.class);

    /**
     * Returns true if marketing notification enabled state was set.
     */
    public static final CmdCodeItem<NoData, Boolean> IS_SET_MARKETING_NOTIFICATIONS_ENABLED
            = CmdCodeFactory.newCodeNoParams(Key.IS_SET_MARKETING_NOTIFICATIONS_ENABLED, Boolean.class);

    /**
     * Each key string equals its constant's name, and every code above takes its key from here
     * rather than from a literal.
     */
    public interface Key extends com.quanorix.commoncore.common.CmdCode.Key
    {
        String OFFER_DISMISS_NOTIFICATION = "OFFER_DISMISS_NOTIFICATION";
        String PERMISSIONS_PROCESS_SYSTEM_RESPONSE = "PERMISSIONS_PROCESS_SYSTEM_RESPONSE";
        String PERMISSIONS_IS_OPTIONAL_PERMISSION_REQUEST_ENABLED = "PERMISSIONS_IS_OPTIONAL_PERMISSION_REQUEST_ENABLED";
        String PERMISSIONS_IS_AVAILABLE = "PERMISSIONS_IS_AVAILABLE";
        String REQUEST_PERMISSIONS = "REQUEST_PERMISSIONS";
        String PERMISSIONS_FILTER_OUT_AVAILABLE = "PERMISSIONS_FILTER_OUT_AVAILABLE";
        String PERMISSIONS_GET_REJECTED_IN_PAST = "PERMISSIONS_GET_REJECTED_IN_PAST";

        String SET_MARKETING_NOTIFICATIONS_ENABLED = "SET_MARKETING_NOTIFICATIONS_ENABLED";
        String IS_MARKETING_NOTIFICATIONS_ENABLED = "IS_MARKETING_NOTIFICATIONS_ENABLED";
        String IS_SET_MARKETING_NOTIFICATIONS_ENABLED = "IS_SET_MARKETING_NOTIFICATIONS_ENABLED";
    }
}
