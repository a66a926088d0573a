package app.activation6;

import com.quanorix.commongui.gui.wizard.transition.ParametrizedWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

public class ActivateItem extends ParametrizedWizardEvent<ActivationItem> {
	public static final WizardEvent ACTIVATE_ITEM_INFO = new WizardEvent("activate", true, WizardEvent.NEXT);

	/**
	 * Both the item's toString() value and the item itself are handed to ParametrizedWizardEvent.
	 */
	public ActivateItem(ActivationItem item) {
		super(ACTIVATE_ITEM_INFO, item.toString(), item);
	}

	@Override
	public boolean getSaveStepState() {
		return true;
	}
}
