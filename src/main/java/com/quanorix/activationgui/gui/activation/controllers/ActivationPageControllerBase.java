package com.quanorix.activationgui.gui.activation.controllers;

import com.quanorix.activationgui.gui.activation.ActivationPageMode;
import com.quanorix.activationgui.gui.activation.fragments.ActivationTypePageFragmentBase;
import com.quanorix.commoncore.R;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.wizard.WizardSubPageController;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.ParametrizedWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

/**
 * Base contoller for activation wizard page.
 *
 */
public abstract class ActivationPageControllerBase extends WizardSubPageController {

	/**
	 * Activate command button.
	 */
	public static final ActionButton BUTTON_ACTIVATE = ActionButtonFactory.createButton(0, R.string.activation_activate);

	/**
	 * Export command button, used in export license version.
	 */
	public static final ActionButton BUTTON_EXPORT = ActionButtonFactory.createButton(0, R.string.common_export);

	static {
		// Renew command button.
		ActionButtonFactory.createButton(0, R.string.activation_renew);
	}

	/**
	 * Back command button.
	 */
	public static final ActionButton BUTTON_BACK = ActionButtonFactory.createButton(0, R.string.common_back);

	/**
	 * Skip command button.
	 */
	public static final ActionButton BUTTON_SKIP = ActionButtonFactory.createButton(0, R.string.common_skip);

	/**
	 * Controller state key for activation page mode.
	 */
	public static final ControllerStateKey KEY_MODE = ControllerStateKey.ACTIVATION_MODE;

	/**
	 * Activation page mode.
	 */
	public ActivationPageMode m_activationMode = ActivationPageMode.LICENSE;

	/**
	 * Get open parameters for activation page controller.
	 *
	 * @param mode
	 *			Activation page mode.
	 *
	 * @return Open params for activation page controller.
	 */
	public static StateWriter<ControllerStateKey> getOpenParams(ActivationPageMode mode) {
		// The mode is stored under KEY_MODE, the same key onRestoreState reads and onSaveState
		// writes.
		StateWriter<ControllerStateKey> openParams = new StateWriter<>();
		openParams.writeEnum(KEY_MODE, mode);
		return openParams;
	}

	/**
	 * Activate button clicked.
	 * <p/>
	 * Go to next activation step, emit next wizard event with prepared activation parameters.
	 */
	public void activate() {
		// The NEXT event carries whatever the subclass returns from getActivationParameter, so
		// each activation page decides what the next step receives.
		invokeWizardEvent(new ParametrizedWizardEvent<>(WizardEvent.NEXT, getActivationParameter()));
	}

	/**
	 * Checks whether we are in export license, or in normal activation mode.
	 */
	public boolean isInExportWizard() {
		// Every mode other than EXPORT_LICENSE, including the LICENSE default, counts as normal
		// activation.
		return m_activationMode == ActivationPageMode.EXPORT_LICENSE;
	}

	/**
	 * Current page fragment should be attached.
	 *
	 * @param fragment Fragment to attach.
	 */
	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);

		// Add validation listener.
		if (isInWizardMode()) {
			// The validation listener is attached only in wizard mode and only to
			// ActivationTypePageFragmentBase content; other content fragments get none.
			PageContentFragment pageContent = getFragment();
			if (pageContent instanceof ActivationTypePageFragmentBase) {
				pageContent.setValidationStatusListener(getWizard().getPageStatusValidationListener());
			}
		}
	}

	/**
	 * Handle fragment command button clicked.
	 *
	 * @param buttonCode
	 *			Command button action code.
	 */
	@Override
	public void onFragmentClick(int buttonCode) {
		// Activate and Export both go through activate(); any code not matched here is passed to
		// the superclass.
		if (buttonCode == BUTTON_BACK.getCode()) {
			invokeWizardEvent(WizardEvent.BACK);
		} else if (buttonCode == BUTTON_SKIP.getCode()) {
			invokeWizardEvent(WizardEvent.SKIP);
		} else if (buttonCode == BUTTON_ACTIVATE.getCode() || buttonCode == BUTTON_EXPORT.getCode()) {
			activate();
		} else {
			super.onFragmentClick(buttonCode);
		}
	}

	/**
	 * Handle received wizard event.
	 *
	 * @param wizardEvent
	 *			Received wizard event.
	 *
	 * @return Value {@code true} to stop processing at current level, {@code false} to navigate to parent wizard.
	 */
	@Override
	public boolean onWizardEvent(IWizardEvent wizardEvent) {
		// Always true, so no wizard event is passed up to the parent wizard from this level.
		return true;
	}

	/**
	 * Restore controller state.
	 *
	 * @param reader
	 *			State reader containing controller state.
	 */
	@Override
	public void onRestoreState(StateReader<ControllerStateKey> reader) {
		super.onRestoreState(reader);
		// Replaces the LICENSE default with the mode held under KEY_MODE; the superclass state is
		// restored first.
		m_activationMode = reader.readEnum(KEY_MODE, ActivationPageMode.class);
	}

	/**
	 * Save activation controller state.
	 *
	 * @param writer State writer to save controller state.
	 */
	@Override
	public void onSaveState(StateWriter<ControllerStateKey> writer) {
		super.onSaveState(writer);
		// Written under the same key onRestoreState reads, so the mode survives a save and
		// restore.
		writer.writeEnum(KEY_MODE, m_activationMode);
	}

	/**
	 * Get activation parameter to send in {@link com.quanorix.commongui.gui.wizard.transition.WizardEvent#NEXT} event.
	 *
	 * @return Prepared activation parameter.
	 */
	public abstract Object getActivationParameter();

}
