/*
 * Lets the user request a verification code, then enter it along with a new admin password and
 * save. Save first checks the fragment's own input validation, then asks by command whether the
 * code is valid. If the code is valid, it sets the new admin password and moves on to success. If
 * not, it marks the code as wrong. The result of a code request arrives later through
 * PASSWORD_RESET_REQUEST_FINISHED. Each outcome goes through a wizard event when the page was
 * given a wizard controller, and through plain sub page navigation otherwise.
 */
package com.quanorix.endpoint.gui.security;

import com.quanorix.endpoint.R;

import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.entities.Password;
import com.quanorix.commontools.common.entities.PasswordHashType;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

/**
 * Controller for the page which allows to reset security admin password using a verification code.
 */
public class ResetAdminPasswordPageController extends PageController implements IWizardSubPage {
	/**
	 * Event is dispatched when user has changed the password successfully.
	 */
	public static final WizardEvent PASSWORD_SUCCESSFULLY_CHANGED = new WizardEvent("PASSWORD_SUCCESSFULLY_CHANGED", true);

	/**
	 * Event is dispatched when user chooses the offline password reset.
	 */
	public static final WizardEvent EVENT_OFFLINE_RESET = new WizardEvent("EVENT_OFFLINE_RESET", true);

	/**
	 * Stays null unless onWizardPageInit has run, and isInWizardMode reports exactly that null
	 * test.
	 */
	public IWizardController m_wizardController;
	public final ResetAdminPasswordPageFragment m_fragment = new ResetAdminPasswordPageFragment();
	public final CommonValidationListener m_inputsValidationListener = new CommonValidationListener();

	@Override
	public void onAttachToFragment(PageFragment pageFragment) {
		super.onAttachToFragment(pageFragment);

		setBottomBarDarkMode(true);
		setHeader(R.string.pm_main_action_header_reset_password);
		showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_SAVE);

		m_fragment.setOnFragmentClickListener(this);
		m_fragment.setValidationStatusListener(m_inputsValidationListener);
	}

	@Override
	public void onFragmentClick(int clickedItemId) {
		if (clickedItemId == CommonButtonBarButtons.BUTTON_SAVE.getCode()) {
			onSaveVerificationBtnClicked();
		}
		else if (clickedItemId == R.id.razuru_send_verification_code) {
			requestVerificationCode();
		}
		else if (clickedItemId == R.id.verification_code_description_1
				|| clickedItemId == R.id.verification_code_description_3) {
			// Both description links lead to the offline reset, as a wizard event in wizard mode
			// or as a direct sub page otherwise.
			if (isInWizardMode()) {
				m_wizardController.invokeWizardEvent(EVENT_OFFLINE_RESET);
			}
			else {
				navigateToSubPage(OfflineResetAdminPasswordController.class);
			}
		}
	}

	@Handler(declaredIn = EventCode.class, key = "PASSWORD_RESET_REQUEST_FINISHED")
	public void onPasswordResetRequestFinished(boolean isSuccessful) {
		// The fragment stays in the sending state set by requestVerificationCode until this event
		// reports the outcome.
		if (isSuccessful) {
			m_fragment.setCodeSentState();
		}
		else {
			m_fragment.setCodeErrorWhileSendingState();
		}
	}

	public final void onPasswordSuccessfullyChanged() {
		if (isInWizardMode()) {
			m_wizardController.invokeWizardEvent(PASSWORD_SUCCESSFULLY_CHANGED);
		}
		else {
			navigateToSubPage(ResetAdminPasswordSuccessPageController.class);
		}
	}

	public final boolean isVerificationCodeValid() {
		return CommandHelper.send(CmdCode.PWD_IS_VERIFICATION_CODE_VALID, m_fragment.getVerificationCode()).getResult();
	}

	public final void onSaveVerificationBtnClicked() {
		// Returns before any command is sent when the fragment reports invalid inputs.
		if (!m_fragment.areInputsValid()) {
			return;
		}
		if (isVerificationCodeValid()) {
			// The password is set before success is reported, so the success step only follows an
			// update command.
			updateAdminPassword();
			onPasswordSuccessfullyChanged();
		}
		else {
			m_fragment.wrongVerificationCodeEntered();
		}
	}

	@Override
	public void onWizardPageInit(IWizardController wizardController) {
		m_wizardController = wizardController;
	}

	public final boolean isInWizardMode() {
		return m_wizardController != null;
	}

	public final void requestVerificationCode() {
		// The sending state is set first, and the outcome comes back later as
		// PASSWORD_RESET_REQUEST_FINISHED.
		m_fragment.setCodeSendingState();
		// Uses the commoncore CmdCode, unlike the commontools CmdCode imported for the code check.
		CommandHelper.send(com.quanorix.commoncore.common.CmdCode.SEND_PASSWORD_RESET_REQUEST);
	}

	public final void updateAdminPassword() {
		// Marked NO_HASH, so the command receives the typed password with no hash applied here.
		Password password = new Password(m_fragment.getPassword(), PasswordHashType.NO_HASH);

		CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_SET_ADMIN_PASSWORD, password);
	}

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}

	@Override
	public boolean onWizardEvent(IWizardEvent event) {
		return true;
	}
}
