/*
 * Turns a numeric device lock reason code into its display text.
 */
package com.quanorix.endpoint.antitheft.gui.helpers;

import com.quanorix.endpoint.R;
import com.quanorix.commongui.androidapi.GuiResources;

public class DeviceLockGuiHelper {

	public static String getLockReasonString(int lockReason) {
		// Stays empty when no case matches, so any code outside 1 to 6 returns an empty string
		// rather than null.
		String lockReasonString = "";

		// lock reason codes; 4 and 5 share the same text
		switch (lockReason) {
		case 1:
			lockReasonString = GuiResources.getString(R.string.device_lock_reason_gui);
			break;

		case 2:
			lockReasonString = GuiResources.getString(R.string.device_lock_reason_sms);
			break;

		case 3:
			lockReasonString = GuiResources.getString(R.string.device_lock_reason_autolock);
			break;

		case 4:
			lockReasonString = GuiResources.getString(R.string.device_lock_reason_sim_changed);
			break;

		case 5:
			lockReasonString = GuiResources.getString(R.string.device_lock_reason_sim_changed);
			break;

		case 6:
			lockReasonString = GuiResources.getString(R.string.device_lock_reason_unrelated);
			break;
		}

		return lockReasonString;
	}

}
