/*
 * Handles anti-theft GUI-side commands and events: adding the SIMs now in the device to the
 * trusted list, opening the unknown-SIM and custom-message dialogs, and keeping three permission
 * groups registered. Each permission refresh reads the last data of its related event, not the
 * handler's argument. It passes that flag with the group's descriptors to the permission helper.
 * refreshPermissions runs all three refreshes, but skips SMS commands unless the configuration
 * enables them and disables the SMS tool.
 */
package com.quanorix.endpoint.antitheft.gui.core.guimodules;

import android.util.Pair;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.AntitheftEventCode;
import com.quanorix.antitheftcore.common.GuiCmdCode;
import com.quanorix.antitheftcore.common.GuiEventCode;
import com.quanorix.antitheftcore.common.entities.TrustedSim;
import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.antitheftgui.androidapi.GuiTools;
import com.quanorix.commoncore.androidapi.SubscriberIdentityDualSimModule;
import com.quanorix.commongui.gui.helpers.PermissionsRegisterHelper;
import com.quanorix.commontools.core.customizations.SecurityProductConfig;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.endpoint.antitheft.gui.AntitheftPermissions;
import com.quanorix.endpoint.antitheft.gui.controllers.AddCurrentSimController;
import com.quanorix.endpoint.antitheft.gui.controllers.CustomMessageDialogController;
import com.quanorix.endpoint.gui.permissions.EndpointPermissionDescriptors;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.mdmcore.core.common.EventCode;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentStatus;
import com.quanorix.utilities.StringUtils;

public class AntitheftGuiModule extends GuiModuleBase {

	@Handler(declaredIn = AntitheftCoreCmdCode.class, key = "ANTITHEFT_ADD_CURRENT_SIM_AS_TRUSTED")
	public void addCurrentSimAsTrusted() {
		// Each IMSI from the dual-SIM module is checked on its own, so two SIMs can add two
		// entries in one call.
		for (String currentImsi : getComponent(SubscriberIdentityDualSimModule.class).getCurrentIMSIList()) {
			if (!StringUtils.isNullOrEmpty(currentImsi)) {
				TrustedSim trustedSim = new TrustedSim(GuiTools.generateCurrentSimName(), currentImsi);
				// Adds a SIM only when the list holds no equal TrustedSim, so repeated calls
				// create no duplicates. What counts as equal is decided by TrustedSim, which also
				// carries a generated name.
				if (!getSettingsProvider().getList(AntitheftSettingKey.ANTITHEFT_TRUSTED_SIM_LIST).contains(trustedSim)) {
					getSettingsProvider().addList(AntitheftSettingKey.ANTITHEFT_TRUSTED_SIM_LIST, trustedSim);
				}
			}
		}
	}

	@Handler(declaredIn = EventCode.class, key = "MDM_ENROLLMENT_STATUS_CHANGED")
	public void onMdmEnrollmentChanged(MdmEnrollmentStatus enrollmentStatus) {
		// The enrollment status argument is not used; the refresh reads the last event data
		// itself.
		refreshEraPermissions();
	}

	@Handler(declaredIn = com.quanorix.commoncore.common.EventCode.class, key = "PERMISSION_GRANTED")
	public void onPermissionsGranted(String permission) {
		// The granted permission name is ignored; all permission groups are refreshed.
		refreshPermissions();
	}

	@Handler (declaredIn = AntitheftEventCode.class, key = "ANTITHEFT_SIM_GUARD_ACTIVE_CHANGED")
	public void onSimGuardActivationChanged(boolean isActive) {
		refreshSimGuardPermissions();
	}

	@Handler (declaredIn = AntitheftEventCode.class, key = "ANTITHEFT_SMS_COMMANDS_ACTIVE_CHANGED")
	public void onSmsCommandsActivationChanged(boolean isActive) {
		refreshSmsCommandsPermissions();
	}

	public final void refreshEraPermissions() {
		boolean isEnrolled = MdmEnrollmentStatus.ENROLLED.equals(
				CommandHelper.getLastEventData(EventCode.MDM_ENROLLMENT_STATUS_CHANGED));
		PermissionsRegisterHelper.registerPermissions(AntitheftPermissions.PERMISSION_ERA_COMMANDS_FEATURE,
				EndpointPermissionDescriptors.getEraWizardFlowPermissionDescriptors(), isEnrolled);
	}

	public final void refreshPermissions() {
		refreshSimGuardPermissions();

		SecurityProductConfig securityProductConfig = SecurityProductConfig.getInstance();
		// With SMS commands enabled and the SMS tool also enabled, the SMS commands group is not
		// refreshed here.
		if (securityProductConfig.ANTITHEFT_SMS_COMMANDS_ENABLED
				&& !securityProductConfig.SMS_TOOL_ENABLED) {
			refreshSmsCommandsPermissions();
		}

		refreshEraPermissions();
	}

	@Handler (declaredIn = GuiEventCode.class, key = "UNKNOWN_SIM_INSERTED")
	public void showAddSimDialog() {
		com.quanorix.commongui.androidapi.GuiTools.showDialog(AddCurrentSimController.class);
	}

	@Handler (declaredIn = GuiCmdCode.class, key = "SHOW_CUSTOM_MESSAGE_DIALOG")
	public void showCustomMessageDialog(Pair<String, String> message) {
		// The message pair is handed as is to the dialog controller's parameter factory.
		com.quanorix.commongui.androidapi.GuiTools.showDialog(CustomMessageDialogController.class,
				CustomMessageDialogController.createControllerParams(message));
	}

	public final void refreshSimGuardPermissions() {
		// The flag comes from the last ANTITHEFT_SIM_GUARD_ACTIVE_CHANGED event rather than from a
		// caller, so any caller gets the same result.
		boolean isActive = CommandHelper.getLastEventData(AntitheftEventCode.ANTITHEFT_SIM_GUARD_ACTIVE_CHANGED);
		PermissionsRegisterHelper.registerPermissions(AntitheftPermissions.PERMISSION_SIM_GUARD_FEATURE,
				EndpointPermissionDescriptors.getSimGuardPermissionDescriptors(), isActive);
	}

	public final void refreshSmsCommandsPermissions() {
		boolean isActive = CommandHelper.getLastEventData(AntitheftEventCode.ANTITHEFT_SMS_COMMANDS_ACTIVE_CHANGED);
		PermissionsRegisterHelper.registerPermissions(AntitheftPermissions.PERMISSION_SMS_COMMANDS_FEATURE,
				EndpointPermissionDescriptors.getSmsCommandsPermissionDescriptors(), isActive);
	}
}
