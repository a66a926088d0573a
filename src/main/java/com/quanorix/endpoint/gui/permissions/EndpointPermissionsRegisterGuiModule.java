/*
 * Maps Android permission names to boolean settings that decide whether a missing permission
 * should be notified. It exposes command handlers to read and toggle these settings.
 * Missing-permission lists are filtered by the settings before being merged across features.
 * Incoming registrations are remapped onto catalog descriptors from EndpointPermissionDescriptors.
 */
package com.quanorix.endpoint.gui.permissions;

import android.Manifest;

import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.gui.common.PermissionRegisterEventCode;
import com.quanorix.commongui.gui.common.entities.PermissionDescriptor;
import com.quanorix.commongui.gui.common.entities.PermissionFeature;
import com.quanorix.commongui.gui.common.entities.PermissionRegisterItem;
import com.quanorix.commongui.gui.guimodules.PermissionRegisterGuiModule;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.customizations.SecurityProductConfig;
import com.quanorix.endpoint.common.EndpointPermissionRegisterCmdCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EndpointPermissionsRegisterGuiModule extends PermissionRegisterGuiModule
{
	/**
	 * Several permissions share one setting key. For example, READ_PHONE_STATE, MODIFY_PHONE_STATE
	 * and CALL_PHONE all map to PERMISSION_NOTIFICATION_PHONE, so toggling any one of them toggles
	 * all three. Permissions absent from the map count as enabled.
	 */
	public Map<String, SettingKeyItem<Boolean>> m_showNotificationConfig = new HashMap<>();

	public EndpointPermissionsRegisterGuiModule()
	{
		super();
		m_showNotificationConfig.put(Manifest.permission.BIND_ACCESSIBILITY_SERVICE, SettingKey.PERMISSION_NOTIFICATION_ACCESSIBILITY);
		m_showNotificationConfig.put(Manifest.permission.READ_CONTACTS, SettingKey.PERMISSION_NOTIFICATION_CONTACTS);
		m_showNotificationConfig.put(Manifest.permission.ACCESS_FINE_LOCATION, SettingKey.PERMISSION_NOTIFICATION_LOCATION);
		m_showNotificationConfig.put(Manifest.permission.READ_PHONE_STATE, SettingKey.PERMISSION_NOTIFICATION_PHONE);
		m_showNotificationConfig.put(Manifest.permission.MODIFY_PHONE_STATE, SettingKey.PERMISSION_NOTIFICATION_PHONE);
		m_showNotificationConfig.put(Manifest.permission.CALL_PHONE, SettingKey.PERMISSION_NOTIFICATION_PHONE);
		// SMS entries exist only when an SMS-using feature is on and the SMS tool is off.
		// Otherwise SMS permissions fall back to always enabled.
		if ((SecurityProductConfig.getInstance().ANTITHEFT_TRUSTED_FRIEND_ENABLED || SecurityProductConfig.getInstance().ANTITHEFT_SMS_COMMANDS_ENABLED || SecurityProductConfig.getInstance().ANTISPAM_ENABLED) && !CommonProductConfig.getInstance().SMS_TOOL_ENABLED)
		{
			m_showNotificationConfig.put(Manifest.permission.SEND_SMS, SettingKey.PERMISSION_NOTIFICATION_SMS);
			m_showNotificationConfig.put(Manifest.permission.RECEIVE_SMS, SettingKey.PERMISSION_NOTIFICATION_SMS);
			m_showNotificationConfig.put(Manifest.permission.READ_SMS, SettingKey.PERMISSION_NOTIFICATION_SMS);
		}
		m_showNotificationConfig.put(Manifest.permission.READ_EXTERNAL_STORAGE, SettingKey.PERMISSION_NOTIFICATION_STORAGE);
		m_showNotificationConfig.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, SettingKey.PERMISSION_NOTIFICATION_STORAGE);
	}

	@Handler(declaredIn = EndpointPermissionRegisterCmdCode.class, key = "IS_PERMISSION_NOTIFICATION_ENABLED")
	private boolean isPermissionNotificationEnabled(String permission)
	{
		SettingKeyItem<Boolean> item = m_showNotificationConfig.get(permission);
		// An unmapped permission cannot be switched off, so it reports true.
		if (item == null)
		{
			return true;
		}
		return SettingsHelper.get(item);
	}

	@Handler(declaredIn = EndpointPermissionRegisterCmdCode.class, key = "SET_PERMISSION_NOTIFICATION_DISABLED")
	private void setPermissionNotificationDisabled(String permission)
	{
		// Both command handlers delegate to the public two-argument overload.
		setPermissionNotificationEnabled(permission, false);
	}

	@Handler(declaredIn = EndpointPermissionRegisterCmdCode.class, key = "SET_PERMISSION_NOTIFICATION_ENABLED")
	private void setPermissionNotificationEnabled(String permission)
	{
		setPermissionNotificationEnabled(permission, true);
	}

	public final void setPermissionNotificationEnabled(String permission, boolean enabled)
	{
		SettingKeyItem<Boolean> item = m_showNotificationConfig.get(permission);
		// An unknown permission writes nothing and fires no event. A mapped one fires
		// PERMISSION_REGISTER_UPDATED after every write.
		if (item != null)
		{
			SettingsHelper.set(item, enabled);
			CommandHelper.fireEvent(PermissionRegisterEventCode.PERMISSION_REGISTER_UPDATED);
		}
	}

	public final boolean isPermissionNotificationEnabled(PermissionDescriptor permission)
	{
		// A descriptor counts as enabled only if every one of its required permissions is enabled.
		// For example, storage needs both READ and WRITE, which share one key. A descriptor with
		// no required permissions counts as enabled.
		for (String perm : permission.getRequiredPermissions())
		{
			if (!isPermissionNotificationEnabled(perm))
			{
				return false;
			}
		}
		return true;
	}

	@Handler(declaredIn = EndpointPermissionRegisterCmdCode.class, key = "PERMISSION_REGISTER_GET_ALL_MISSING_PERMISSIONS")
	public List<PermissionDescriptor> getAllMissingPermissions()
	{
		List<PermissionDescriptor> missingPermissionDescriptors = new ArrayList<>();
		// The result is the union across all features, deduplicated with contains and kept in
		// first-seen order.
		for (PermissionFeature feature : getAllFeatures())
		{
			List<PermissionDescriptor> missingPermissions = getMissingPermissions(feature);
			for (PermissionDescriptor permission : missingPermissions)
			{
				if (!missingPermissionDescriptors.contains(permission))
				{
					missingPermissionDescriptors.add(permission);
				}
			}
		}
		return missingPermissionDescriptors;
	}

	@Override
	public List<PermissionDescriptor> getMissingPermissions(PermissionFeature feature)
	{
		// The list from super is filtered in place with iterator.remove, dropping descriptors
		// whose notifications are disabled. A null result is returned unchanged.
		List<PermissionDescriptor> permissions = super.getMissingPermissions(feature);
		if (permissions != null)
		{
			Iterator<PermissionDescriptor> iterator = permissions.iterator();
			while (iterator.hasNext())
			{
				PermissionDescriptor nextPermission = iterator.next();
				if (!isPermissionNotificationEnabled(nextPermission))
				{
					iterator.remove();
				}
			}
		}
		return permissions;
	}

	@Override
	public void handleRegisterPermission(PermissionRegisterItem permissionRegisterItem)
	{
		// A registration is rewritten onto the catalog descriptor sharing a permission, keeping
		// its feature and its required flag. This way, overlapping registrations resolve to the
		// same catalog object.
		PermissionDescriptor mappedDescriptor = EndpointPermissionDescriptors.replaceDescriptor(permissionRegisterItem.getDescriptor());
		PermissionRegisterItem item;
		if (mappedDescriptor != null)
		{
			item = new PermissionRegisterItem(permissionRegisterItem.getFeature(), mappedDescriptor, permissionRegisterItem.isRequired());
		}
		else
		{
			// When no catalog entry overlaps, the original item is registered unchanged.
			item = permissionRegisterItem;
		}
		super.handleRegisterPermission(item);
	}
}
