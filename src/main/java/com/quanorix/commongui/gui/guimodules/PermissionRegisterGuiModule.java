/*
 * Keeps, per feature, the permission descriptors it currently requires, and answers which of them
 * are not yet granted by sending PERMISSIONS_FILTER_OUT_AVAILABLE for each descriptor's
 * permissions. REGISTER_PERMISSION_REGISTER items add or remove descriptors, firing
 * PERMISSION_REGISTER_FEATURE_UPDATED for the feature only when its list actually changes. A
 * granted permission fires PERMISSION_REGISTER_UPDATED so listeners re-evaluate every feature.
 */
package com.quanorix.commongui.gui.guimodules;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.gui.common.CmdCode;
import com.quanorix.commongui.gui.common.PermissionRegisterCmdCode;
import com.quanorix.commongui.gui.common.PermissionRegisterEventCode;
import com.quanorix.commongui.gui.common.entities.PermissionDescriptor;
import com.quanorix.commongui.gui.common.entities.PermissionFeature;
import com.quanorix.commongui.gui.common.entities.PermissionRegisterItem;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionRegisterGuiModule extends GuiModuleBase
{
	/**
	 * A feature whose descriptors were all released keeps an empty list here, so getAllFeatures
	 * still reports it although it has no missing permissions.
	 */
	public Map<PermissionFeature, List<PermissionDescriptor>> m_requiredPermissions = new HashMap<>();

	@Handler(declaredIn = PermissionRegisterCmdCode.class, key = "PERMISSION_REGISTER_CHECK_FEATURE_PERMISSIONS")
	private boolean checkFeaturePermissions(PermissionFeature featureId)
	{
		List<PermissionDescriptor> missingPermissions = getMissingPermissions(featureId);
		// A feature that was never registered yields an empty list and therefore counts as fully
		// permitted.
		return missingPermissions.size() == 0;
	}

	@Handler(declaredIn = PermissionRegisterCmdCode.class, key = "PERMISSION_REGISTER_GET_ALL_FEATURES")
	public Set<PermissionFeature> getAllFeatures()
	{
		// Returns the map's live key view, so later registrations show up in it.
		return m_requiredPermissions.keySet();
	}

	@Handler(declaredIn = PermissionRegisterCmdCode.class, key = "PERMISSION_REGISTER_GET_MISSING_PERMISSIONS")
	public List<PermissionDescriptor> getMissingPermissions(PermissionFeature featureId)
	{
		List<PermissionDescriptor> missingRequiredPermissions = new ArrayList<>();
		List<PermissionDescriptor> requiredPermissions = m_requiredPermissions.get(featureId);
		if (requiredPermissions != null)
		{
			for (PermissionDescriptor descriptor : requiredPermissions)
			{
				// The command returns the subset that is still not granted; one missing permission
				// is enough to report the whole descriptor.
				if (((List<?>) CommandHelper.send(CmdCode.PERMISSIONS_FILTER_OUT_AVAILABLE, descriptor.getRequiredPermissions()).getResult()).size() > 0)
					missingRequiredPermissions.add(descriptor);
			}
		}

		return missingRequiredPermissions;
	}

	@Handler(declaredIn = EventCode.class, key = "PERMISSION_GRANTED")
	public void handlePermissionGranted(String permission)
	{
		// The granted permission itself is not inspected; any grant triggers a full refresh.
		CommandHelper.fireEvent(PermissionRegisterEventCode.PERMISSION_REGISTER_UPDATED);
	}

	@Handler(declaredIn = PermissionRegisterCmdCode.class, key = "REGISTER_PERMISSION_REGISTER")
	public void handleRegisterPermission(PermissionRegisterItem permissionRegister)
	{
		if (permissionRegister.isRequired())
			registerRequiredPermission(permissionRegister.getFeature(), permissionRegister.getDescriptor());
		else
			releaseRequiredPermission(permissionRegister.getFeature(), permissionRegister.getDescriptor());
	}

	public final void registerRequiredPermission(PermissionFeature feature, PermissionDescriptor descriptor)
	{
		List<PermissionDescriptor> permissionDescriptors = m_requiredPermissions.get(feature);
		if (permissionDescriptors == null)
		{
			permissionDescriptors = new ArrayList<>();
			m_requiredPermissions.put(feature, permissionDescriptors);
		}

		// Duplicate registrations are ignored and fire no event.
		if (!permissionDescriptors.contains(descriptor))
		{
			permissionDescriptors.add(descriptor);
			CommandHelper.fireEvent(PermissionRegisterEventCode.PERMISSION_REGISTER_FEATURE_UPDATED, feature);
		}
	}

	public final void releaseRequiredPermission(PermissionFeature feature, PermissionDescriptor descriptor)
	{
		List<PermissionDescriptor> permissionDescriptors = m_requiredPermissions.get(feature);
		// remove returns false for an unknown descriptor, so releasing the same descriptor twice
		// fires only one event.
		if (permissionDescriptors != null && permissionDescriptors.remove(descriptor))
			CommandHelper.fireEvent(PermissionRegisterEventCode.PERMISSION_REGISTER_FEATURE_UPDATED, feature);
	}
}
