package com.quanorix.commongui.gui.guimodules;

/**
 * Special offer notification update listener.
 */
public interface SpecialOfferNotificationHandler$NotificationUpdateListener {

	/**
	 * Special offer notification was updated.
	 */
	void onUpdate(boolean isDismissed);
}
