/*
 * Builds the wizard shown while the device is locked and forwards lock events to the page's
 * LockPageFragment. The tree starts at the device locked page and has a contact owner branch and a
 * path to the unlock page. From the unlock page, a forgotten password leads through a reset
 * warning to the reset page, which continues either into an offline reset branch or to a success
 * page. Temporary unlock and unlock events go to the lock fragment, and destroying the controller
 * destroys that fragment before the base cleanup.
 */
package com.quanorix.endpoint.gui.security;

import androidx.annotation.NonNull;

import com.quanorix.commongui.gui.common.fragments.LockPageFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commongui.gui.wizard.IWizardTreeBuilder;
import com.quanorix.commongui.gui.wizard.WizardBuilder;
import com.quanorix.commongui.gui.wizard.WizardPageController;
import com.quanorix.commongui.gui.wizard.step.OpenPageStep;
import com.quanorix.commongui.gui.wizard.step.Steps;
import com.quanorix.commongui.gui.wizard.transition.Transitions;
import com.quanorix.commongui.gui.wizard.transition.WizardTransition;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.endpoint.antitheft.gui.controllers.ContactOwnerPageController;
import com.quanorix.endpoint.antitheft.gui.controllers.DeviceLockedPageController;
import com.quanorix.endpoint.antitheft.gui.controllers.UnlockDevicePageController;
import com.quanorix.framework.commands.Handler;

import java.util.Map;

/**
 * Wizard page controller shown while the device is locked.
 */
public class DeviceLockedWizardController extends WizardPageController {
	@Override
	public IWizardTreeBuilder getTreeBuilder() {
		return new IWizardTreeBuilder() {

			@Override
			public WizardTransition build(Map<IWizardExecutionContext.Key, Object> args) {

				WizardBuilder topWizard = new WizardBuilder();

				// root step
				topWizard.currentStep(Steps.openPage(DeviceLockedPageController.class, 0));
				topWizard.setAsCurrentBackStep();

				// Contact owner branch
				{
					final WizardBuilder wizardBranch = topWizard.subtree();

					wizardBranch.currentStep(Steps.openPage(ContactOwnerPageController.class, 0));
					// This branch is entered from the locked page only on the CONTACT_OWNER event.
					wizardBranch.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS, DeviceLockedPageController.CONTACT_OWNER);
					wizardBranch.buildTransition(WizardBuilder.StepType.FROM_CURRENT);
				}

				// Unlock device page
				{
					topWizard.currentStep(getUnlockDevicePageStep());
					// Unlike the contact owner branch, this transition from the locked page
					// carries no event.
					topWizard.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS);
					topWizard.buildTransition(WizardBuilder.StepType.FROM_CURRENT);

					// Forgotten password branch
					topWizard.setAsCurrentBackStep();
					topWizard.currentStep(Steps.openPage(ResetAdminPasswordWarningPageController.class, 0));

					// The warning page is entered only on FORGOT_ADMIN_PASSWORD, and the reset
					// page after it only on CONTINUE_TO_RESET_PASSWORD.
					topWizard.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS, UnlockDevicePageController.FORGOT_ADMIN_PASSWORD);
					topWizard.buildTransition(WizardBuilder.StepType.FROM_CURRENT);
					topWizard.currentStep(Steps.openPage(ResetAdminPasswordPageController.class, 0));

					topWizard.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS, ResetAdminPasswordWarningPageController.CONTINUE_TO_RESET_PASSWORD);
					topWizard.buildTransition(WizardBuilder.StepType.FROM_CURRENT);
					topWizard.setAsCurrentBackStep();

					// Offline password reset branch
					{
						final WizardBuilder wizardBranch = topWizard.subtree();

						wizardBranch.currentStep(Steps.openPage(OfflineResetAdminPasswordController.class, 0));
						// The offline branch and the success page both leave the reset page, on
						// EVENT_OFFLINE_RESET and PASSWORD_SUCCESSFULLY_CHANGED respectively,
						// which are the events ResetAdminPasswordPageController sends in wizard
						// mode.
						wizardBranch.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS, ResetAdminPasswordPageController.EVENT_OFFLINE_RESET);
						wizardBranch.buildTransition(WizardBuilder.StepType.FROM_CURRENT);

						topWizard.currentStep(Steps.openPage(ResetAdminPasswordSuccessPageController.class, 0));
						topWizard.buildTransition(WizardBuilder.StepType.FROM_PREVIOUS, ResetAdminPasswordPageController.PASSWORD_SUCCESSFULLY_CHANGED);
					}
				}

				// The wizard starts at the first step built, which is the device locked page.
				return Transitions.direct(topWizard.getFirstStep());
			}
		};
	}

	/**
	 * @return Create the step, which unlocks the device.
	 */
	@NonNull
	public OpenPageStep<?> getUnlockDevicePageStep() {
		// Because this method is not final, a subclass can override it to put a different step in
		// the unlock position of the tree.
		return Steps.openPage(UnlockDevicePageController.class, 0);
	}

	@Override
	public void onAttachToFragment(PageFragment pageFrame) {
		//The action header is not owned by this controller
		setOwnsActionHeader(false);
		// Header ownership is cleared before the base attach runs, so the base already sees the
		// flag as false.
		super.onAttachToFragment(pageFrame);
	}

	/**
	 * Both lock handlers cast the page frame to LockPageFragment, so this controller must be
	 * hosted in one.
	 */
	@Handler(declaredIn = GuiEventCode.class, key = "DEVICE_LOCK_TEMPORARY_UNLOCK")
	public void deviceLockTemporaryUnlock(Boolean paTempUnlock){
		((LockPageFragment) getPageFrameFragment()).temporaryDeactivate(paTempUnlock);
	}

	@Handler(declaredIn = GuiEventCode.class, key = "DEVICE_LOCK_UNLOCKED")
	public void deviceLockUnlock(){
		((LockPageFragment) getPageFrameFragment()).unlock();
	}

	@Override
	public void onDestroy(){
		LockPageFragment pageFragment = (LockPageFragment) getPageFrameFragment();

		// The lock fragment is destroyed only when a frame is present, and this happens before the
		// base cleanup.
		if (pageFragment!= null){
			pageFragment.onDestroy();
		}
		super.onDestroy();
	}

}
