/*
 * Reports enrollment progress and turns MDM failure events into status messages and follow-up
 * actions. It starts in the progress status. The handler for MDM_COMMUNICATION_FAILED chooses one
 * message per failure and may replace the menu items. The handler for MDM_ENROLLMENT_SUCCESS calls
 * activate(). The certificates field links the failure handler to onAction. The code-50 branch
 * stores the chain, and Accept later sends that same array under CERTIFICATE_KEY, so Accept is
 * meaningful only after that branch has run.
 */
package enrollment2;

import com.quanorix.app.endpointsecurity.R;

import android.text.SpannableStringBuilder;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import enrollment3.CertificateFragment;

import app.base3.ActivationFragment;
import app.base3.MenuActions;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.mdm.MdmEnrollmentController;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;
import app.richtext.MarkupUtils;
import app.ui8.StatusMessageFragment;
import com.quanorix.utilities.StringUtils;

import com.quanorix.commoncore.androidapi.DeviceInfo;

import mdmevents.EnrollmentEvents;
import mdmevents.EventKeys;

import model.CertificateResult;
import model.EnrollmentInfo;

import transfer.TransferClient;

import errors.ErrorInfo;

import com.quanorix.framework.commands.CommandHelper;

public class EnrollmentProgressFragment extends ActivationFragment {

	/**
	 * An instance field, so each fragment creates its own close item; it is offered only by the
	 * code-52 branch.
	 */
	public final MenuItem CLOSE_ACTION = MenuItemFactory.createItem(0, ResourceIds.CLOSE_LABEL);

	public Certificate[] certificates;
	
	/**
	 * Returns the host from the current enrollment data, or the fallback host when the host is
	 * null or empty, or null when there is no data yet. For example, a host of "" with a fallback
	 * of "b" gives "b".
	 */
	private String getServerName() {
		MdmEnrollmentController controller = getComponent(MdmEnrollmentController.class);
		EnrollmentInfo enrollmentInfo = (EnrollmentInfo) controller.getEnrollmentLiveData().getValue();
		if (enrollmentInfo != null) {
			if (StringUtils.isNullOrEmpty(enrollmentInfo.getHost()))
				return enrollmentInfo.getFallbackHost();
			else
				return enrollmentInfo.getHost();
		}
		return null;
	}

	@Override
	public void onAttachToFragment(PageFragment fragmentContract) {
		super.onAttachToFragment(fragmentContract);
		setupTitleBar(ResourceIdBlockTwo.ENROLLMENT_TITLE);
		updateStatus(ResourceIds.PROGRESS_TITLE, ResourceIds.PROGRESS_MESSAGE);
	}

	@Override
	public void onAction(int selectedItemId) {
		// Compared with a raw layout id rather than a resolved menu id, unlike the other branches.
		if (selectedItemId == R.id.BUTTON_SHOW_DETAILS) {
			getFragment().showContainer();

		} else if (selectedItemId == MenuActions.RETRY.getResolvedId()) {
			retry();

		} else if (selectedItemId == MenuActions.ACCEPT.getResolvedId()) {
			// Resets to the progress status and hides the certificate details before sending the
			// stored chain, so the page shows progress while the retry runs.
			updateStatus(ResourceIds.PROGRESS_TITLE, ResourceIds.PROGRESS_MESSAGE);
			getFragment().hideContainer();

			CommandHelper.send(EventKeys.CERTIFICATE_KEY, certificates);

		} else if (selectedItemId == CLOSE_ACTION.getResolvedId()) {
			getHostActivity().finish();

		} else {
			super.onAction(selectedItemId);
		}
	}

	@Override
	public StatusMessageFragment createPresenter() {
		return new CertificateFragment();
	}

	public final String getFailureMessage() {
		// The server name may be null, and it is formatted as-is into the message argument.
		Object[] infoList = new Object[] { getServerName() };
		return GuiResources.getString(ResourceIdBlockTwo.SERVER_PROFILE_UNKNOWN_MESSAGE, infoList);
	}

