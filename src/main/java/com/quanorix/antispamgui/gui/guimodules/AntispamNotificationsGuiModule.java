/*
 * Keeps the antispam permission registrations in step with whether antispam is active and which
 * rules exist, and shows a toast when an outgoing call is blocked. refreshPermissions is the
 * single recompute path. It runs from onInit, on each ANTISPAM_ACTIVE_CHANGED event, and on
 * changes to either rule-list setting once the asynchronous init has finished. It reads the last
 * active-state event and fetches the user and admin rules by command. It marks every feature
 * permission as needed only when antispam is active and at least one rule exists. It marks the
 * contacts permission as needed only when, in addition, some rule needs contacts.
 */
package com.quanorix.antispamgui.gui.guimodules;

import com.quanorix.antispamcore.common.CmdCode;
import com.quanorix.antispamcore.common.EventCode;
import com.quanorix.antispamcore.common.GuiEventCode;
import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.antispamcore.core.settings.SettingKey;
import com.quanorix.antispamgui.androidapi.GuiTools;
import com.quanorix.commongui.gui.common.entities.PermissionDescriptor;
import com.quanorix.commongui.gui.common.entities.PermissionFeature;
import com.quanorix.commongui.gui.guimodules.NotificationsBaseGuiModule;
import com.quanorix.commongui.gui.helpers.PermissionsRegisterHelper;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Modul sa stara o notifikacie spojene s funkciou Antispam
 *
 */
public class AntispamNotificationsGuiModule extends NotificationsBaseGuiModule implements ISettingsChangeListener  {

	public PermissionFeature m_permissionFeature;
	public List<PermissionDescriptor> m_permissionDescriptors;
	public PermissionDescriptor m_contactsPermissionDescriptor;

	public AntispamNotificationsGuiModule(PermissionFeature permissionFeature, List<PermissionDescriptor> permissionDescriptors, PermissionDescriptor contactsPermissionDescriptor) {
		m_permissionFeature = permissionFeature;
		m_permissionDescriptors = permissionDescriptors;
		m_contactsPermissionDescriptor = contactsPermissionDescriptor;
	}

	/**
	 * The new state argument is ignored; refreshPermissions reads the last ANTISPAM_ACTIVE_CHANGED
	 * event data itself.
	 */
	@Handler(declaredIn = EventCode.class, key = "ANTISPAM_ACTIVE_CHANGED")
	public void handleAntispamActiveStateChanged(boolean newState) {
		refreshPermissions();
	}

	@Override
	public void onAsyncInitFinished() {
		super.onAsyncInitFinished();

		// Listens to both rule lists, because a change in either can make the combined rule set
		// empty or non-empty.
		SettingsHelper.registerSettingsChangeListener(SettingKey.ANTISPAM_ADMIN_RULE_LIST, this);
		SettingsHelper.registerSettingsChangeListener(SettingKey.ANTISPAM_USER_RULE_LIST, this);
	}

	@Override
	public void onInit() {
		refreshPermissions();
	}

	@Override
	public void onSettingChanged(SettingKeyItem<?> key, Object newValue, SettingsChangeType changeType) {
		// The check lets only the two rule-list keys trigger a refresh.
		if (key.equals(SettingKey.ANTISPAM_ADMIN_RULE_LIST) || key.equals(SettingKey.ANTISPAM_USER_RULE_LIST)) {
			refreshPermissions();
		}
	}

	public final void refreshPermissions() {
		boolean  antispamActive = CommandHelper.getLastEventData(EventCode.ANTISPAM_ACTIVE_CHANGED);
		ArrayList<AntispamRule> rules = new ArrayList<AntispamRule>();
		if (antispamActive) {
			// User rules are added before admin rules. The order does not affect the outcome,
			// since only emptiness and whether any rule needs contacts are used. When antispam is
			// inactive the list stays empty.
			rules.addAll((Collection<? extends AntispamRule>) CommandHelper.send(CmdCode.ANTISPAM_GET_RULES, AntispamRule.OwnerType.USER).getResult());
			rules.addAll((Collection<? extends AntispamRule>) CommandHelper.send(CmdCode.ANTISPAM_GET_RULES, AntispamRule.OwnerType.ADMIN).getResult());
		}

		boolean contactsPermissionNeeded = false;
		if (antispamActive) {
			for (AntispamRule r : rules) {
				if (r.isContactsPermissionNeeded()) {
					contactsPermissionNeeded = true;
					break;
				}
			}
		}

		// Example: active with two rules, one needing contacts, gives true for every descriptor
		// and true for contacts. Inactive gives false for all of them, whatever rules exist.
		boolean rulesDefined = antispamActive && !rules.isEmpty();
		for (PermissionDescriptor pd : m_permissionDescriptors) {
			PermissionsRegisterHelper.registerPermission(m_permissionFeature, pd, rulesDefined);
		}
		boolean contactsNeeded = rulesDefined && contactsPermissionNeeded;
		// The contacts descriptor is registered on every refresh, with false when it is not
		// needed, so its value is always set afresh.
		PermissionsRegisterHelper.registerPermission(m_permissionFeature, m_contactsPermissionDescriptor, contactsNeeded);
	}
	
	/**
	 * Shows the toast for the blocked number carried by the BLOCKED_OUTGOING_CALL GUI event.
	 */
	@Handler(declaredIn = GuiEventCode.class, key = "BLOCKED_OUTGOING_CALL")
	public void showBlockedOutgoingCallToast(String blockedNumber) {
		GuiTools.showBlockOutgoingCallToastMessage(blockedNumber);
	}
}
