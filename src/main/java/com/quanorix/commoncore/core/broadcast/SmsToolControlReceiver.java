/*
 * Forwards the boolean IS_ACTIVE extra as an SMS_TOOL_ACTIVATION_TOKEN_RECEIVED event. It acts
 * only when appName equals the activation token action string.
 */
package com.quanorix.commoncore.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.logger.Logger;

public class SmsToolControlReceiver implements IBroadcastReceiver, ILicenseIndependendReceiver {
	/** {@inheritDoc} */
	@Override
	public void onReceive (@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String appName) {
		if (("com.quanorix.action.SMS_TOOL_ACTIVATION_TOKEN").equals(appName)) {
			// hasExtra is checked first, so a missing extra is logged as an error rather than
			// being reported as false through the getBooleanExtra default.
			if(intent.hasExtra("IS_ACTIVE")) {
				boolean isActive = intent.getBooleanExtra("IS_ACTIVE", false);
				CommandHelper.fireEvent(EventCode.SMS_TOOL_ACTIVATION_TOKEN_RECEIVED, isActive);
			} else {
				Logger.error(SmsToolControlReceiver.class, "Missing extras!");
			}
		}
	}
}
