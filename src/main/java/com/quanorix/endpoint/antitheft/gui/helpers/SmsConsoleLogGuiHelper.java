/*
 * Builds the captions, icons, status lines and notification texts for anti-theft SMS flows, where
 * each flow is an aggregated log holding a sequence of log items. The flow's first log type picks
 * its caption and icon, while its last log type picks the status. getCaptionText fills the
 * caption's argument with the phone number, and getCaptionWithStatusText fills it with the status
 * text instead. The lookups mark "no match" with a resource id of zero or minus one. In that case
 * they return an empty string or zero instead of loading a resource.
 */
package com.quanorix.endpoint.antitheft.gui.helpers;

import com.quanorix.endpoint.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;
import com.quanorix.endpoint.antitheft.core.logs.AntitheftSmsAggregatedLog;
import com.quanorix.endpoint.antitheft.core.logs.AntitheftSmsLogItem;
import com.quanorix.endpoint.antitheft.core.logs.SmsLogType;

public class SmsConsoleLogGuiHelper {

	/**
	 * For example, a flow started by LOCK_SENT gets the lock caption resource formatted with the
	 * flow's phone number.
	 */
	public static String getCaptionText(AntitheftSmsAggregatedLog smsLogItems) {
		SmsLogType logType = smsLogItems.getFirstLogTypeOfFlow();
		int captionTextParametrizedResourceId = getCaptionParametrizedResId(logType);
		String phoneNumber = smsLogItems.getPhoneNumber();
		String captionText = "";

		// Zero comes back for any first log type outside the seven handled in
		// getCaptionParametrizedResId, such as a confirmation type, and the caption is then empty.
		if (captionTextParametrizedResourceId != 0)
			captionText = GuiResources.getString(captionTextParametrizedResourceId, phoneNumber);

		return captionText;
	}

	/**
	 * Maps the six sent command types and DEVICE_LOST_OR_STOLEN to caption resources that take one
	 * format argument; every other type yields 0. getCaptionText and getCaptionWithStatusText both
	 * use it but fill that argument differently.
	 */
	public static int getCaptionParametrizedResId(SmsLogType logType) {
		int captionTextParametrizedResourceId = 0;

		switch (logType) {
		case LOCK_SENT:
			captionTextParametrizedResourceId = R.string.console_sms_lock_caption;
			break;
		case UNLOCK_SENT:
			captionTextParametrizedResourceId = R.string.console_sms_unlock_caption;
			break;
		case SIREN_SENT:
			captionTextParametrizedResourceId = R.string.console_sms_siren_caption;
			break;
		case FIND_SENT:
			captionTextParametrizedResourceId = R.string.console_sms_find_caption;
			break;
		case WIPE_SENT:
			captionTextParametrizedResourceId = R.string.console_sms_wipe_caption;
			break;
		case FACTORY_RESET_SENT:
			captionTextParametrizedResourceId = R.string.console_sms_factory_reset_caption;
			break;
		case DEVICE_LOST_OR_STOLEN:
			captionTextParametrizedResourceId = R.string.console_device_lost_or_stolen_caption;
			break;
		}

		return captionTextParametrizedResourceId;
	}

	/**
	 * Uses the same seven first log types as the caption lookup; any other type gives 0, so the
	 * caller receives no drawable id.
	 */
	public static int getStatusIcon(AntitheftSmsAggregatedLog smsLogItems) {
		SmsLogType logType = smsLogItems.getFirstLogTypeOfFlow();
		int statusIconResId = 0;

		switch (logType) {
		case LOCK_SENT:
			statusIconResId = R.drawable.sms_lock;
			break;
		case UNLOCK_SENT:
			statusIconResId = R.drawable.sms_unlock;
			break;
		case SIREN_SENT:
			statusIconResId = R.drawable.siren;
			break;
		case FIND_SENT:
			statusIconResId = R.drawable.find_conv;
			break;
		case WIPE_SENT:
			statusIconResId = R.drawable.wipe;
			break;
		case FACTORY_RESET_SENT:
			statusIconResId = R.drawable.restore_factory;
			break;
		case DEVICE_LOST_OR_STOLEN:
			statusIconResId = R.drawable.device_lost;
			break;
		}

		return statusIconResId;
	}

