/*
 * Builds, once at class load, the permission feature and descriptors that the antivirus GUI
 * modules use to request and check file access. Each descriptor pairs a label string, a
 * description string and an Android manifest permission.
 */
package com.quanorix.antivirusgui.gui.common;

import android.Manifest;

import com.quanorix.antivirus.R;
import com.quanorix.commongui.gui.common.entities.PermissionDescriptor;
import com.quanorix.commongui.gui.common.entities.PermissionFeature;

public class AntivirusPermissions {
	public static final PermissionFeature PERMISSION_FEATURE;
	public static final PermissionDescriptor PERMISSION_READ_FILES;
	public static final PermissionDescriptor PERMISSION_WRITE_FILES;
	public static final PermissionDescriptor PERMISSION_RESTORE_FILES;

	static {
		// The feature is keyed "antivirus" and carries the request and notification strings.
		PERMISSION_FEATURE = new PermissionFeature("antivirus",
				R.string.antivirus_permission_request, R.string.antivirus_permission_notification);
		PERMISSION_READ_FILES = new PermissionDescriptor(R.string.permission_read_files,
				R.string.antivirus_permission_desc_read_files, Manifest.permission.READ_EXTERNAL_STORAGE);
		PERMISSION_WRITE_FILES = new PermissionDescriptor(R.string.permission_edit_files,
				R.string.antivirus_permission_desc_write_files, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Shares its label and Android permission with PERMISSION_WRITE_FILES and differs only in
		// its description, so granting one grants the underlying permission for both.
		PERMISSION_RESTORE_FILES = new PermissionDescriptor(R.string.permission_edit_files,
				R.string.antivirus_permission_desc_restore_files, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}
}
