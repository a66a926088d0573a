/*
 * Keeps a draft customer-care description in settings. Commands save it and read it back. A true
 * task result shows a success message and resets the draft to an empty string.
 */
package com.quanorix.commongui.gui.guimodules;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;

public class CustomerCareGuiModule extends GuiModuleBase {

	@Handler(declaredIn = CmdCode.class, key = "GET_SAVED_CUSTOMER_CARE_DESCRIPTION_TEXT")
	public String getSavedCustomerCareDescriptionText() {
		return SettingsHelper.get(SettingKey.CUSTOMER_CARE_SAVED_DESCRIPTION_FIELD_TEXT);
	}

	@Handler(declaredIn = CmdCode.class, key = "SAVE_CUSTOMER_CARE_DESCRIPTION_TEXT")
	public void saveCustomerCareDescriptionText(final String text) {
		SettingsHelper.set(SettingKey.CUSTOMER_CARE_SAVED_DESCRIPTION_FIELD_TEXT, text);

	}

	@Handler(declaredIn = CmdCode.class, key = "NOTIFY_CUSTOMER_CARE_TASK_RESULT")
	public void sendCustomerCareResult(final Boolean result) {
		// A null or false result leaves the saved text in place and shows nothing; only an
		// explicit true clears it.
		if (result != null && result) {
			GuiTools.displayMessage(R.string.customer_care_success);
			SettingsHelper.set(SettingKey.CUSTOMER_CARE_SAVED_DESCRIPTION_FIELD_TEXT, "");
		}
	}
}
