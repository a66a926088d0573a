/*
 * Shows one anti-theft SMS notification and supplies the text of the trusted-friend SIM-changed
 * SMS. That text is a string resource filled with the endpoint device ID and returned as the
 * command result. A console reply event shows a notification of type SMS_CONSOLE_REPLY_RECEIVED
 * only while the anti-theft active setting is true.
 */
package com.quanorix.endpoint.antitheft.gui.core.guimodules;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.guimodules.SingleNotificationGuiModule;
import com.quanorix.commontools.common.NotificationTypeId;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.antitheft.core.common.EventCode;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;
import com.quanorix.endpoint.antitheft.gui.controllers.SmsConsoleNotificationController;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;

public class AntitheftSmsGuiModuleModule extends SingleNotificationGuiModule {

	@Handler(declaredIn = AntitheftCoreCmdCode.class, key = "GENERATE_SMS_SIM_CHANGED")
	private String generateTrustedFriendMessage() {
		return GuiResources.getString(R.string.antitheft_trusted_friend_sim_changed, SettingsHelper.get(SettingKey.ENDPOINT_DEVICE_ID));
	}

	@Handler(declaredIn = EventCode.class, key = "ANTITHEFT_SMS_CONSOLE_REPLY_RECEIVED")
	private void onSmsConsoleReplyReceived(SmsReplyType replyType) {
		boolean antitheftActive = SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_ACTIVE);

		if (antitheftActive) {
			// When anti-theft is off, the reply produces no notification.
			showNotification(new SmsConsoleNotificationController(replyType), NotificationTypeId.SMS_CONSOLE_REPLY_RECEIVED);
		}
	}
}