	public static String getStatusText(AntitheftSmsAggregatedLog smsLogItems) {
		// The status follows the newest entry of the flow, unlike the caption and icon, which
		// follow the first.
		SmsLogType lastLogType = smsLogItems.getLastLogTypeOfFLow();
		int statusTextResourceId = 0;

		switch (lastLogType) {
		case LOCK_SENT:
		case UNLOCK_SENT:
		case SIREN_SENT:
		case FIND_SENT:
		case WIPE_SENT:
		case FACTORY_RESET_SENT:
			// While the last entry is still a sent command, the delivery state is read from the
			// first log item. A delivery status outside the four cases below leaves the id at 0
			// and the text empty.
			AntitheftSmsLogItem firstLogItem = smsLogItems.getFirstLog();
			switch (firstLogItem.getStatus()) {
			case SENDING:
				statusTextResourceId = R.string.console_sms_status_sending;
				break;
			case SENDING_FAILED:
				statusTextResourceId = R.string.console_sms_status_sending_failed;
				break;
			case SENT:
				statusTextResourceId = R.string.console_sms_status_sent;
				break;
			case EXPIRED:
				statusTextResourceId = R.string.console_sms_status_sending_expired;
				break;
			}
			break;
		case LOCK_CONFIRMED:
		case UNLOCK_CONFIRMED:
		case SIREN_CONFIRMED:
		case WIPE_CONFIRMED:
		case FACTORY_RESET_CONFIRMED:
			statusTextResourceId = R.string.console_sms_status_confirmed;
			break;
		case FIND_CONFIRMED:
			statusTextResourceId = R.string.console_sms_status_confirmed_find;
			break;
		case FIND_LOCATION_RECEIVED:
			// a location received right after another one is shown as an update
			AntitheftSmsLogItem logItemBeforeLastRead = smsLogItems.getLogs().get(smsLogItems.getLogs().size() - 2);
			if (logItemBeforeLastRead.getType() == SmsLogType.FIND_LOCATION_RECEIVED) {
				statusTextResourceId = R.string.console_sms_status_location_received_updated;
			} else {
				statusTextResourceId = R.string.console_sms_status_location_received;
			}
			break;
		case FIND_UNAVAILABLE:
			statusTextResourceId = R.string.console_sms_status_find_unavailable;
			break;
		case WIPE_STARTED:
			statusTextResourceId = R.string.console_sms_status_wipe_started;
			break;
		case WIPE_FINISHED:
			statusTextResourceId = R.string.console_sms_status_wipe_finished;
			break;
		case WIPE_FINISHED_FACTORY_RESET_STARTED:
			statusTextResourceId = R.string.console_sms_status_wipe_and_restory_started;
			break;
		}

		String statusText = "";
		// Last types with no case above, such as DEVICE_LOST_OR_STOLEN, leave the id at 0 and
		// return an empty string.
		if (statusTextResourceId != 0)
			statusText = GuiResources.getString(statusTextResourceId);
		return statusText;
	}

	/**
	 * The caption's single argument is filled with the result of getStatusText instead of a phone
	 * number. So a lock flow whose first SMS is SENT reads as the lock caption holding the sent
	 * status text.
	 */
	public static String getCaptionWithStatusText(AntitheftSmsAggregatedLog smsLogItems) {
		SmsLogType logType = smsLogItems.getFirstLogTypeOfFlow();
		int captionTextParametrizedResourceId = getCaptionParametrizedResId(logType);
		String captionText = "";

		if (captionTextParametrizedResourceId != 0)
			captionText = GuiResources.getString(captionTextParametrizedResourceId, getStatusText(smsLogItems));

		return captionText;
	}

	public static String getNotificationString(SmsReplyType replyFullType) {
		// Minus one marks "no resource". DEVICE_LOST_OR_STOLEN sets only the text id, and reply
		// types not listed leave both ids at -1.
		int notificationTextResourceId = -1;
		int notificationActionResourceId = -1;

		switch (replyFullType) {
		case LOCK_CONFIRM:
			notificationTextResourceId = R.string.console_sms_lock_caption;
			notificationActionResourceId = R.string.console_sms_status_confirmed;
			break;
		case UNLOCK_CONFIRM:
			notificationTextResourceId = R.string.console_sms_unlock_caption;
			notificationActionResourceId = R.string.console_sms_status_confirmed;
			break;
		case SIREN_CONFIRM:
			notificationTextResourceId = R.string.console_sms_siren_caption;
			notificationActionResourceId = R.string.console_sms_status_confirmed;
			break;
		case FIND_CONFIRM:
			notificationTextResourceId = R.string.console_sms_find_caption;
			notificationActionResourceId = R.string.console_sms_status_confirmed;
			break;
		case FIND_LOCATION:
			notificationTextResourceId = R.string.console_sms_find_caption;
			notificationActionResourceId = R.string.console_sms_status_location_received;
			break;
		case FIND_UNAVAILABLE:
			notificationTextResourceId = R.string.console_sms_find_caption;
			notificationActionResourceId = R.string.console_sms_status_find_unavailable;
			break;
		case WIPE_CONFIRM:
			notificationTextResourceId = R.string.console_sms_wipe_caption;
			notificationActionResourceId = R.string.console_sms_status_confirmed;
			break;
		case FACTORY_RESET_CONFIRM:
			notificationTextResourceId = R.string.console_sms_factory_reset_caption;
			notificationActionResourceId = R.string.console_sms_status_confirmed;
			break;
		case WIPE_STARTED:
			notificationTextResourceId = R.string.console_sms_wipe_caption;
			notificationActionResourceId = R.string.console_sms_status_wipe_started;
			break;
		case WIPE_FINISHED:
			notificationTextResourceId = R.string.console_sms_wipe_caption;
			notificationActionResourceId = R.string.console_sms_status_wipe_finished;
			break;
		case WIPE_FINISHED_FACTORY_RESET_STARTED:
			notificationTextResourceId = R.string.console_sms_factory_reset_caption;
			notificationActionResourceId = R.string.console_sms_status_wipe_and_restory_started;
			break;
		case DEVICE_LOST_OR_STOLEN:
			notificationTextResourceId = R.string.notification_device_lost_or_stolen_caption;
			break;
		}

		String notificationText = "";
		// With both ids set, the action string is loaded first and passed as the caption's
		// argument, so FIND_LOCATION gives the find caption holding the location-received text.
		// With only the text id, as for DEVICE_LOST_OR_STOLEN, the caption is loaded without
		// arguments. With neither id set, the result is empty.
		if (notificationTextResourceId != -1) {
			if (notificationActionResourceId != -1) {
				notificationText = GuiResources.getString(notificationTextResourceId, GuiResources.getString(notificationActionResourceId));
			} else {
				notificationText = GuiResources.getString(notificationTextResourceId);
			}
		}
		return notificationText;
	}
}
