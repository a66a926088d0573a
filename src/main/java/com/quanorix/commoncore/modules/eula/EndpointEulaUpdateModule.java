/*
 * Keeps the EULA update notification in step with the acceptance state. onInit observes the
 * accepted flag from the EULA manage module, hiding the notification when the flag is true and
 * otherwise calling detectNewVersion. That check acts only after setup, and only when the accepted
 * EULA is older than the 2019 version. Enrolled devices then accept the latest EULA without
 * asking, while others get the notification. An enrollment event reporting ENROLLED also accepts
 * the latest EULA.
 */
package com.quanorix.commoncore.modules.eula;

import com.quanorix.commoncore.core.eula.IEulaManageModule;
import com.quanorix.commongui.gui.guimodules.SingleNotificationGuiModule;
import com.quanorix.endpoint.gui.notifications.EulaAndPrivacyUpdateNotificationController;
import com.quanorix.framework.commands.Handler;
import com.quanorix.mdmcore.core.common.EventCode;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentStatus;

public class EndpointEulaUpdateModule extends SingleNotificationGuiModule {

    public final void detectNewVersion() {
        if (isSetupCompleted() && !getModule(IEulaManageModule.class).getAcceptedEula().isAtLeast(EndpointEulaManageModule.EULA_EESA_2019)) {
            // Boolean.TRUE.equals treats a null or non-Boolean command result as not enrolled,
            // which leads to the notification.
            boolean isCurrentlyEnrolled = Boolean.TRUE.equals(getCommandProvider().send(MdmCmdCode.MDM_GET_IS_ENROLLED).getResult());

            if (isCurrentlyEnrolled) {
                getModule(IEulaManageModule.class).acceptLatestEula();
            } else {
                requestNewEulaUserAccept();
            }
        }
    }

    public final void hideRequestNewEula() {
        // Uses the same controller and value 4 as requestNewEulaUserAccept, so the two calls
        // switch one notification off and on.
        updateNotification(EulaAndPrivacyUpdateNotificationController.class, 4, false);
    }

    public final void requestNewEulaUserAccept() {
        updateNotification(EulaAndPrivacyUpdateNotificationController.class, 4, true);
    }

    @Handler(declaredIn = EventCode.class, key = "MDM_ENROLLMENT_STATUS_CHANGED")
    public void onEnrollmentStateChanged(MdmEnrollmentStatus enrollmentStatus) {
        if (enrollmentStatus == MdmEnrollmentStatus.ENROLLED) {
            getModule(IEulaManageModule.class).acceptLatestEula();
        }
    }

    @Override
    public void onInit() {
        super.onInit();

        // observeForever is not tied to a lifecycle, so every later change of the flag re-runs
        // this hide-or-detect choice.
        getModule(IEulaManageModule.class).isEulaAccepted().observeForever(isEulaAccepted -> {
            if (Boolean.TRUE.equals(isEulaAccepted)) {
                hideRequestNewEula();
            } else {
                detectNewVersion();
            }
        });
    }
}
