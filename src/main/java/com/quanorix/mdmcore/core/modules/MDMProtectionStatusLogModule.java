/*
 * Tracks device protection issues for an enrolled MDM device and reports the set that is currently
 * active to the server. The constructor builds a catalogue of every known issue keyed by integer
 * code. Event handlers and a settings listener switch single codes on or off through
 * notificationIssueStateChanged, which copies catalogue entries into the active map or removes
 * them. Each real change schedules a delayed send that wraps the active map's values in one
 * MDMProtectionStatusLogRequest. Most event handlers are switched on and off with enrollment, and
 * enrollment also seeds the state of several codes and schedules a send.
 */
package com.quanorix.mdmcore.core.modules;

import android.Manifest;
import android.util.Pair;

import com.quanorix.commoncore.common.entities.NotificationId;
import com.quanorix.commoncore.core.module.modules.IPasswordAccess;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.entities.UpdateResult;
import com.quanorix.commongui.gui.common.entities.PermissionDescriptor;
import com.quanorix.commontools.common.LicenseState;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.endpoint.common.EndpointEventCode;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.mdmcore.core.common.EventCode;
import com.quanorix.mdmcore.core.common.GuiEventCode;
import com.quanorix.mdmcore.core.entities.InstallTaskRequiredApplication;
import com.quanorix.mdmcore.core.logs.TranslatorConstants;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;
import com.quanorix.mdmcore.core.requests.logs.MDMProtectionStatusLogRequest;
import com.quanorix.mdmcore.core.requests.logs.MDMProtectionStatusLogRequest.ProtectionStatus;
import com.quanorix.utilities.StringUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Listens to settings changes so the admin-password issue (code 61) follows edits to either stored
 * password form.
 */
public class MDMProtectionStatusLogModule extends MDMBaseModule implements ISettingsChangeListener {
	/**
	 * Every issue this module can report, keyed by the same code each ProtectionStatus is built
	 * with. The active map holds these same objects, so setting a timestamp or resource id on an
	 * entry here also changes what gets sent while that code is active.
	 */
	public Map<Integer, ProtectionStatus> m_allProtectionStatusIssues;
	/**
	 * Subset of the catalogue that is raised right now; its values are what
	 * sendProtectionStatusLog reports.
	 */
	public Map<Integer, ProtectionStatus> m_activeProtectionStatusIssues;
	/**
	 * Held in a field so every call to invokeDelayed is given the same Action instance rather than
	 * a new method reference each time.
	 */
	public final Action m_sendProtectionStatusLogAction = this::sendProtectionStatusLog;

	/**
	 * The active map starts empty, so nothing is reported until a code is raised while enrolled.
	 */
	public MDMProtectionStatusLogModule() {
		m_allProtectionStatusIssues = new HashMap<Integer, ProtectionStatus>();
		m_activeProtectionStatusIssues = new HashMap<Integer, ProtectionStatus>();
		initProtectionStatusLogMap();
	}

	public final void addActivationStatusIssues() {
		m_allProtectionStatusIssues.put(5, new ProtectionStatus(
				5, TranslatorConstants.ACTIVATION,
				TranslatorConstants.PROTECTION_STATUS_LICENSE_WILL_BE_EXPIRED, 1));
		m_allProtectionStatusIssues.put(16, new ProtectionStatus(
				16, TranslatorConstants.ACTIVATION,
				TranslatorConstants.PROTECTION_STATUS_LICENSE_EXPIRED, 2));
		m_allProtectionStatusIssues.put(120,
				new ProtectionStatus(120, TranslatorConstants.ACTIVATION,
						TranslatorConstants.PROTECTION_STATUS_PRODUCT_NOT_ACTIVATED, 2));
	}

	public final void addAntiphishingStatusIssues() {
		m_allProtectionStatusIssues.put(30,
				new ProtectionStatus(30, TranslatorConstants.ANTIPHISHING,
						TranslatorConstants.PROTECTION_STATUS_NO_SUPPORTED_BROWSERS, 1));
		m_allProtectionStatusIssues.put(31,
				new ProtectionStatus(31, TranslatorConstants.ANTIPHISHING,
						TranslatorConstants.PROTECTION_STATUS_IMPROVE_ANTIPHISHING_FUNCTIONALITY, 1));
	}

