/*
 * Shows the offline admin password reset page. On attach it sets the header, fetches a user code
 * by command and puts that code into the fragment's description. The bottom back button navigates
 * back. Every wizard event is accepted, and the wizard controller is not kept.
 */
package com.quanorix.endpoint.gui.security;

import com.quanorix.endpoint.R;

import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.framework.commands.CommandHelper;

public class OfflineResetAdminPasswordController extends PageController implements IWizardSubPage {

	public final OfflineResetAdminPasswordFragment m_fragment = new OfflineResetAdminPasswordFragment();

	@Override
	public void onAttachToFragment(PageFragment pageFrame) {
		super.onAttachToFragment(pageFrame);
		setHeader(R.string.rop_admin_password_no_inet_title);

		// The code is requested again on each attach, not cached in this controller.
		String userCode = CommandHelper.send(CmdCode.GET_PASSWORD_RESET_USER_CODE).getResult();

		m_fragment.setUserCode(userCode);
		m_fragment.setOnFragmentClickListener(this);
	}

	@Override
	public void onFragmentClick(int iFragmentId) {
		if (iFragmentId == R.id.general_custom_button_back_bottom) {
			navigateBack();
		}
		// The base class still gets every click, including the back button.
		super.onFragmentClick(iFragmentId);
	}

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}

	@Override
	public boolean onWizardEvent(IWizardEvent event) {
		return true;
	}

	@Override
	public void onWizardPageInit(IWizardController wizardController) {

	}
}
