/*
 * Binds the anti-theft feature to command keys. The module is built on the antiTheftActive setting
 * and re-evaluates its state whenever the MDM settings store reports changes. Its handlers read
 * and edit the trusted-contact list kept in settings. Activation also needs the device-management
 * sync category to be enabled, and the message handler picks the lock screen or a dialog depending
 * on the lock command's answer.
 */
package app.antitheft4;

import android.util.Pair;

import com.quanorix.framework.commands.Handler;

import app.antitheft3.AntiTheftDialogKeys;
import app.antitheft3.AntiTheftKeys;
import app.config6.CommandKeys;
import app.dispatch2.TypedKey;
import app.model2.AlertConfig;
import devicelock.DeviceLockSettings;
import com.quanorix.framework.commands.CommandHelper;
import featuremodules.ActivatableModule;
import features.FeatureIds;
import features.FeatureKeys;
import mdm.settings.MdmSettingsHolder;
import mdm.settings.SyncSettings;
import settings.SettingsFacade;
import settings.antitheft.AntiTheftSettings;

import java.util.List;
import java.util.Set;

public class AntiTheftContactsHandler extends ActivatableModule implements TypedKey {
	public AntiTheftContactsHandler() {
		super(AntiTheftSettings.antiTheftActive, FeatureIds.ANTITHEFT, FeatureKeys.ANTITHEFT);
	}

	@Override
	public Class getTargetClass() {
		return AntiTheftContactsHandler.class;
	}

	@Override
	public void onInit() {
		super.onInit();
		// Update the module state whenever the observed settings change.
		final MdmSettingsHolder settings = getDependency(MdmSettingsHolder.class);
		// The subscription is registered through addListener so that it lives with the module;
		// each change set goes to reloadContacts, which ignores the contents and only recomputes
		// state.
		addListener(settings.getSettingsStore().subscribe(changed -> reloadContacts((Set) changed)).build());
	}

	@Override
	@Handler(declaredIn = FeatureKeys.class, key = "ANTITHEFT_IS_ACTIVE")
	public boolean isActivated() {
		// Both conditions must hold, the base activation from antiTheftActive and an enabled
		// DEVICE_MANAGEMENT sync category; either one false makes the feature inactive.
		return super.isActivated() && getDependency(SyncSettings.class).isEnabled(SyncSettings.Category.DEVICE_MANAGEMENT);
	}

	public final void reloadContacts(Set ignored) {
		updateState();
	}

	@Handler(declaredIn = AntiTheftKeys.class, key = "ANTITHEFT_REMOVE_TRUSTED_CONTACT")
	private static void removeTrustedContact(AlertConfig item) {
		SettingsFacade.removeListItem(AntiTheftSettings.antiTheftTrustedContactList, item);
	}

	@Handler(declaredIn = AntiTheftKeys.class, key = "ANTITHEFT_UPDATE_TRUSTED_CONTACT")
	private static void updateTrustedContact(AlertConfig item) {
		SettingsFacade.updateListItem(AntiTheftSettings.antiTheftTrustedContactList, item);
	}

	@Handler(declaredIn = AntiTheftKeys.class, key = "ANTITHEFT_ADD_TRUSTED_CONTACT")
	private static void addTrustedContact(AlertConfig item) {
		SettingsFacade.addListItem(AntiTheftSettings.antiTheftTrustedContactList, item);
	}

	@Handler(declaredIn = AntiTheftKeys.class, key = "ANTITHEFT_DISPLAY_MESSAGE")
	private static void displayMessage(Pair<String, String> titleAndMessage) {
		// When the device is locked, the title goes into a lock-screen setting and the message
		// body is sent to the lock on its own; otherwise the whole pair goes to the dialog
		// command.
		if ((Boolean) CommandHelper.send(CommandKeys.deviceLockIsLocked).getResult()) {
			SettingsFacade.set(DeviceLockSettings.DEVICE_LOCK_USER_MESSAGE_TITLE, titleAndMessage.first);
			CommandHelper.send(CommandKeys.deviceLockSetCustomMessage, titleAndMessage.second);
		} else {
			CommandHelper.send(AntiTheftDialogKeys.showCustomMessageDialog, titleAndMessage);
		}
	}

	@Handler(declaredIn = AntiTheftKeys.class, key = "ANTITHEFT_GET_COUNT_TRUSTED_CONTACTS")
	private static int getTrustedContactCount() {
		// Counts entries by loading the full trusted-contact list; callers can use this count to
		// bound the index passed to the admin-contact lookup.
		return SettingsFacade.getList(AntiTheftSettings.antiTheftTrustedContactList).size();
	}

	@Handler(declaredIn = AntiTheftKeys.class, key = "ANTITHEFT_GET_ADMIN_CONTACT")
	private AlertConfig getAdminContact(int index) {
		// Looks up by position in the same trusted-contact list, so the index must lie between
		// zero and the count minus one.
		return (AlertConfig) SettingsFacade.getList(AntiTheftSettings.antiTheftTrustedContactList).get(index);
	}

	@Handler(declaredIn = AntiTheftKeys.class, key = "ANTITHEFT_GET_TRUSTED_CONTACTS")
	private static List<AlertConfig> getTrustedContacts() {
		return SettingsFacade.getList(AntiTheftSettings.antiTheftTrustedContactList);
	}
}
