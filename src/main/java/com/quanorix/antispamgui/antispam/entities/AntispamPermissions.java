/*
 * Builds the permission descriptors the antispam screens request: a shared read-contacts
 * descriptor, and a phone-calls descriptor assembled on first use from product configuration. The
 * list getters return these same descriptor instances, so every caller shares one object per
 * permission group.
 */
package com.quanorix.antispamgui.antispam.entities;

import com.quanorix.antispam.R;
import com.quanorix.commongui.gui.common.entities.PermissionDescriptor;
import com.quanorix.commongui.gui.common.entities.PermissionFeature;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.customizations.SecurityProductConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AntispamPermissions {

	public final static PermissionFeature PERMISSION_FEATURE =
		new PermissionFeature("antispam", R.string.antispam_permission_request, R.string.antispam_permission_notification);


	public final static PermissionDescriptor PERMISSION_READ_CONTACTS =
		new PermissionDescriptor(R.string.permission_read_contacts, R.string.antispam_permission_desc_read_contacts, "android.permission.READ_CONTACTS");
	/**
	 * Null until getPermissionAccessPhoneCalls builds it, so read it through that method rather
	 * than directly.
	 */
	public static PermissionDescriptor PERMISSION_ACCESS_PHONE_CALLS;

	public static List<PermissionDescriptor> getAntispamPermissionDescriptors() {
		// Fixed-size list with the phone-calls descriptor first and contacts second; calling the
		// getter rather than reading the field forces the lazy build.
		return Arrays.asList(getPermissionAccessPhoneCalls(), PERMISSION_READ_CONTACTS);
	}


	public static List<PermissionDescriptor> getContactsPermissionDescriptors() {
		return Collections.singletonList(PERMISSION_READ_CONTACTS);
	}

	public static List<PermissionDescriptor> getHistoryPermissionDescriptors() {
		return Collections.singletonList(PERMISSION_READ_CONTACTS);
	}

	/**
	 * Vrati oprávnenia potrebné pre zablokovanie hovoru
	 *
	 * @return deskriptor oprávnení
	 */
	public static PermissionDescriptor getPermissionAccessPhoneCalls() {
		// Configuration is read only on the call that builds the descriptor; later calls return
		// the existing instance unchanged.
		if (PERMISSION_ACCESS_PHONE_CALLS == null) {

			boolean antispamEnabled = SecurityProductConfig.getInstance().ANTISPAM_ENABLED;
			PERMISSION_ACCESS_PHONE_CALLS = new PermissionDescriptor(R.string.permission_access_calls, R.string.antispam_permission_desc_call_phone,
				"android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE");


			PERMISSION_ACCESS_PHONE_CALLS.addPermission("android.permission.ANSWER_PHONE_CALLS", 26);

			// The call-log and outgoing-call permissions are added only when the app was not
			// installed from Google Play, and each is passed the antispam-enabled flag.
			if (!CommonProductConfig.getInstance().INSTALLED_FROM_GOOGLE_PLAY) {
				PERMISSION_ACCESS_PHONE_CALLS.addPermission("android.permission.READ_CALL_LOG", antispamEnabled);
				PERMISSION_ACCESS_PHONE_CALLS.addPermission("android.permission.WRITE_CALL_LOG", antispamEnabled);
				PERMISSION_ACCESS_PHONE_CALLS.addPermission("android.permission.PROCESS_OUTGOING_CALLS", antispamEnabled);
			}
		}
		return PERMISSION_ACCESS_PHONE_CALLS;
	}
}