	public final void addAntitheftStatusIssues() {
		m_allProtectionStatusIssues.put(61, new ProtectionStatus(
				61, TranslatorConstants.ANTITHEFT,
				TranslatorConstants.PROTECTION_STATUS_ADMIN_PASSWORD_NOT_SET, 2));
		m_allProtectionStatusIssues.put(60,
				new ProtectionStatus(60, TranslatorConstants.ANTITHEFT,
						TranslatorConstants.PROTECTION_STATUS_UNINSTALL_PROTECTION_DISABLED, 2));
		// Code 130 starts with UNDEFINED_VALUE as its resource; deviceIsLocked writes the resource
		// for the actual lock reason before raising it.
		m_allProtectionStatusIssues.put(130, new ProtectionStatus(130,
				TranslatorConstants.ANTITHEFT, TranslatorConstants.UNDEFINED_VALUE, 1));
	}

	public final void addAntivirusStatusIssues() {
		// Code 8 is filed under UPDATE_MODULE; it is seeded from the last-update-time setting on
		// enrollment and cleared by updateSuccess.
		m_allProtectionStatusIssues.put(8,
				new ProtectionStatus(8, TranslatorConstants.UPDATE_MODULE,
						TranslatorConstants.PROTECTION_STATUS_VD_OUT_OF_DATE, 2));
		m_allProtectionStatusIssues.put(17,
				new ProtectionStatus(17, TranslatorConstants.ANTIVIRUS,
						TranslatorConstants.PROTECTION_STATUS_REALTIME_DISABLED, 2));
	}

	public final void addAplicationControlStatusIssues() {
		m_allProtectionStatusIssues.put(50,
				new ProtectionStatus(50, TranslatorConstants.APPLICATION_CONTROL,
						TranslatorConstants.PROTECTION_STATUS_BLOCKED_APPLICATIONS, 1));

		m_allProtectionStatusIssues.put(52,
				new ProtectionStatus(52, TranslatorConstants.APPLICATION_CONTROL,
						TranslatorConstants.PROTECTION_STATUS_REQUIRED_APPLICATIONS, 1));

		// Code 140 is driven by onRequiredApplicationsChanged.
		m_allProtectionStatusIssues.put(140,
				new ProtectionStatus(140,
						TranslatorConstants.APPLICATION_CONTROL,
						TranslatorConstants.PROTECTION_STATUS_INSTALL_TASK_REQUIRED_APPLICATION, 1));
	}

	/**
	 * Codes 141 to 145 are the ones getPermissionNotificationId can return; 80 and 90 are not part
	 * of that mapping.
	 */
	public final void addAppPermissionsIssues() {
		m_allProtectionStatusIssues.put(141,
				new ProtectionStatus(141,
						TranslatorConstants.DEVICE_MANAGEMENT, TranslatorConstants.PROTECTION_STATUS_PERMISSION_STORAGE,
						2));
		m_allProtectionStatusIssues.put(145,
				new ProtectionStatus(145, TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_PERMISSION_CONTACTS, 2));

		m_allProtectionStatusIssues.put(144,
				new ProtectionStatus(144, TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_PERMISSION_PHONE, 2));

		m_allProtectionStatusIssues.put(143,
				new ProtectionStatus(143, TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_PERMISSION_SMS, 2));

		m_allProtectionStatusIssues.put(142,
				new ProtectionStatus(142, TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_PERMISSION_LOCATION, 2));

		m_allProtectionStatusIssues.put(80,
				new ProtectionStatus(80,
						TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_APPLICATION_PERMISSIONS_DISABLED,
						2));
		m_allProtectionStatusIssues.put(90,
				new ProtectionStatus(90, TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_OVERLAY_PERMISSION, 2));
	}

