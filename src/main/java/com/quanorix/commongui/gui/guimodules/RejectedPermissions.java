/*
 * Tracks two kinds of rejection and mirrors each in settings. Permissions denied in the system
 * dialog are kept as a set under PERMISSIONS_REJECTED_IN_PAST, and per-permission reject counts
 * for optional permissions are kept under OPTIONAL_PERMISSIONS_REJECT_COUNTS. The constructor
 * loads both, and every later change updates memory and settings together so they stay in step.
 */
package com.quanorix.commongui.gui.guimodules;

import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.gui.common.entities.OptionalPermissionRejectCount;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.settings.SerializableStringListItem;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.settings.SettingsProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class that holds informations about rejected permissions and manages their storing and loading.
 */
public class RejectedPermissions implements IEnvironmentInjector
{
	/**
	 * Entries are only ever added here, never removed, even when the permission is later granted.
	 */
	public Set<String> m_rejectedPermissions = new HashSet<>();
	public Map<String, OptionalPermissionRejectCount> m_rejectedOptionalPermissions = new HashMap<>();

	public RejectedPermissions()
	{
		initializeFromSettings();
	}

	public void addSystemDialogRejectedPermission(String permission)
	{
		// The guard keeps a permission from being stored in settings more than once.
		if (m_rejectedPermissions.contains(permission))
			return;

		SettingsHelper.addList(SettingKey.PERMISSIONS_REJECTED_IN_PAST, new SerializableStringListItem(permission));
		m_rejectedPermissions.add(permission);
	}

	public Set<String> getRejectedPermissions()
	{
		// Returns the live internal set, not a copy.
		return m_rejectedPermissions;
	}

	public final void initializeFromSettings()
	{
		List<SerializableStringListItem> rejectedPermissions = SettingsHelper.getList(SettingKey.PERMISSIONS_REJECTED_IN_PAST);
		for (SerializableStringListItem item : rejectedPermissions)
			m_rejectedPermissions.add(item.getValue());

		List<OptionalPermissionRejectCount> rejectedOptionalPermissions = SettingsHelper.getList(SettingKey.OPTIONAL_PERMISSIONS_REJECT_COUNTS);
		for (OptionalPermissionRejectCount item : rejectedOptionalPermissions)
			m_rejectedOptionalPermissions.put(item.getPermission(), item);
	}

	public boolean isOptionalPermissionRequestEnabled(String permission)
	{
		OptionalPermissionRejectCount rejectCount = m_rejectedOptionalPermissions.get(permission);
		// Requests stay enabled when there is no record or the count is below 3. Once the count
		// reaches 3 they stay disabled until notifyPermissionGranted removes the record.
		return rejectCount == null || rejectCount.getCount() < 3;
	}

	public void notifyPermissionGranted(String permission)
	{
		OptionalPermissionRejectCount rejectCount = m_rejectedOptionalPermissions.get(permission);
		if (rejectCount != null)
		{
			// Removing the record from both settings and memory re-enables requests for this
			// permission.
			getProvider(SettingsProvider.class).removeList(SettingKey.OPTIONAL_PERMISSIONS_REJECT_COUNTS, rejectCount);
			m_rejectedOptionalPermissions.remove(permission);
		}
	}

	public void onOptionalPermissionRejected(String permission)
	{
		OptionalPermissionRejectCount rejectCount = m_rejectedOptionalPermissions.get(permission);
		if (rejectCount != null)
		{
			rejectCount.increaseCount();
			// The existing object is changed in place and then written back, so memory and
			// settings keep the same count.
			getProvider(SettingsProvider.class).updateList(SettingKey.OPTIONAL_PERMISSIONS_REJECT_COUNTS, rejectCount);
		}
		else
		{
			OptionalPermissionRejectCount number = new OptionalPermissionRejectCount(permission);
			m_rejectedOptionalPermissions.put(permission, number);
			getProvider(SettingsProvider.class).addList(SettingKey.OPTIONAL_PERMISSIONS_REJECT_COUNTS, number);
		}
	}
}
