/*
 * Handles antitheft commands routed by the @Handler annotations. Trusted contacts are kept in one
 * list setting, and the add, remove, update, count and read handlers all work on that list. A
 * display-message request goes either to the lock screen or to a GUI dialog, depending on the
 * device lock state. Activation state is handled by the base class, which the constructor
 * configures.
 */
package com.quanorix.antitheftcore.modules;

import android.util.Pair;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.GuiCmdCode;
import com.quanorix.antitheftcore.common.entities.TrustedContact;
import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.commoncore.core.module.ActivableModuleBase;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.endpoint.antitheft.core.common.CmdCode;
import com.quanorix.endpoint.antitheft.core.common.EventCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.List;

public class EndpointAntitheftModule extends ActivableModuleBase {

	public EndpointAntitheftModule() {
		// Hands the base class the setting that stores activation, the event code for activation
		// changes and the command code for setting it; isActive below only exposes the base result
		// as a command.
		super(AntitheftSettingKey.ANTITHEFT_ACTIVE, EventCode.ANTITHEFT_ACTIVE_CHANGED, CmdCode.ANTITHEFT_SET_ACTIVE );
	}

	@Handler(declaredIn = AntitheftCoreCmdCode.class,key="ANTITHEFT_ADD_TRUSTED_CONTACT")
	public static void addTrustedContact(final TrustedContact contact) {
		SettingsHelper.addList(AntitheftSettingKey.ANTITHEFT_TRUSTED_CONTACT_LIST,contact);

	}

	@Handler(declaredIn = AntitheftCoreCmdCode.class,key="ANTITHEFT_DISPLAY_MESSAGE")
	public static void displayMessage(Pair<String,String> messageContent) {
		// The lock state decides where the message goes. On a locked device the first element of
		// the pair becomes the lock-screen title setting and the second is sent as the lock's
		// custom message. An unlocked device gets the whole pair in a dialog.
		Boolean isLocked = CommandHelper.send(com.quanorix.commontools.common.CmdCode.DEVICE_LOCK_IS_LOCKED).getResult();
		if(isLocked) {
			SettingsHelper.set(SettingKey.DEVICE_LOCK_USER_MESSAGE_TITLE,messageContent.first);
			CommandHelper.send(com.quanorix.commontools.common.CmdCode.DEVICE_LOCK_SET_CUSTOM_MESSAGE, messageContent.second);
		}else {
			CommandHelper.send(GuiCmdCode.SHOW_CUSTOM_MESSAGE_DIALOG,messageContent);
		}
	}

	@Handler(declaredIn = AntitheftCoreCmdCode.class,key="ANTITHEFT_GET_COUNT_TRUSTED_CONTACTS")
	public static int getCountTrustedContacts() {
		return SettingsHelper.getList(AntitheftSettingKey.ANTITHEFT_TRUSTED_CONTACT_LIST).size();
	}

	@Handler(declaredIn = AntitheftCoreCmdCode.class,key="ANTITHEFT_GET_ADMIN_CONTACT")
	private TrustedContact getTrustedContacts(int index) {
		// Reads the stored list and picks by position, so the index must lie within the count that
		// getCountTrustedContacts reports.
		return SettingsHelper.getList(AntitheftSettingKey.ANTITHEFT_TRUSTED_CONTACT_LIST).get(index);
	}

	@Handler(declaredIn = AntitheftCoreCmdCode.class,key="ANTITHEFT_REMOVE_TRUSTED_CONTACT")
	public static void removeTrustedContact(final TrustedContact contact) {
		SettingsHelper.removeList(AntitheftSettingKey.ANTITHEFT_TRUSTED_CONTACT_LIST,contact);
	}

	@Handler(declaredIn = AntitheftCoreCmdCode.class,key="ANTITHEFT_UPDATE_TRUSTED_CONTACT")
	public static void updateTrustedContact(final TrustedContact contact) {
		SettingsHelper.updateList(AntitheftSettingKey.ANTITHEFT_TRUSTED_CONTACT_LIST,contact);
	}

	@Override
	@Handler(declaredIn = CmdCode.class,key="ANTITHEFT_IS_ACTIVE")
	public boolean isActive()  {
		return super.isActive();
	}
	@SuppressWarnings("unchecked")
	@Handler(declaredIn = AntitheftCoreCmdCode.class,key="ANTITHEFT_GET_TRUSTED_CONTACTS")
	public static List<TrustedContact> getTrustedContacts() {
		return SettingsHelper.getList(AntitheftSettingKey.ANTITHEFT_TRUSTED_CONTACT_LIST);
	}

}