	public final void addDeviceManagementStatusIssues() {
		m_allProtectionStatusIssues.put(40,
				new ProtectionStatus(40, TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_CONNECTED_TO_PUBLIC_WIFI, 1));
		m_allProtectionStatusIssues.put(41,
				new ProtectionStatus(41, TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_LOW_STORAGE, 1));
		m_allProtectionStatusIssues.put(42,
				new ProtectionStatus(42, TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_DATA_ROAMING, 1));
		m_allProtectionStatusIssues.put(43,
				new ProtectionStatus(43, TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_CELLULAR_ROAMING, 1));
		m_allProtectionStatusIssues.put(44,
				new ProtectionStatus(44, TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_UNKNOWN_SOURCES, 1));
		m_allProtectionStatusIssues.put(45,
				new ProtectionStatus(45, TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_DEBUG_MODE, 1));
		m_allProtectionStatusIssues.put(46,
				new ProtectionStatus(46, TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_NFC_ENABLED, 1));
		m_allProtectionStatusIssues.put(47,
				new ProtectionStatus(47,
						TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_STORAGE_IS_NOT_ENCRYPTED, 1));
		m_allProtectionStatusIssues.put(51,
				new ProtectionStatus(51,
						TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_SCREEN_LOCK_EXPIRED, 2));
		m_allProtectionStatusIssues.put(100,
				new ProtectionStatus(100,
						TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_SCREEN_LOCK_IS_NOT_COMPLIANT, 2));
		m_allProtectionStatusIssues.put(48,
				new ProtectionStatus(48, TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_GPS, 1));
		m_allProtectionStatusIssues.put(49,
				new ProtectionStatus(49, TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_LOCATION_SERVICES, 1));

		m_allProtectionStatusIssues.put(53,
				new ProtectionStatus(53, TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.PROTECTION_STATUS_DEVICE_IS_ROOTED, 2));
	}

	public final void addSecurityIssues() {
		// Raised when strict hostname verification is off, either from the stored setting at
		// enrollment or from hostnameVerificationResult.
		m_allProtectionStatusIssues.put(146,
				new ProtectionStatus(146, TranslatorConstants.DEVICE_MANAGEMENT,
						TranslatorConstants.MDM_CERTIFICATE_WEAK_SECURITY, 2));
	}

	/**
	 * Each of the five permission codes is cleared separately; only those that were active change
	 * the map and schedule a send.
	 */
	public final void clearAllPermissionIssues() {
		int[] permissions = new int[] {
				141,
				142,
				143,
				145,
				144
		};

		for (int notificationId : permissions) {
			notificationIssueStateChanged(notificationId, false);
		}
	}

	/**
	 * Maps an Android permission name to its issue code, or -1 when it has none; callers only act
	 * on results above zero. For example, ACCESS_FINE_LOCATION gives 142 and
	 * WRITE_EXTERNAL_STORAGE gives 141. A null argument throws NullPointerException from the
	 * string switch.
	 */
	public final int getPermissionNotificationId(String permission) {
		int notificationId = -1;
		switch (permission) {
			case Manifest.permission.READ_EXTERNAL_STORAGE:
			case Manifest.permission.WRITE_EXTERNAL_STORAGE:
				notificationId = 141;
				break;

			case Manifest.permission.ACCESS_COARSE_LOCATION:
			case Manifest.permission.ACCESS_FINE_LOCATION:
				notificationId = 142;
				break;

			case Manifest.permission.READ_SMS:
				notificationId = 143;
				break;

			case Manifest.permission.READ_CONTACTS:
				notificationId = 145;
				break;

			case Manifest.permission.READ_PHONE_STATE:
				notificationId = 144;
				break;
		}
		return notificationId;
	}

	@Handler(declaredIn = com.quanorix.commoncore.common.EventCode.class, key = "MDM_HOSTNAME_VERIFICATION_RESULT")
	public void hostnameVerificationResult(boolean isVerificationActivated) {
		// Verification not activated means the issue is raised, and activated means it is cleared.
		notificationIssueStateChanged(146, !isVerificationActivated);
	}

