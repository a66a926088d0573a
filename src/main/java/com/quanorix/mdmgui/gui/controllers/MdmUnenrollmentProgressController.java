/*
 * Reuses the enrollment progress page for unenrollment. It replaces the progress message, advances
 * when the status becomes NOT_ENROLLED, and makes retry, which Cancel also reaches, resend the
 * unenroll command.
 */
package com.quanorix.mdmgui.gui.controllers;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentStatus;
import com.quanorix.mdmgui.R;

@AnalyticsName("MdmUnenrollmentProgressController")
public class MdmUnenrollmentProgressController extends MdmEnrollmentProgressController {
    @Override
    public void onAttachToFragment(PageFragment scr) {
        // The parent shows the enroll message and replays the last status through this class's
        // override, so an already unenrolled device calls invokeNext; the lines after this one
        // then replace the message with the unenroll text.
        super.onAttachToFragment(scr);
        setHeader(R.string.mdm_title);
        showProgressMessage(R.string.mdm_unenroll_progress_title, R.string.mdm_progress_detail);
    }

    @Override
    public void onEnrolmentStateChanged(MdmEnrollmentStatus status) {
        if (status == MdmEnrollmentStatus.NOT_ENROLLED) {
            invokeNext();
        }
    }

    @Override
    public void onRetry() {
        CommandHelper.send(MdmCmdCode.MDM_UNENROLL);
    }
}
