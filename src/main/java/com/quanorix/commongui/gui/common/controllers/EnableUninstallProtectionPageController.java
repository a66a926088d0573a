/*
 * Drives a page that asks for device administration to be turned on, either on its own or as a
 * wizard step. The enable button and the wizard's NEXT event both go through
 * requestEnableDeviceAdmin, which sends the add command only while admin is inactive. Success
 * arrives at onDeviceAdminAdded from the DEVICE_ADMIN_ADDED event, from onForeground once admin
 * reports active, or at once on attach outside a wizard. It then advances the wizard or navigates
 * back.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.gui.common.fragments.EnableUninstallProtectionPageFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.utilities.AccessRight;

@AnalyticsName("UninstallProtection")
public class EnableUninstallProtectionPageController extends PageController implements IWizardSubPage {
	public EnableUninstallProtectionPageFragment m_fragment = new EnableUninstallProtectionPageFragment();
	public IWizardController m_wizard;
	/**
	 * Guards onDeviceAdminAdded so that the event, the foreground check and the button path
	 * together advance or leave the page only once.
	 */
	public boolean m_deviceAdminAddedProcessed = false;

	@Override
	public EnableUninstallProtectionPageFragment getFragment() {
		return m_fragment;
	}
	
	@Override
	public AccessRight getRequiredAccessRight() {
		return AccessRight.EVERYONE;
	}

	public final boolean isAdminActive() {
		return CommandHelper.send(CmdCode.DEVICEADMIN_IS_ACTIVE).getResult();
	}

	public final boolean isWizardMode() {
		return m_wizard != null;
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);
		setHeader(R.string.startup_uninstall_protection);
		showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_ENABLE);
		
		// Outside a wizard, an admin that is already active leaves the page at once; in wizard
		// mode the page stays until NEXT.
		if (!isWizardMode() && isAdminActive()){
			onDeviceAdminAdded();
		}
	}

	@Handler(declaredIn = EventCode.class, key = "DEVICE_ADMIN_ADDED")
	public void onDeviceAdminAdded() {
		if (m_deviceAdminAddedProcessed == false) {
			m_deviceAdminAddedProcessed = true;
			if (isWizardMode()) {
				m_wizard.invokeWizardEvent(WizardEvent.NEXT);
			} else {
				navigateBack();
			}
		}
	}

	@Override
	public void onForeground() {
		super.onForeground();
		if (isAdminActive()) {
			onDeviceAdminAdded();
		}
	}

	@Override
	public void onFragmentClick(int buttonCode) {
		if(buttonCode == CommonButtonBarButtons.BUTTON_ENABLE.getCode()){
			if (requestEnableDeviceAdmin()) {
				onDeviceAdminAdded();
			}
		} else {
			super.onFragmentClick(buttonCode);
		}
	}

	@Override
	public boolean onWizardEvent(IWizardEvent event) {
		if (event == WizardEvent.NEXT) {
			// Returns false while admin is still inactive, after the request has been sent, and
			// true when admin was already active.
			return requestEnableDeviceAdmin();
		}
		return true;
	}

	@Override
	public void onWizardPageInit(IWizardController controller) {
		m_wizard = controller;
	}

	public final boolean requestEnableDeviceAdmin() {
		boolean result = isAdminActive();
		if (!result) {
			if (isWizardMode()) {
				// Flags the wizard's top page to restore its session on foreground before the add
				// command is sent.
				m_wizard.getTopPageController().setRestoreSessionOnForeground(true);
			}
			CommandHelper.send(CmdCode.DEVICEADMIN_ADD, R.string.antitheft_enable_uninstall_protection_info_settings);
		}
		// Reports the status from before the request, not its outcome.
		return result;
	}


}
