/*
 * Reports mobile network data to the server on enrollment success and when the SIM becomes ready
 * with a different IMSI. The last reported IMSI is held only in memory. Repeated SIM events for
 * the same card therefore send nothing, but a fresh module instance sends again on its first ready
 * event.
 */
package com.quanorix.mdmcore.core.modules;

import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.core.helpers.PermissionsHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.mdmcore.core.common.EventCode;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;
import com.quanorix.mdmcore.core.requests.logs.MDMNetworkMobileLogRequest;
import com.quanorix.utilities.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class MDMNetworkMobileModule extends MDMBaseModule
{
    /**
     * The last IMSI for which logs were sent. It is null at start and after the SIM reported an
     * empty IMSI, so the next non-empty IMSI always triggers a send.
     */
    public String m_currentImsi;

    @Override
    public void onEnrollStatusChanged(boolean enrolled)
    {
        CommandHelper.setCommandHandlingActive(this, com.quanorix.commoncore.common.EventCode.SIM_STATE_CHANGED, enrolled);
    }

    /**
     * Handle SIM state change - send logs only on IMSI change
     */
    @Handler(declaredIn = EventCode.class, key = "SIM_STATE_CHANGED")
    @InactiveHandler
    private void simStateChanged()
    {
        SubscriberIdentityModule.SimState simState = AndroidApiServiceManager.get(SubscriberIdentityModule.class).getSIMState();
        // States other than READY, or a missing permission, leave m_currentImsi untouched.
        if (simState.equals(SubscriberIdentityModule.SimState.READY)
            && PermissionsHelper.checkPermissions("android.permission.READ_PHONE_STATE")) {
            String imsi = AndroidApiServiceManager.get(SubscriberIdentityModule.class).getSafeIMSI();
            if (!StringUtils.isNullOrEmpty(imsi)) {
                if (!imsi.equals(m_currentImsi)) {
                    // For example, events with IMSI A, A, B send logs twice. The new IMSI is
                    // stored only after sending.
                    sendLogs();
                    m_currentImsi = imsi;
                }
            } else {
                m_currentImsi = null;
            }
        }
    }

    @Handler(declaredIn = EventCode.class, key = "MDM_ENROLLMENT_SUCCESS")
    private void onMdmEnrollmentSuccess()
    {
        sendLogs();
    }

    /**
     * Send logs with network mobile data
     */
    public final void sendLogs()
    {
        List<MdmRequestBase> logRequests = new LinkedList<>();
        logRequests.add(new MDMNetworkMobileLogRequest());
        sendRequests(logRequests);
    }
}
