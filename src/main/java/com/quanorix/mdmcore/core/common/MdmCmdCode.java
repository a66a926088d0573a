/*
 * Declares the typed command codes that the MDM core exchanges through the shared command
 * framework. Each public constant pairs a string from the nested Key interface with a parameter
 * type and a result type, built by one of three CmdCodeFactory helpers. The helper decides which
 * side is NoData: newCodeNoResult takes only a parameter class, newCodeNoParams takes only a
 * result class, and newCodeNoParamsNoResult takes neither. A caller that sends or handles a code
 * must use the generic types declared here, and the key string connects the constant to its
 * handler.
 */
package com.quanorix.mdmcore.core.common;

import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentProfile;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.entities.ServerTaskHandler;
import com.quanorix.mdmcore.core.logs.MDMLogFormat;
import com.quanorix.mdmcore.core.requests.base.ClientResponse;

import java.security.cert.Certificate;
import java.util.List;

/**
 * Adds MDM-specific codes to the ones inherited from CmdCode, in the same static-constant style,
 * so callers can refer to them as MdmCmdCode.X.
 */
public class MdmCmdCode extends CmdCode {
    /**
     * Enrollment takes a single String parameter and returns nothing; the class passed to the
     * factory must match the first generic argument.
     */
    public static final CmdCodeItem<String, NoData> MDM_ENROLL = CmdCodeFactory.newCodeNoResult(Key.MDM_ENROLL, String.class);
    public static final CmdCodeItem<NoData, NoData> MDM_UNENROLL = CmdCodeFactory.newCodeNoParamsNoResult(Key.MDM_UNENROLL);
    /**
     * Uses newCodeNoParams, so the class argument describes the result (Boolean) and the parameter
     * side is NoData.
     */
    public static final CmdCodeItem<NoData, Boolean> MDM_GET_IS_ENROLLED = CmdCodeFactory.newCodeNoParams(Key.MDM_GET_IS_ENROLLED, Boolean.class);
    public static final CmdCodeItem<NoData, String> MDM_GET_ENROLL_URL = CmdCodeFactory.newCodeNoParams(Key.MDM_GET_ENROLL_URL, String.class);
    public static final CmdCodeItem<NoData, NoData> MDM_CHECK_SERVER_ACTIONS = CmdCodeFactory.newCodeNoParamsNoResult(Key.MDM_CHECK_SERVER_ACTIONS);
    /**
     * The parameter is the raw List class, so the element type of the log list is not checked by
     * the code item.
     */
    public static final CmdCodeItem<List, NoData> MDM_SEND_LOGS = CmdCodeFactory.newCodeNoResult(Key.MDM_SEND_LOGS, List.class);
    /**
     * Carries a ClientResponse to the sender of task results and expects no reply value.
     */
    public static final CmdCodeItem<ClientResponse, NoData> MDM_SEND_TASK_RESULT = CmdCodeFactory.newCodeNoResult(Key.MDM_SEND_TASK_RESULT, ClientResponse.class);
    public static final CmdCodeItem<String, NoData> MDM_SERVER_APPLY_POLICY = CmdCodeFactory.newCodeNoResult(Key.MDM_SERVER_APPLY_POLICY, String.class);
    /**
     * Every server-task code from here to MDM_REMOVE_PROFILE_TASK shares the ServerTask parameter
     * and NoData result, so only the key string tells the tasks apart when they are dispatched.
     */
    public static final CmdCodeItem<ServerTask, NoData> MDM_UPDATE_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_UPDATE_TASK, ServerTask.class);
    public static final CmdCodeItem<ServerTask, NoData> MDM_ACTIVATION_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_ACTIVATION_TASK, ServerTask.class);
    public static final CmdCodeItem<ServerTask, NoData> MDM_SCAN_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_SCAN_TASK, ServerTask.class);
    public static final CmdCodeItem<ServerTask, NoData> MDM_POLICY_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_POLICY_TASK, ServerTask.class);
    public static final CmdCodeItem<ServerTask, NoData> MDM_INSTALL_APPLICATION_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_INSTALL_APPLICATION_TASK, ServerTask.class);
    public static final CmdCodeItem<ServerTask, NoData> MDM_UNINSTALL_APPLICATION_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_UNINSTALL_APPLICATION_TASK, ServerTask.class);
    public static final CmdCodeItem<ServerTask, NoData> MDM_GET_INSTALLED_APPLICATIONS_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_GET_INSTALLED_APPLICATIONS_TASK, ServerTask.class);
    public static final CmdCodeItem<ServerTask, NoData> MDM_GET_DEVICE_INFO_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_GET_DEVICE_INFO_TASK, ServerTask.class);
    public static final CmdCodeItem<ServerTask, NoData> MDM_RESTART_DEVICE_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_RESTART_DEVICE_TASK, ServerTask.class);
    public static final CmdCodeItem<ServerTask, NoData> MDM_GET_DEVICE_LOCATION_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_GET_DEVICE_LOCATION_TASK, ServerTask.class);
    public static final CmdCodeItem<ServerTask, NoData> MDM_START_SIREN_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_START_SIREN_TASK, ServerTask.class);
    public static final CmdCodeItem<ServerTask, NoData> MDM_LOCK_DEVICE_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_LOCK_DEVICE_TASK, ServerTask.class);
    public static final CmdCodeItem<ServerTask, NoData> MDM_UNLOCK_DEVICE_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_UNLOCK_DEVICE_TASK, ServerTask.class);
    public static final CmdCodeItem<ServerTask, NoData> MDM_WIPE_DEVICE_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_WIPE_DEVICE_TASK, ServerTask.class);
    public static final CmdCodeItem<ServerTask, NoData> MDM_ENHANCED_WIPE_DEVICE_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_ENHANCED_WIPE_DEVICE_TASK, ServerTask.class);
    public static final CmdCodeItem<ServerTask, NoData> MDM_GET_CONFIGURATION_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_GET_CONFIGURATION_TASK, ServerTask.class);
    public static final CmdCodeItem<ServerTask, NoData> MDM_MESSAGE_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_MESSAGE_TASK, ServerTask.class);
    public static final CmdCodeItem<ServerTask, NoData> MDM_INSTALL_PROFILE_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_INSTALL_PROFILE_TASK, ServerTask.class);
    public static final CmdCodeItem<ServerTask, NoData> MDM_REMOVE_PROFILE_TASK = CmdCodeFactory.newCodeNoResult(Key.MDM_REMOVE_PROFILE_TASK, ServerTask.class);
    /**
     * The parameter here is the ServerTaskHandler object itself rather than data.
     */
    public static final CmdCodeItem<ServerTaskHandler, NoData> MDM_REGISTER_SERVER_TASK_HANDLER = CmdCodeFactory.newCodeNoResult(Key.MDM_REGISTER_SERVER_TASK_HANDLER, ServerTaskHandler.class);
    /**
     * Returns the current MdmEnrollmentProfile; MDM_PROFILE_CHANGED below carries the same type in
     * the opposite direction, as a parameter with no result.
     */
    public static final CmdCodeItem<NoData, MdmEnrollmentProfile> MDM_GET_CURRENT_PROFILE = CmdCodeFactory.newCodeNoParams(Key.MDM_GET_CURRENT_PROFILE, MdmEnrollmentProfile.class);
    public static final CmdCodeItem<MdmEnrollmentProfile, NoData> MDM_PROFILE_CHANGED = CmdCodeFactory.newCodeNoResult(Key.MDM_PROFILE_CHANGED, MdmEnrollmentProfile.class);
    public static final CmdCodeItem<NoData, MDMLogFormat> MDM_GET_SUPPORTED_LOG_FORMAT = CmdCodeFactory.newCodeNoParams(Key.MDM_GET_SUPPORTED_LOG_FORMAT, MDMLogFormat.class);
    /**
     * Uses the array class Certificate[].class, so the parameter is a whole certificate array
     * rather than a single certificate.
     */
    public static final CmdCodeItem<Certificate[], NoData> MDM_RETRY_ENROLL_WITH_CERTIFICATE = CmdCodeFactory.newCodeNoResult(Key.MDM_RETRY_ENROLL_WITH_CERTIFICATE, Certificate[].class);

    /**
     * Each constant's value equals its own name, so the key string that travels with a command is
     * readable as it stands; the factory calls above refer to these names through Key.
     */
    public interface Key extends com.quanorix.commontools.common.CmdCode.Key {
        // global
        // request server now
        String MDM_CHECK_SERVER_ACTIONS = "MDM_CHECK_SERVER_ACTIONS";
        // send list of log data into server side
        String MDM_SEND_LOGS = "MDM_SEND_LOGS";
        /**
         * Groups with the two codes above as general, non-server-task commands.
         */
        String MDM_SEND_TASK_RESULT = "MDM_SEND_TASK_RESULT";

        //server
        String MDM_GET_ENROLL_URL = "MDM_GET_ENROLL_URL";
        String MDM_GET_IS_ENROLLED = "MDM_GET_IS_ENROLLED";
        String MDM_ENROLL = "MDM_ENROLL";
        String MDM_UNENROLL = "MDM_UNENROLL";
        String MDM_SERVER_APPLY_POLICY = "MDM_SERVER_APPLY_POLICY";

        // MDM Settings from profile
        String MDM_GET_CURRENT_PROFILE = "MDM_GET_CURRENT_PROFILE";
        String MDM_PROFILE_CHANGED = "MDM_PROFILE_CHANGED";

        /**
         * Its result type is MDMLogFormat, fixed by the MDM_GET_SUPPORTED_LOG_FORMAT constant.
         */
        String MDM_GET_SUPPORTED_LOG_FORMAT = "MDM_GET_SUPPORTED_LOG_FORMAT";

        // server tasks
        String MDM_UPDATE_TASK = "MDM_UPDATE_TASK";
        String MDM_ACTIVATION_TASK = "MDM_ACTIVATION_TASK";
        String MDM_SCAN_TASK = "MDM_SCAN_TASK";
        String MDM_POLICY_TASK = "MDM_POLICY_TASK";
        String MDM_INSTALL_APPLICATION_TASK = "MDM_INSTALL_APPLICATION_TASK";
        String MDM_UNINSTALL_APPLICATION_TASK = "MDM_UNINSTALL_APPLICATION_TASK";
        String MDM_GET_INSTALLED_APPLICATIONS_TASK = "MDM_GET_INSTALLED_APPLICATIONS_TASK";
        String MDM_GET_DEVICE_INFO_TASK = "MDM_GET_DEVICE_INFO_TASK";
        String MDM_RESTART_DEVICE_TASK = "MDM_RESTART_DEVICE_TASK";
        String MDM_GET_DEVICE_LOCATION_TASK = "MDM_GET_DEVICE_LOCATION_TASK";
        String MDM_START_SIREN_TASK = "MDM_START_SIREN_TASK";
        String MDM_LOCK_DEVICE_TASK = "MDM_LOCK_DEVICE_TASK";
        String MDM_UNLOCK_DEVICE_TASK = "MDM_UNLOCK_DEVICE_TASK";
        String MDM_WIPE_DEVICE_TASK = "MDM_WIPE_DEVICE_TASK";
        String MDM_ENHANCED_WIPE_DEVICE_TASK = "MDM_ENHANCED_WIPE_DEVICE_TASK";
        String MDM_GET_CONFIGURATION_TASK = "MDM_GET_CONFIGURATION_TASK";
        String MDM_MESSAGE_TASK = "MDM_MESSAGE_TASK";

        //others
        String MDM_INSTALL_PROFILE_TASK = "MDM_INSTALL_PROFILE_TASK";
        String MDM_REMOVE_PROFILE_TASK = "MDM_REMOVE_PROFILE_TASK";
        /**
         * Kept as a key string like the task codes even though its parameter is a handler.
         */
        String MDM_REGISTER_SERVER_TASK_HANDLER = "MDM_REGISTER_SERVER_TASK_HANDLER";

        String MDM_RETRY_ENROLL_WITH_CERTIFICATE = "MDM_RETRY_ENROLL_WITH_CERTIFICATE";

    }
}