	/**
	 * No code is used by more than one group, so the order of these calls does not change the
	 * resulting catalogue.
	 */
	public final void initProtectionStatusLogMap() {
		addAntivirusStatusIssues();
		addAntitheftStatusIssues();
		addAplicationControlStatusIssues();
		addDeviceManagementStatusIssues();
		addActivationStatusIssues();
		addAntiphishingStatusIssues();
		addAppPermissionsIssues();
		addSecurityIssues();
	}

	@Override
	public void onEnrollStatusChanged(final boolean isEnrolled) {
		// These handlers run only while enrolled; hostnameVerificationResult and
		// onRequiredApplicationsChanged are not toggled here.
		CommandHelper.setCommandHandlingActive(this, com.quanorix.commoncore.common.EventCode.NOTIFICATION_ISSUE_STATE_CHANGED, isEnrolled);
		CommandHelper.setCommandHandlingActive(this, com.quanorix.commoncore.common.EventCode.LICENSE_TYPE_CHANGED, isEnrolled);
		CommandHelper.setCommandHandlingActive(this, com.quanorix.commoncore.common.EventCode.DEVICE_LOCKED, isEnrolled);
		CommandHelper.setCommandHandlingActive(this, com.quanorix.commoncore.common.EventCode.DEVICE_UNLOCKED, isEnrolled);
		CommandHelper.setCommandHandlingActive(this, com.quanorix.commoncore.common.EventCode.MODULES_UPDATE_FINISHED, isEnrolled);
		CommandHelper.setCommandHandlingActive(this, com.quanorix.commoncore.common.EventCode.LICENSE_STATE_CHANGED, isEnrolled);
		CommandHelper.setCommandHandlingActive(this, com.quanorix.commoncore.common.EventCode.PERMISSION_GRANTED, isEnrolled);
		CommandHelper.setCommandHandlingActive(this, EndpointEventCode.APPLICATION_PERMISSIONS_CHANGED, isEnrolled);

		// Events were not handled before enrollment, so the current state of codes 61, 120, 8 and
		// 146 is read directly rather than waiting for the next event.
		if (isEnrolled) {
			// nastavit aktualny stav
			notificationIssueStateChanged(61,
					!(getEnvironment().getModule(IPasswordAccess.class).isAdminPasswordSet()));
			notificationIssueStateChanged(120, !(LicensingHelper.isCurrentFeatureSetActive()));
			// A device that has never recorded an update time starts with code 8 raised.
			notificationIssueStateChanged(8, !SettingsHelper.isSet(SettingKey.UPDATER_LAST_UPDATE_TIME));
			// Code 146 is raised only when the setting is stored and false; when it was never set,
			// the issue is cleared.
			notificationIssueStateChanged(146, getSettingsProvider().isSet(
					com.quanorix.mdmcore.core.settings.SettingKey.HOSTNAME_STRICT_VERIFICATION_ENABLED) && !(getSettingsProvider().get(com.quanorix.mdmcore.core.settings.SettingKey.HOSTNAME_STRICT_VERIFICATION_ENABLED)));
			// Scheduled even if no code changed, so the server gets a full snapshot after
			// enrollment.
			sendProtectionsStatusLogDelayed();
		}
	}

	@Override
	public void onInit() {
		super.onInit();
		// Both password keys are watched because either one being written can change whether an
		// admin password is set.
		SettingsHelper.registerSettingsChangeListener(SettingKey.SETTINGS_ADMIN_PASSWORD, this);
		SettingsHelper.registerSettingsChangeListener(SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2, this);
	}

	@Handler(declaredIn = com.quanorix.commoncore.common.EventCode.class, key = "LICENSE_STATE_CHANGED")
	@InactiveHandler
	public void onLicenseStateChanged(LicenseState state) {
		// Code 9 is raised while the license state is EXPIRED and cleared for any other state.
		notificationIssueStateChanged(9, state == LicenseState.EXPIRED);
	}

