package app.activation6;

import actions.DeviceAdminAction;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

public class ActivateItem extends DeviceAdminAction {
	public static final WizardEvent ACTIVATE_ITEM_INFO = new WizardEvent("activate", true, WizardEvent.NEXT);

	/**
	 * Both the item's toString() value and the item itself are handed to DeviceAdminAction.
	 */
	public ActivateItem(ActivationItem item) {
		super(ACTIVATE_ITEM_INFO, item.toString(), item);
	}

	@Override
	public boolean isRemovable() {
		return true;
	}
}
