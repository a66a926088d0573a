/*
 * Turns antivirus core and GUI events into notifications, dialogs and page navigation. Each
 * handler receives one event's payload and then either toggles a notification by controller class
 * and numeric id through updateNotification, shows or removes one directly, or opens a dialog or
 * page. onInit clears both scan notifications and registers the file-read permission. A license
 * change to UNKNOWN clears the database, threat and scan notifications.
 */
package com.quanorix.antivirusgui.gui.guimodules;

import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.androidapi.GuiTools;
import com.quanorix.antivirusgui.gui.antivirus.controllers.DatabaseOutOfDateNotificationController;
import com.quanorix.antivirusgui.gui.antivirus.controllers.OaScanNotificationController;
import com.quanorix.antivirusgui.gui.antivirus.controllers.OdScanNotificationController;
import com.quanorix.antivirusgui.gui.antivirus.controllers.RealtimeProtectionDisabledNotificationController;
import com.quanorix.antivirusgui.gui.antivirus.controllers.SystemAppRemoveInfoController;
import com.quanorix.antivirusgui.gui.antivirus.controllers.UnresolvedThreatsNotificationController;
import com.quanorix.antivirusgui.gui.antivirus.controllers.VirusInfoPageController;
import com.quanorix.antivirusgui.gui.common.AntivirusPermissions;
import com.quanorix.commongui.gui.common.controllers.GuiModule;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.NavigationStack;
import com.quanorix.commongui.gui.guimodules.SingleNotificationGuiModule;
import com.quanorix.commongui.gui.helpers.PermissionsRegisterHelper;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.framework.commands.Handler;
import com.quanorix.utilities.StringUtils;

import java.util.Collections;
import java.util.List;

public class AntivirusNotificationsGuiModule extends SingleNotificationGuiModule {

	@Override
	public void onInit() {
		// Starts with both scan notifications cleared.
		setOdScanNotification(false);
		setOaScanNotification(null);
		registerPermissions();
	}

	@Handler(declaredIn = EventCode.class, key = "LICENSE_TYPE_CHANGED")
	public void onLicenseTypeChanged(LicenseType license) {
		// Only the UNKNOWN license clears notifications; other license types leave them as they
		// are.
		if (LicenseType.UNKNOWN == license) {
			setDatabaseOutOfDateNotification(false);
			// An empty list makes setThreatFoundNotification hide the unresolved-threats
			// notification.
			setThreatFoundNotification(Collections.<FoundThreat>emptyList());
			setOdScanNotification(false);
			setOaScanNotification(null);
		}
	}

	@Handler(declaredIn = EventCode.class, key = "DATABASE_OUT_OF_DATE")
	public void setDatabaseOutOfDateNotification(Boolean isDbOutOfDate) {
		updateNotification(DatabaseOutOfDateNotificationController.class, 8, isDbOutOfDate);
	}

	@Handler(declaredIn = GuiEventCode.class, key = "NO_THREATS_FOUND_IN_APK_BEFORE_INSTALL")
	public void showNoThreatsFoundInApkBeforeInstallMessage() {
		com.quanorix.commongui.androidapi.GuiTools.displayMessage(R.string.antivirus_apk_no_threats);

	}

	@Handler(declaredIn = GuiEventCode.class, key = "ANTIVIRUS_UNRESOLVED_THREATS_CHANGED")
	public void setThreatFoundNotification(List<FoundThreat> threats) {
		boolean isFound = threats.size() > 0;
		updateNotification(UnresolvedThreatsNotificationController.class, 3, isFound);
	}

	@Handler(declaredIn = EventCode.class, key = "REALTIME_PROTECTION_ACTIVE_CHANGED")
	public void setRealTimeProtectionDisabledNotification(Boolean isRealtimeProtectionActive) {
		// The flag is inverted, so the notification appears when real-time protection becomes
		// inactive and disappears when it becomes active.
		updateNotification(RealtimeProtectionDisabledNotificationController.class, 17, !isRealtimeProtectionActive);
	}

	@Handler(declaredIn = EventCode.class, key = "ON_ACCESS_SCAN_STATE_CHANGED")
	public void setOaScanNotification(String currentFileFullName) {

		if (!StringUtils.isNullOrEmpty(currentFileFullName)) {
			OaScanNotificationController params = new OaScanNotificationController();
			params.setFileName(currentFileFullName);
			showNotification(params, 2);
		} else {
			removeNotification(2);
		}
	}

	@Handler(declaredIn = GuiEventCode.class, key = "ON_DEMAND_SCAN_STATE_CHANGED")
	public void setOdScanNotification(Boolean isOdScanRun) {
		updateNotification(OdScanNotificationController.class, 1, isOdScanRun);
	}

	@Handler(declaredIn = GuiEventCode.class, key = "SHOW_VIRUS_INFO_DETAILS")
	public void showThreatDetails(FoundThreat item) {
		com.quanorix.commongui.androidapi.GuiTools.navigateToPage(GuiModuleNavigationPath.create(GuiModule.GuiModuleId.ANTIVIRUS,
				new NavigationStack.Entry(VirusInfoPageController.class,
						VirusInfoPageController.createParams(item))));
	}

	@Handler(declaredIn = EventCode.class, key = "UI_DISPLAY_THREAT_FOUND")
	public void onThreatFound(FoundThreat item) {
		GuiTools.showVirusFoundDialog(item);
	}

	@Handler(declaredIn = EventCode.class, key = "ON_SYSTEM_APP_REMOVE")
	public void showSystemAppRemoveInfo(FoundThreat item) {
		com.quanorix.commongui.androidapi.GuiTools.showDialog(SystemAppRemoveInfoController.class,
				SystemAppRemoveInfoController.createParams(item));
	}

	/**
	 * Registers the read-files descriptor under the antivirus feature; the write and restore
	 * descriptors are not registered here.
	 */
	public final void registerPermissions() {
		PermissionsRegisterHelper.registerPermission(AntivirusPermissions.PERMISSION_FEATURE,
				AntivirusPermissions.PERMISSION_READ_FILES, true);
	}
}
