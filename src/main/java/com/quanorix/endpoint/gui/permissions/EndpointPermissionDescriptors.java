/*
 * Holds a static catalog of permission descriptors, each grouping Android permissions under one
 * label. Feature-specific lists are assembled from it. The phone descriptor and the full list are
 * built lazily and cached in static fields, so the product config flags they depend on are read
 * only on first use. replaceDescriptor maps any incoming descriptor onto the first catalog entry
 * that shares a permission with it.
 */
package com.quanorix.endpoint.gui.permissions;

import android.Manifest;
import android.os.Build;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commongui.gui.common.entities.PermissionDescriptor;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.customizations.SecurityProductConfig;
import com.quanorix.endpoint.R;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class EndpointPermissionDescriptors
{
	/**
	 * Stays null until getPhonePermissionDescriptor first runs. Afterwards every caller receives
	 * this same instance.
	 */
	public static PermissionDescriptor PERMISSION_PHONE;
	/**
	 * Cache for getAll. Once built, it is never rebuilt, and every caller shares the same mutable
	 * LinkedList.
	 */
	public static List<PermissionDescriptor> m_allPermissions;
	public final static PermissionDescriptor PERMISSION_CONTACTS = new PermissionDescriptor(R.string.permission_contacts, 0, Manifest.permission.READ_CONTACTS);
	public final static PermissionDescriptor PERMISSION_SMS = new PermissionDescriptor(R.string.permission_sms, 0, Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS);
	public final static PermissionDescriptor PERMISSION_STORAGE = new PermissionDescriptor(R.string.permission_storage, 0, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

	public final static PermissionDescriptor PERMISSION_LOCATION;

	static
	{
		// The location descriptor is assembled in the static block because addPermission must run
		// before the result is assigned to the final field. Background location is registered
		// together with the API level Q.
		PermissionDescriptor locationPermission = new PermissionDescriptor(R.string.permission_location, 0, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		locationPermission.addPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Build.VERSION_CODES.Q);
		PERMISSION_LOCATION = locationPermission;
	}

	public static List<PermissionDescriptor> getAll()
	{
		// The first call builds the list in this order: contacts, phone, SMS (only under the
		// condition below), storage, location. replaceDescriptor depends on this order.
		if (m_allPermissions == null)
		{
			m_allPermissions = new LinkedList<>();
			m_allPermissions.add(PERMISSION_CONTACTS);
			m_allPermissions.add(getPhonePermissionDescriptor());
			SecurityProductConfig securityProductConfig = SecurityProductConfig.getInstance();
			// SMS is included when trusted friend or SMS commands are on and the SMS tool is off.
			// For example, trusted friend true and SMS tool false includes SMS; SMS tool true
			// excludes it regardless.
			if ((securityProductConfig.ANTITHEFT_TRUSTED_FRIEND_ENABLED || securityProductConfig.ANTITHEFT_SMS_COMMANDS_ENABLED)
					&& !securityProductConfig.SMS_TOOL_ENABLED)
			{
				m_allPermissions.add(PERMISSION_SMS);
			}
			m_allPermissions.add(PERMISSION_STORAGE);
			m_allPermissions.add(PERMISSION_LOCATION);
		}
		return m_allPermissions;
	}

	public static List<PermissionDescriptor> getAntitheftPermissionDescriptors()
	{
		SecurityProductConfig securityProductConfig = SecurityProductConfig.getInstance();
		if ((securityProductConfig.ANTITHEFT_TRUSTED_FRIEND_ENABLED || securityProductConfig.ANTITHEFT_SMS_COMMANDS_ENABLED) && !securityProductConfig.SMS_TOOL_ENABLED)
		{
			// Arrays.asList returns a fixed-size list, so callers cannot add or remove entries
			// from these results.
			return Arrays.asList(PERMISSION_SMS, PERMISSION_LOCATION, getPhonePermissionDescriptor());
		}
		else
		{
			return Arrays.asList(PERMISSION_LOCATION, getPhonePermissionDescriptor());
		}
	}

	public static List<PermissionDescriptor> getAutoEnrollmentPermissionDescriptors()
	{
		// Auto-enrollment uses fresh, narrower descriptors: phone with only READ_PHONE_STATE and
		// storage with only WRITE_EXTERNAL_STORAGE. These are new objects on every call, not the
		// shared catalog instances.
		PermissionDescriptor phonePermission = new PermissionDescriptor(R.string.permission_phone, 0, Manifest.permission.READ_PHONE_STATE);
		PermissionDescriptor storage = new PermissionDescriptor(R.string.permission_storage, 0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return Arrays.asList(phonePermission, storage, PERMISSION_LOCATION);
	}

	public static List<PermissionDescriptor> getEraWizardFlowPermissionDescriptors()
	{
		// Both wizard flows request phone and storage; this flow additionally requests location.
		return Arrays.asList(getPhonePermissionDescriptor(), PERMISSION_STORAGE, PERMISSION_LOCATION);
	}

	public static List<PermissionDescriptor> getManualWizardFlowPermissionDescriptors()
	{
		return Arrays.asList(getPhonePermissionDescriptor(), PERMISSION_STORAGE);
	}

	public static PermissionDescriptor getPhonePermissionDescriptor()
	{
		if (PERMISSION_PHONE == null)
		{
			SecurityProductConfig securityProductConfig = SecurityProductConfig.getInstance();
			// The extra call-handling permissions are added only when antispam is on and the SMS
			// tool is off.
			boolean usePhonePermissions = securityProductConfig.ANTISPAM_ENABLED && !securityProductConfig.SMS_TOOL_ENABLED;

			PermissionDescriptor phonePermission = new PermissionDescriptor(R.string.permission_phone, 0,
					Manifest.permission.READ_PHONE_STATE,
					Manifest.permission.CALL_PHONE);
			// ANSWER_PHONE_CALLS also requires Android O or newer. The other three depend only on
			// usePhonePermissions.
			phonePermission.addPermission(Manifest.permission.ANSWER_PHONE_CALLS, (usePhonePermissions && Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.O)));
			phonePermission.addPermission(Manifest.permission.READ_CALL_LOG, usePhonePermissions);
			phonePermission.addPermission(Manifest.permission.WRITE_CALL_LOG, usePhonePermissions);
			phonePermission.addPermission(Manifest.permission.PROCESS_OUTGOING_CALLS, usePhonePermissions);

			// Because the descriptor is cached, the config flags and the Android version check
			// above are evaluated only once.
			PERMISSION_PHONE = phonePermission;
		}
		return PERMISSION_PHONE;
	}

	public static List<PermissionDescriptor> getSimGuardPermissionDescriptors()
	{
		// Only the trusted-friend flag is checked here, and the SMS tool flag is read from
		// CommonProductConfig. The SMS commands flag does not add SMS to this list.
		if (SecurityProductConfig.getInstance().ANTITHEFT_TRUSTED_FRIEND_ENABLED && !CommonProductConfig.getInstance().SMS_TOOL_ENABLED)
		{
			return Arrays.asList(getPhonePermissionDescriptor(), PERMISSION_SMS);
		}
		else
		{
			return Arrays.asList(getPhonePermissionDescriptor());
		}
	}

	public static List<PermissionDescriptor> getSmsCommandsPermissionDescriptors()
	{
		// With the SMS tool enabled, SMS commands need only location and storage; otherwise SMS is
		// listed first.
		if (CommonProductConfig.getInstance().SMS_TOOL_ENABLED)
		{
			return Arrays.asList(PERMISSION_LOCATION, PERMISSION_STORAGE);
		}
		else
		{
			return Arrays.asList(PERMISSION_SMS, PERMISSION_LOCATION, PERMISSION_STORAGE);
		}
	}

	public static PermissionDescriptor replaceDescriptor(PermissionDescriptor originalDescriptor)
	{
		PermissionDescriptor mappedDescriptor = null;
		// Catalog entries are scanned in getAll order, and the first one sharing any required
		// permission wins. For example, a descriptor needing only WRITE_EXTERNAL_STORAGE maps to
		// PERMISSION_STORAGE. One needing both READ_CONTACTS and READ_EXTERNAL_STORAGE maps to
		// contacts, because contacts comes first.
		for (PermissionDescriptor descriptor : getAll())
		{
			for (String permission : originalDescriptor.getRequiredPermissions())
			{
				if (descriptor.getRequiredPermissions().contains(permission))
				{
					mappedDescriptor = descriptor;
					// break leaves only the inner loop; the check below then returns the match.
					break;
				}
			}
			if (mappedDescriptor != null)
			{
				return mappedDescriptor;
			}
		}
		// This point is reached only when no catalog entry overlapped, so the result is null.
		return mappedDescriptor;
	}
}
