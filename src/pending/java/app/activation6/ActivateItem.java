package app.activation6;

import actions.DeviceAdminAction;
import actions.DeviceAdminActions;

public class ActivateItem extends DeviceAdminAction {
	public static final DeviceAdminActions ACTIVATE_ITEM_INFO = new DeviceAdminActions("activate", true, DeviceAdminActions.DEFAULT_CATEGORY);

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
