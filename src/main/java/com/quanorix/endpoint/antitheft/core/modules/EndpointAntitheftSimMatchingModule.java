/*
 * Adapts the shared SIM matching logic to the endpoint. It supplies the event and command the base
 * uses to follow the anti-theft active state, and it reacts when the device is locked after a SIM
 * change. For action type 2, when trusted friends are enabled in the product config, each
 * notification-enabled trusted contact number gets two texts: a SIM-changed message and a
 * device-lost message carrying the device id. After an import succeeds, the current SIM is added
 * as trusted if the module is active.
 */
package com.quanorix.endpoint.antitheft.core.modules;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.entities.TrustedContact;
import com.quanorix.antitheftcore.core.modules.AntitheftSimMatchingModuleBase;
import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.commoncore.androidapi.Contacts;
import com.quanorix.commoncore.core.module.SmsSenderModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.customizations.SecurityProductConfig;
import com.quanorix.endpoint.antitheft.core.common.CmdCode;
import com.quanorix.endpoint.antitheft.core.common.EventCode;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.LinkedList;

public class EndpointAntitheftSimMatchingModule extends AntitheftSimMatchingModuleBase
{
	@Override
	public EventCodeItem<Boolean> getParentActiveChangeEvent()
	{
		return EventCode.ANTITHEFT_ACTIVE_CHANGED;
	}

	@Override
	public CmdCodeItem getParentActiveGetterCommand()
	{
		return CmdCode.ANTITHEFT_IS_ACTIVE;
	}

	@Override
	public void handleDeviceLocked(int actionTypeWhenSimCardChanged)
	{
		// Any other action type, or trusted friends disabled in the config, sends nothing.
		if (actionTypeWhenSimCardChanged == 2
				&& SecurityProductConfig.getInstance().ANTITHEFT_TRUSTED_FRIEND_ENABLED) {
			LinkedList<SmsSenderModule.SMS> smsData = new LinkedList<SmsSenderModule.SMS>();

			// Both texts are built once and reused for every recipient.
			String simChangedSms = CommandHelper.send(AntitheftCoreCmdCode.GENERATE_SMS_SIM_CHANGED).getResult();
			String deviceLostSms = SmsReplyType.DEVICE_LOST_OR_STOLEN.getReplyWithParams(SettingsHelper.get(SettingKey.ENDPOINT_DEVICE_ID));
			LinkedList<String> phoneNumbers = new LinkedList<String>();

			for (TrustedContact trustedContact : SettingsHelper.getList(AntitheftSettingKey.ANTITHEFT_TRUSTED_CONTACT_LIST)) {
				if (trustedContact.isEnabledNotifications() && trustedContact.getPhoneNumbers() != null) {
					for (String phoneNumber : trustedContact.getPhoneNumbers()) {
						// Contacts.isNumberInList decides duplicates, so a number shared by two
						// contacts gets one pair of texts instead of two.
						if (!Contacts.isNumberInList(phoneNumbers, phoneNumber)) {
							phoneNumbers.add(phoneNumber);
						}
					}
				}
			}

			for (String phoneNumber : phoneNumbers) {
				smsData.add(new SmsSenderModule.SMS(phoneNumber, simChangedSms));
				smsData.add(new SmsSenderModule.SMS(phoneNumber, deviceLostSms));
			}

			// All texts go out in one command. If no number qualifies, an empty list is still
			// sent.
			CommandHelper.send(com.quanorix.commoncore.common.CmdCode.SMS_SEND_NEW, smsData);
		}
	}

	public void addCurrentSimAsTrusted()
	{
		CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_ADD_CURRENT_SIM_AS_TRUSTED);
	}

	@Handler(declaredIn = EventCode.class,
			key = "IMPORT_SUCCESS")
	private void addDefaultSim()
	{
		if (isActive()) {
			addCurrentSimAsTrusted();
		}
	}
}
