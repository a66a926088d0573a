/*
 * Lets an administrator set a new admin password, either as a standalone page with a Save button
 * or as a wizard sub-page. Inside a wizard, onWizardPageInit stores the controller and its
 * validation listener. That makes shouldCheckAdminPassword false, so the current-password group is
 * hidden and no check is done. Outside a wizard, when an admin password is already set, the
 * entered current password is authorized first. Only then is an admin session started and the new
 * password sent unhashed. Validation results go to the listener given to the fragment on attach.
 */
package com.quanorix.endpointsettingsgui.gui.controllers;

import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.OnValidationStatusListener;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.UserAuthorizationToken;
import com.quanorix.commontools.common.entities.AccessAuthorization;
import com.quanorix.commontools.common.entities.Password;
import com.quanorix.commontools.common.entities.PasswordHashType;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpointsettingsgui.R;
import com.quanorix.endpointsettingsgui.gui.fragments.AdminPasswordSettingPageFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.mdmcore.core.common.HelpMdmCore;
import com.quanorix.utilities.AccessRight;

/**
 * Controller for administrator password changing
 */
@AnalyticsName(value = "AdminPassword")
public class AdminPasswordSettingPageController extends PageController implements IWizardSubPage {

	public AdminPasswordSettingPageFragment m_fragment;
	/**
	 * Set by onWizardPageInit inside a wizard; otherwise created on first attach. Cleared on
	 * destroy together with the fragment's reference to it.
	 */
	public OnValidationStatusListener m_statusListener;
	/**
	 * Non-null only after onWizardPageInit; its presence turns off the current-password check.
	 */
	public IWizardController m_wizard;

	public AdminPasswordSettingPageController() {
		m_fragment = new AdminPasswordSettingPageFragment();
	}

	@Override
	public AccessAuthorization getAccessAuthorization() {
		return AccessAuthorization.SESSION;
	}

	@Override
	public AccessRight getRequiredAccessRight() {
		return AccessRight.ADMIN;
	}

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}

	@Override
	public void onAttachToFragment(PageFragment pageFragment) {
		super.onAttachToFragment(pageFragment);

		// Only filled when empty, so a wizard listener set earlier is kept.
		if (m_statusListener == null) {
			m_statusListener = new CommonValidationListener();
		}

		setHeader(R.string.admin_password_setting_header);
		setHelpPage(HelpMdmCore.ADMIN_PASSWORD);
		showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_SAVE);

		m_fragment.setOnFragmentClickListener(this);
		m_fragment.setValidationStatusListener(m_statusListener);
		m_fragment.setCurrentPasswordGroupVisible(shouldCheckAdminPassword());
	}

	@Override
	public void onDestroy() {
		m_statusListener = null;
		m_fragment.setValidationStatusListener(null);
		super.onDestroy();
	}

	@Override
	public void onFragmentClick(int code) {
		// With a wrong current password, Save stays on the page and shows an error; only a correct
		// one saves and goes back.
		if (code == CommonButtonBarButtons.BUTTON_SAVE.getCode()) {
			if (isCurrentPasswordCorrect()) {
				savePassword();
				navigateBack();
			} else {
				onIncorrectPasswordEntered();
			}
		}
		super.onFragmentClick(code);
	}

	public final void onIncorrectPasswordEntered() {
		m_fragment.onIncorrectPasswordEntered();
	}

	@Override
	public boolean onWizardEvent(IWizardEvent event) {
        // Returns false only for NEXT with a wrong current password; every other event, and NEXT
        // with a correct password, returns true.
        if (event == WizardEvent.NEXT) {
            if (isCurrentPasswordCorrect()) {
				savePassword();
            } else {
				onIncorrectPasswordEntered();
                return false;
            }
        }
		return true;
	}

    public final boolean isCurrentPasswordCorrect() {
        if (shouldCheckAdminPassword()) {
            UserAuthorizationToken token = new UserAuthorizationToken(AccessRight.ADMIN, m_fragment.getCurrentPassword());
            // The current password is checked by sending it in an admin authorization token, and
            // the command's result is the answer.
            return CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_AUTHORIZE_USER, token).getResult();
        }
        return true;
    }

	@Override
	public void onWizardPageInit(IWizardController controller) {
		m_wizard = controller;
		m_statusListener = controller.getPageStatusValidationListener();
	}

	public final boolean shouldCheckAdminPassword() {
		// Example: a standalone page with an admin password set gives true. In a wizard, or with
		// no password set, it gives false and the check is skipped.
		return m_wizard == null && CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_IS_PASSWORD_SET, AccessRight.ADMIN).getResult();
	}

	public final void savePassword() {
		// The admin session is started before the set-password command, and the new password is
		// sent as plain text with NO_HASH.
		CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_START_SESSION, AccessRight.ADMIN);
		CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_SET_ADMIN_PASSWORD, new Password(m_fragment.getNewPassword(), PasswordHashType.NO_HASH));
	}
}
