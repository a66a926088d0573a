/*
 * Shows progress while enrollment runs and reacts to enrollment events from the framework. On
 * attach it shows the progress message and replays the last MDM_ENROLLMENT_STATUS_CHANGED data, so
 * a device that is already enrolled moves on at once. Communication failures are mapped to an
 * error message and bottom-bar buttons. In the untrusted-certificate case the server's
 * certificates are kept in m_certificates so Proceed Anyway can resend enrollment with them, while
 * Cancel calls onRetry. Subclasses override onEnrolmentStateChanged and onRetry to reuse the page
 * for other flows.
 */
package com.quanorix.mdmgui.gui.controllers;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.rtf.RichTextFormatter;
import com.quanorix.commongui.gui.common.controllers.BaseProgressPageController;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.AbstractProgressPageFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.mdmcore.core.common.EventCode;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentStatus;
import com.quanorix.mdmcore.core.entities.MdmInvalidCertificateResultData;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;
import com.quanorix.mdmcore.core.tasks.operations.MdmErrorResponse;
import com.quanorix.mdmgui.R;
import com.quanorix.mdmgui.gui.fragments.MDMProgressPageFragment;

import java.net.HttpURLConnection;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

@AnalyticsName("MdmEnrollmentProgressPage")
public class MdmEnrollmentProgressController extends BaseProgressPageController {

    /**
     * Filled only by the error-code-50 branch of onEnrolmentFailed, then sent with the retry
     * command when Proceed Anyway is pressed.
     */
    public Certificate[] m_certificates;

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.mdm_title);
        showProgressMessage(R.string.mdm_enroll_progress_title, R.string.mdm_progress_detail);

        // If the replayed data is anything other than ENROLLED, including null, the comparison
        // fails and the page stays on the progress message.
        onEnrolmentStateChanged(CommandHelper.getLastEventData(EventCode.MDM_ENROLLMENT_STATUS_CHANGED));
    }

    @Override
    public AbstractProgressPageFragment createFragment() {
        return new MDMProgressPageFragment();
    }

    @Override
    public MDMProgressPageFragment getFragment() {
        return (MDMProgressPageFragment) super.getFragment();
    }

    @Handler(declaredIn = EventCode.class, key = "MDM_COMMUNICATION_FAILED")
    public void onEnrolmentFailed(MdmRequestBase.MdmResultBase result) {
        // Retry is the default button; the certificate branch below replaces it with Proceed
        // Anyway and Cancel.
        showBottomBarButtons(CommonButtonBarButtons.BUTTON_RETRY, null);

        final long errorCode = result.getError();

        MdmErrorResponse errorResponse = result.getErrorResponse();

        // Order matters: a server error response wins first, then the two fixed result objects
        // compared by identity, then the numeric error code; the final branch shows the code
        // itself.
        if (errorResponse != null) {
            showErrorMessage(R.string.mdm_connection_failed, errorResponse.getTitle());
        } else if (result == MdmRequestBase.RESULT_NETWORK_ERROR) {
            showErrorMessage(R.string.mdm_connection_failed, R.string.mdm_connection_network_error);
        } else if (result == MdmRequestBase.RESULT_UNKNOWN_HOST_ERROR) {
            showErrorMessage(R.string.mdm_connection_failed, R.string.mdm_connection_unknown_host);
        } else if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // The detail string is formatted with this device's ID taken from DeviceInfo.
            showErrorMessage(R.string.mdm_unauthorized_title, GuiResources.getString(R.string.mdm_unauthorized_detail, AndroidApiServiceManager.get(DeviceInfo.class).getDeviceId()));
        } else if (errorCode == 20L) {
            Object resultData = result.getResultData();
            // String.valueOf turns null result data into the text "null" instead of throwing.
            showErrorMessage(R.string.mdm_connection_failed, RichTextFormatter.formatString(GuiResources.getString(R.string.mdm_checkin_failed_detail, String.valueOf(resultData))));
        } else if (errorCode == 50L) {
            MdmInvalidCertificateResultData resultData = (MdmInvalidCertificateResultData) result.getResultData();
            showErrorMessage(R.string.mdm_certificate_untrusted_title, RichTextFormatter.formatString(GuiResources.getString(R.string.mdm_certificate_untrusted_detail, String.valueOf(resultData.getServerUrl()))));
            m_certificates = resultData.getCertificates();
            // Only the first certificate of the array is shown in the details section, but the
            // whole array is kept for the retry.
            getFragment().setCertificate((X509Certificate) m_certificates[0]);
            showBottomBarButtons(CommonButtonBarButtons.BUTTON_PROCEED_ANYWAY, CommonButtonBarButtons.BUTTON_CANCEL);
        } else {
            showErrorMessage(R.string.mdm_connection_failed, R.string.mdm_connection_network_error, errorCode);
        }
    }

    @Handler(declaredIn = EventCode.class, key = "MDM_ENROLLMENT_STATUS_CHANGED")
    public void onEnrolmentStateChanged(MdmEnrollmentStatus status) {
        if (status == MdmEnrollmentStatus.ENROLLED) {
            invokeNext();
        }
    }

    @Override
    public void onFragmentClick(int buttonCode) {
        // The certificate details button is matched by its view ID, unlike the bottom-bar buttons,
        // which are matched by code.
        if (buttonCode == R.id.m_progress_certificate_details_button) {
            getFragment().showCertificateDetails();
        } else if (buttonCode == CommonButtonBarButtons.BUTTON_CANCEL.getCode()) {
            // Cancel does not close the page; it goes to onRetry, which subclasses may replace.
            onRetry();
        } else if (buttonCode == CommonButtonBarButtons.BUTTON_PROCEED_ANYWAY.getCode()) {
            showProgressMessage(R.string.mdm_enroll_progress_title, R.string.mdm_progress_detail);
            getFragment().hideCertificateDetailsSection();
            // The progress message is restored and the details section hidden before resending, so
            // the page looks as it did before the failure.
            CommandHelper.send(MdmCmdCode.MDM_RETRY_ENROLL_WITH_CERTIFICATE, m_certificates);
        } else {
            super.onFragmentClick(buttonCode);
        }
    }
}