	@Override
	public CertificateFragment getFragment() {
		return (CertificateFragment) super.getFragment();
	}

	@Handler(declaredIn = EnrollmentEvents.class, key = "MDM_COMMUNICATION_FAILED")
	public void onCommunicationFailed(TransferClient.TransferState state) {
		// BACK is set for every failure first; the code-50 and code-52 branches then replace it
		// with their own items.
		onItemChanged(MenuActions.BACK, null);

		final long errorCode = state.getErrorCode();

		ErrorInfo errorInfo = state.getErrorInfo();
		// Checks run in a fixed order: an attached ErrorInfo wins, then the two sentinel states
		// are compared by identity, then error codes 401, 20, 50 and 52, and finally a generic
		// message that includes the raw code.
		if (errorInfo != null) {
			setStatusMessage(errorInfo.getTitle(), errorInfo.getMessage());
			getFragment().setSubject(errorInfo.getSubject());

		} else if (state == TransferClient.FAILURE_RESPONSE) {
			setStatusCode(ResourceIds.ERROR_TITLE, ResourceIds.UNEXPECTED_ERROR_MESSAGE);

		} else if (state == TransferClient.FAILURE_CONNECTION) {
			setStatusCode(ResourceIds.ERROR_TITLE, ResourceIdBlockTwo.CONNECTION_FAILED_MESSAGE);

		} else if (errorCode == 401) {
			// The unauthorized-device message is formatted with the device IMEI from DeviceInfo.
			Object[] infoList = new Object[] { getComponent(DeviceInfo.class).getIMEI() };
			String info = GuiResources.getString(ResourceIdBlockTwo.UNAUTHORIZED_DEVICE_MESSAGE, infoList);
			int titleResId = ResourceIdBlockTwo.UNAUTHORIZED_DEVICE_TITLE;
			setStatusIdentifier(titleResId, info);

		} else if (errorCode == 20) {
			// The detail is turned into text with String.valueOf, so a null detail shows as "null"
			// rather than failing.
			Object detail = state.getDetail();
			Object[] infoList = new Object[] { String.valueOf(detail) };

			String info = GuiResources.getString(ResourceIdBlockTwo.ENROLLMENT_ERROR_DETAIL_MESSAGE, infoList);
			SpannableStringBuilder style = MarkupUtils.applyStyles(info);

			setStatusSpannable(ResourceIds.ERROR_TITLE, style);

		} else if (errorCode == 50) {
			// For this code the detail must be a CertificateResult; its validity days fill the
			// message, and its certificates are kept for Accept.
			CertificateResult certificateResult = (CertificateResult) state.getDetail();
			Object[] infoList = new Object[] { String.valueOf(certificateResult.getValidityDays()) };

			String info = GuiResources.getString(ResourceIdBlockTwo.CERTIFICATE_ISSUE_MESSAGE, infoList);
			int titleResId = ResourceIdBlockTwo.CERTIFICATE_ISSUE_TITLE;
			SpannableStringBuilder style = MarkupUtils.applyStyles(info);

			setStatusSpannable(titleResId, style);

			certificates = certificateResult.getCertificates();
			// Only the first certificate is shown, while the whole array is kept for sending.
			X509Certificate chainCertificate = (X509Certificate) certificates[0];
			getFragment().showCertificate(chainCertificate);

			// Offers Accept and Retry so the user can approve the shown certificate or start
			// again.
			onItemChanged(MenuActions.ACCEPT, MenuActions.RETRY);

		} else if (errorCode == 52) {
			setStatusIdentifier(ResourceIdBlockTwo.SERVER_PROFILE_UNKNOWN_TITLE, getFailureMessage());
			onItemChanged(null, CLOSE_ACTION);

		} else {
			setStatusCodeWithValue(ResourceIds.ERROR_TITLE, ResourceIds.UNEXPECTED_ERROR_MESSAGE, errorCode);
		}
	}

	@Handler(declaredIn = EnrollmentEvents.class, key = "MDM_ENROLLMENT_SUCCESS")
	public void onEnrollmentSuccess() {
		activate();
	}
}