	@Handler(declaredIn = EventCode.class, key = "LICENSE_TYPE_CHANGED")
	@InactiveHandler
	public void onLiceseTypeChanged(LicenseType licenseType) {
		// Only LicenseType.UNKNOWN counts as not activated; every other type clears code 120.
		if (licenseType == LicenseType.UNKNOWN) {
			// notify for no activation
			notificationIssueStateChanged(120, true);
		} else {
			notificationIssueStateChanged(120, false);
		}
	}

	@Handler(declaredIn = GuiEventCode.class, key = "INSTALL_TASK_REQUIRED_APPLICATION_CHANGED")
	public void onRequiredApplicationsChanged(InstallTaskRequiredApplication requiredApp) {
		// The issue is cleared when there is no pending app, it has no download path, or it is
		// this product's own app; otherwise code 140 is raised.
		if (requiredApp == null || StringUtils.isNullOrEmpty(requiredApp.getDownloadFilePath()) || requiredApp.isOurApp()) {
			notificationIssueStateChanged(140, false);
		} else {
			notificationIssueStateChanged(140, true);
		}
	}

	@Handler(declaredIn = EventCode.class, key = "PERMISSION_GRANTED")
	@InactiveHandler
	private void onPermissionsGranted(String permission) {
		int notificationId = getPermissionNotificationId(permission);
		// Skips permissions with no issue code, which map to -1.
		if (notificationId > 0) {
			notificationIssueStateChanged(notificationId, false);
		}
	}

	@Handler(declaredIn = EndpointEventCode.class, key = "APPLICATION_PERMISSIONS_CHANGED")
	@InactiveHandler
	private void refreshPermissionsNotifications(List<PermissionDescriptor> descriptors) {
		// A null list leaves the permission codes as they are. Otherwise all five are cleared and
		// rebuilt from the descriptors: one requiring READ_SMS and WRITE_EXTERNAL_STORAGE ends
		// with 143 and 141 active and 142, 144 and 145 cleared. A code that stays required is
		// removed and re-added, which refreshes its created time and schedules a send.
		if (descriptors != null) {
			clearAllPermissionIssues();
			for (PermissionDescriptor descriptor : descriptors) {
				if (descriptor.getRequiredPermissions() != null) {
					for (String permission : descriptor.getRequiredPermissions()) {
						int notificationId = getPermissionNotificationId(permission);
						if (notificationId > 0) {
							notificationIssueStateChanged(notificationId, true);
						}
					}
				}
			}
		}
	}

	@Handler(declaredIn = EventCode.class, key = "DEVICE_LOCKED")
	@InactiveHandler
	private void deviceIsLocked(int lockedServiceCode) {
		// Lock codes 4 and 5 both map to the remote-lock message; any code outside 1 to 6 keeps
		// UNDEFINED_VALUE.
		int problemResourceId = TranslatorConstants.UNDEFINED_VALUE;
		switch (lockedServiceCode) {
			case 3:
				problemResourceId = TranslatorConstants.PROTECTION_STATUS_LOCKED_BY_REMOVE_DEVICE_ADMIN;
				break;

			case 2:
				problemResourceId = TranslatorConstants.PROTECTION_STATUS_LOCKED_BY_CHANGED_SIM;
				break;
			case 1:
				problemResourceId = TranslatorConstants.PROTECTION_STATUS_LOCKED_BY_SIM_ABSENT;
				break;
			case 4:
				problemResourceId = TranslatorConstants.PROTECTION_STATUS_LOCKED_BY_REMOTE_LOCK;
				break;
			case 5:
				problemResourceId = TranslatorConstants.PROTECTION_STATUS_LOCKED_BY_REMOTE_LOCK;
				break;
			case 6:
				problemResourceId = TranslatorConstants.PROTECTION_STATUS_LOCKED_BY_INCORRECT_PASSWORD;
				break;
			default:
				break;
		}

		// The resource is written on the shared catalogue entry. If 130 is already active, the
		// entry in the active map changes in place, but the call below sees no change and
		// schedules no send.
		ProtectionStatus protectionStatus = m_allProtectionStatusIssues.get(130);
		if (protectionStatus != null) {
			protectionStatus.setProblemResourceId(problemResourceId);
		}
		notificationIssueStateChanged(130, true);
	}

