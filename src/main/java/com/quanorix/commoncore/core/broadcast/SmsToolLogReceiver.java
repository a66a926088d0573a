/*
 * Joins the LOG_DATA string array into one line and records it as a debug event under
 * SmsToolDebugMonitor. This happens only when appName equals the log event action string and the
 * array is present.
 */
package com.quanorix.commoncore.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.core.debug.SmsToolDebugMonitor;
import com.quanorix.debugmonitor.DebugEventsHelper;

public class SmsToolLogReceiver implements IBroadcastReceiver, ILicenseIndependendReceiver {
	/** {@inheritDoc} */
	@Override
	public void onReceive (@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String appName) {
		if (("com.quanorix.action.SMS_TOOL_LOG_EVENT").equals(appName)) {
			String[] logData = intent.getStringArrayExtra("LOG_DATA");
			if (logData != null) {
				StringBuilder logString = new StringBuilder();
				for (String namePart : logData) {
					// Null elements become "NULL", and each part is followed by a space, so {"a",
					// null} yields "a NULL ".
					if (namePart == null) {
						namePart = "NULL";
					}
					logString.append(namePart);
					logString.append(" ");
				}
				DebugEventsHelper.logDebugEvent(SmsToolDebugMonitor.class, logString.toString());
			}
		}
	}
}
