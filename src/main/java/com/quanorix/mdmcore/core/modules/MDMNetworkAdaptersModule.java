/*
 * Reports the device's network adapters and IP addresses to the server. A connectivity change, or
 * a granted phone-state permission, schedules a send one minute later through the shared delayed
 * action. Enrollment success sends at once. A send is skipped unless a network is available and
 * READ_PHONE_STATE is held, and it is not retried here.
 */
package com.quanorix.mdmcore.core.modules;

import com.quanorix.commoncore.androidapi.Network;
import com.quanorix.commoncore.core.helpers.PermissionsHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.framework.entities.Action;
import com.quanorix.mdmcore.core.common.EventCode;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;
import com.quanorix.mdmcore.core.requests.logs.MDMNetworkAdaptersLogRequest;
import com.quanorix.mdmcore.core.requests.logs.MDMNetworkIpAddressesLogRequest;

import java.util.LinkedList;
import java.util.List;

public class MDMNetworkAdaptersModule extends MDMBaseModule
{
    /**
     * Kept as one field so that every delayed call schedules the same action object rather than a
     * new one.
     */
    public Action m_sendLogsDelayed = new Action()
    {
        @Override
        public void performAction()
        {
            sendLogs();
        }
    };

    @Override
    public void onEnrollStatusChanged(boolean enrolled)
    {
        // Both handlers are marked inactive, so connectivity and permission events are only acted
        // on while the device is enrolled.
        CommandHelper.setCommandHandlingActive(this, com.quanorix.commoncore.common.EventCode.CONNECTIVITY_CHANGE, enrolled);
        CommandHelper.setCommandHandlingActive(this, com.quanorix.commoncore.common.EventCode.PERMISSION_GRANTED, enrolled);
    }

    @InactiveHandler
    @Handler(declaredIn = EventCode.class, key = "CONNECTIVITY_CHANGE")
    private void connectivityChanged()
    {
        sendLogsDelayed();
    }

    @Handler(declaredIn = EventCode.class, key = "MDM_ENROLLMENT_SUCCESS")
    private void onMdmEnrollmentSuccess()
    {
        sendLogs();
    }
    /**
     * Handle permission has changed
     */
    @InactiveHandler
    @Handler(declaredIn = EventCode.class, key = "PERMISSION_GRANTED")
    private void onPermissionsGranted(String permission)
    {
        // Only this permission matters, because sendLogs refuses to send without it.
        if ("android.permission.READ_PHONE_STATE".equals(permission)) {
            sendLogsDelayed();
        }
    }

    public final void sendLogsDelayed()
    {
        // 60000 ms is one minute. Repeated connectivity events all go through the same action
        // object.
        UiThreadHandler.getInstance().invokeDelayed(m_sendLogsDelayed, 60000L, true);
    }

    public final void sendLogs()
    {
        Network networkModule = AndroidApiServiceManager.get(Network.class);
        // With no network or no permission the logs are dropped silently, and a later event must
        // trigger them again.
        if (networkModule.isNetworkAvailable()) {
            if (PermissionsHelper.checkPermissions("android.permission.READ_PHONE_STATE")) {
                List<MdmRequestBase> logRequests = new LinkedList<>();
                logRequests.add(new MDMNetworkAdaptersLogRequest());
                logRequests.add(new MDMNetworkIpAddressesLogRequest());
                sendRequests(logRequests);
            }
        }
    }
}