	@Handler(declaredIn = EventCode.class, key = "DEVICE_UNLOCKED")
	@InactiveHandler
	private void deviceIsUnLocked(int lockedServiceCode) {
		// The lock code is not used; any unlock clears code 130.
		notificationIssueStateChanged(130, false);
	}

	@Handler(declaredIn = com.quanorix.mdmcore.core.common.EventCode.class, key = "MODULES_UPDATE_FINISHED")
	@InactiveHandler
	private void updateSuccess(UpdateResult updateResult) {
		// Only a successful or up-to-date result clears code 8; a failed update leaves it raised.
		if ((updateResult.wasSuccess() || updateResult.wasUpToDate())
				&& m_activeProtectionStatusIssues.containsKey(8)) {
			notificationIssueStateChanged(8, false);
		}
	}

	@Handler(declaredIn = EventCode.class, key = "NOTIFICATION_ISSUE_STATE_CHANGED")
	@InactiveHandler
	private void notificationIssueStateChanged(Pair<NotificationId, Boolean> args) {
		// The notification type of the NotificationId is used directly as the issue code.
		notificationIssueStateChanged(args.first.getNotificationType(), args.second);
	}

	/**
	 * Single entry point for changing issue state; every handler and seeding step goes through it.
	 */
	public final void notificationIssueStateChanged(int issueCode, boolean isActive) {
		// While not enrolled the request is dropped outright, so nothing is recorded to replay
		// later; enrollment seeds its codes again.
		if (!(isEnrolled()))
		{
			// nie je zaregistrovany -> nevysielaj
			return;
		}

		boolean setChange = false;
		if (isActive) {
			// Raising an already active code does nothing: its created time is not refreshed and
			// no send is scheduled. A code missing from the catalogue is also ignored.
			if (!(m_activeProtectionStatusIssues.containsKey(issueCode))) {
				ProtectionStatus protectionStatus = m_allProtectionStatusIssues.get(issueCode);

				if (protectionStatus != null) {
					// The timestamp marks when this activation began and stays on the catalogue
					// object after the code is cleared.
					protectionStatus.setCreatedTime(System.currentTimeMillis());
					m_activeProtectionStatusIssues.put(issueCode, protectionStatus);
					setChange = true;
				}
			}
		} else {
			if (m_activeProtectionStatusIssues.containsKey(issueCode)) {
				setChange = true;
				m_activeProtectionStatusIssues.remove(issueCode);
			}
		}

		// Only a real add or remove schedules a send, so repeated identical events do not cause
		// extra requests.
		if (setChange) {
			sendProtectionsStatusLogDelayed();
		}
	}


	public final void sendProtectionsStatusLogDelayed() {
		// Sends after 15000 milliseconds on the UI thread handler, passing the shared Action each
		// time.
		UiThreadHandler.getInstance().invokeDelayed(m_sendProtectionStatusLogAction, 15000, true);
	}

	public final void sendProtectionStatusLog() {
		// todo threadsafe
		List<MdmRequestBase> requestList = new LinkedList<MdmRequestBase>();
		// Builds a single request holding every active issue, so each send reports the whole
		// current set, including an empty one after all codes are cleared.
		requestList.add(new MDMProtectionStatusLogRequest(m_activeProtectionStatusIssues.values()));
		sendRequests(requestList);
	}

	@Override
	public void onSettingChanged(SettingKeyItem<?> key, Object value, SettingsChangeType typeOfChange) {

		// Keys are compared by reference against the two registered password keys; other settings
		// are ignored.
		if ((key == SettingKey.SETTINGS_ADMIN_PASSWORD) || (key == SettingKey.SETTINGS_ADMIN_PASSWORD_PBKDF2)) {
			notificationIssueStateChanged(61,
					!(getEnvironment().getModule(IPasswordAccess.class).isAdminPasswordSet()));
		}
	}
}
