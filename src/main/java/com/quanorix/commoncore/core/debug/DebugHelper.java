/*
 * Static helpers behind debug actions: toggling the debug monitors' monitoring mode and sending a
 * development-tagged customer care request. sendDebugCustomerCare builds its request from user
 * info fetched through a command, then sends it and shows a message.
 */
package com.quanorix.commoncore.core.debug;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.entities.CustomerCareRequest;
import com.quanorix.commoncore.common.entities.UserInfo;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.debugmonitor.DebugMonitorsServiceModule;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;

public class DebugHelper {

    /**
     * Uses the result of GET_USER_INFO immediately, so the call depends on that command returning
     * a populated user.
     */
    public static CustomerCareRequest createDebugCustomerCareRequest() {
        UserInfo customer = CommandHelper.send(CmdCode.GET_USER_INFO).getResult();

        CustomerCareRequest request = new CustomerCareRequest();
        request.setFirstName(customer.getFirstName());
        request.setLastName(customer.getSurname());
        // The description is the stored ECP username followed by the customer's email in
        // parentheses, with no space between them.
        String description = SettingsHelper.get(SettingKey.ECP_USERNAME) + "(" + customer.getEmail() + ")";
        request.setDescription(description);
        request.setUsername(customer.getUsername());
        // Case type and issue are both fixed to "DEVEL", and app logs and SD card backup are
        // forced on, so every request built here carries logs.
        request.setCaseType("DEVEL");
        request.setCaseIssue("DEVEL");
        request.setEnabledAppLogs(true);
        request.setEmail("debug@support.example");
        request.setBackupOnSdcardEnabled(true);
        return request;
    }

    /**
     * Toggles monitoring mode; when switching off, the mode changes before the message appears,
     * and when switching on, the message appears first.
     */
    public static void handleDebugMonitorsMode() {
        DebugMonitorsServiceModule module = ApplicationComponents.getLifeTimeComponent(DebugMonitorsServiceModule.class);
        if (module.isMonitoringModeActive()) {
            module.setMonitoringMode(false);
            GuiTools.displayMessage(R.string.debug_debug_mode_deactivated);
        } else {
            GuiTools.displayMessage(R.string.debug_debug_mode_activated);
            module.setMonitoringMode(true);
        }
    }

    public static void sendDebugCustomerCare() {
        CustomerCareRequest request = createDebugCustomerCareRequest();
        CommandHelper.send(CmdCode.SEND_CUSTOMER_CARE, request);
        // The confirmation is shown after the send call returns.
        GuiTools.displayMessage(R.string.debug_sending_customer_care);
    }
}
