/*
 * Builds a plain-text quick summary of the endpoint's protection state for a debug snapshot.
 * prepareData gathers values that need a command or a last-event lookup and stores them in public
 * fields. The log methods then write grouped lines from those fields together with live settings
 * read through SettingsHelper. makeSnapshot writes every section through logGeneralInfo and then
 * hands off to the base monitor's snapshot, so prepareData has to run first or the fields are
 * still null. Each section runs in its own tryExecuteNoException call, in a fixed order that sets
 * the order of groups in the output.
 */
package com.quanorix.mdmcore.core.debug;

import com.quanorix.antiphishingcore.common.EventCode;
import com.quanorix.antiphishingcore.common.entities.AntiphishingBrowserEntity;
import com.quanorix.antiphishingcore.core.settings.SettingKey;
import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.antiviruscore.common.entities.ScheduledScanItem;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.appcontrolcore.common.rule.CategoryRule;
import com.quanorix.appcontrolcore.common.rule.ExceptionRule;
import com.quanorix.appcontrolcore.common.rule.NameRule;
import com.quanorix.appcontrolcore.common.rule.PermissionRule;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.core.debug.QuickSummaryCommonDebugMonitor;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.devicemanagementcore.common.entities.UserRestriction;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentStatus;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;
import com.quanorix.securityauditgui.gui.audit.entities.AuditUIFeatureBase;
import com.quanorix.securityauditgui.gui.common.entities.QuavaVikFeatureHelper;
import com.quanorix.securityauditgui.gui.common.entities.QuavaVikUIFeatureBase;

import java.util.List;

public class EndpointQuickSummaryDebugMonitor extends QuickSummaryCommonDebugMonitor {
	public String m_currentSimIMSI;
	public List<AntiphishingBrowserEntity> m_antiphishingBrowsers;
	/**
	 * These are boxed Booleans taken from last-event data. The %s log lines print them as they
	 * are, null included. Conditions in logAntiphishingInfo and logDeviceSecurity unbox
	 * m_accessibilityService and m_quavaVikChanged.
	 */
	public Boolean m_accessibilityService;
	public Boolean m_databaseOutOfDate;
	public Boolean m_quavaVikChanged;
	/**
	 * logApplicationControl iterates each rule list without a null check, so prepareData must fill
	 * all four before the sections are logged.
	 */
	public List<CategoryRule> m_categoryRules;
	public List<ExceptionRule> m_exceptionRules;
	public List<PermissionRule> m_permissionRules;
	public List<NameRule> m_nameRules;
	public MdmEnrollmentStatus m_mdmEnrollmentStatus;
	/**
	 * The field is primitive, so the command result is unboxed when prepareData assigns it.
	 */
	public boolean m_analyticsEnabled;

	/**
	 * The endpoint sections are written first, and then the base snapshot is taken under the same
	 * name and its result returned.
	 */
	@Override
	public boolean makeSnapshot(String snapshotName) {

		logGeneralInfo();
		return super.makeSnapshot(snapshotName);
	}

	/**
	 * Holds the apps installed from unknown sources. logApplicationControl lists them only when
	 * the block-unknown-sources setting is on.
	 */
	public List<InstalledApplication> m_installedApplications;

	@Override
	public void prepareData() {
		// Command results are read with getResult() right after send. The event fields instead
		// take the data of the most recent event with the given code. The log methods read these
		// cached values, so the output reflects the state at the time prepareData ran.
		m_currentSimIMSI = CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_CURRENT_SIM_IMSI).getResult();
		m_antiphishingBrowsers = CommandHelper.getLastEventData(EventCode.ANTIPHISHING_BROWSERS_CHANGED);
		m_databaseOutOfDate = CommandHelper.getLastEventData(com.quanorix.antiviruscore.common.EventCode.DATABASE_OUT_OF_DATE);
		m_accessibilityService = CommandHelper.getLastEventData(com.quanorix.commoncore.common.EventCode.ACCESSIBILITY_ENABLED_STATE_CHANGED);
		m_quavaVikChanged = CommandHelper.getLastEventData(com.quanorix.securityauditcore.common.EventCode.DEVICE_AUDIT_ACTIVE_CHANGED);

		m_nameRules = CommandHelper.send(GuiCmdCode.GET_NAME_RULES).getResult();
		m_categoryRules = CommandHelper.send(GuiCmdCode.GET_CATEGORY_RULES).getResult();
		m_permissionRules = CommandHelper.send(GuiCmdCode.GET_PERMISSION_RULES).getResult();
		m_exceptionRules = CommandHelper.send(GuiCmdCode.GET_EXCEPTION_RULES).getResult();

		m_installedApplications = CommandHelper.send(com.quanorix.commoncore.common.CmdCode.INSTALLED_APPS_GET_INSTALLED_FROM_UNKNOWN_SOURCES).getResult();
		m_mdmEnrollmentStatus = CommandHelper.getLastEventData(com.quanorix.mdmcore.core.common.EventCode.MDM_ENROLLMENT_STATUS_CHANGED);

		// The result is unboxed into a primitive here, so a null result throws before any section
		// is logged.
		m_analyticsEnabled = CommandHelper.send(com.quanorix.commontools.common.CmdCode.IS_ANALYTICS_REPORTING_ENABLED).getResult();
	}

	/**
	 * The order is endpoint info, antivirus, antitheft, antiphishing, device security, application
	 * control, then user restrictions. Reordering these calls reorders the groups in the summary.
	 */
	public final void logGeneralInfo() {
		// Logs general information

		tryExecuteNoException(this::logEndpointSpecificInfo);
		tryExecuteNoException(this::logAntivirusInfo);
		tryExecuteNoException(this::logAntitheftInfo);
		tryExecuteNoException(this::logAntiphishingInfo);
		tryExecuteNoException(this::logDeviceSecurity);
		tryExecuteNoException(this::logApplicationControl);
		tryExecuteNoException(this::logUserRestrictions);
	}

	public final void logEndpointSpecificInfo() {
		addBreakLine();
		// The device ID is read from settings at log time rather than cached by prepareData.
		addLog("Device ID: %s", SettingsHelper.get(com.quanorix.commoncore.core.settings.SettingKey.ENDPOINT_DEVICE_ID));
		addLog("Enrolment status %s", m_mdmEnrollmentStatus);
		// Logs whether analytics is available in the product config next to the reporting flag
		// fetched in prepareData.
		addLog("Usage data available: %s Enabled: %s", EndpointProductConfig.getInstance().isAnalyticsEnabled(), m_analyticsEnabled);
		// Queries the DeviceOwner Android API at log time.
		addLog("Device owner enabled: %s", ApplicationComponents.getAndroidApi(DeviceOwner.class).isEnabled());
	}

	public final void logAntiphishingInfo() {
		addGroup("Antiphishing");
		addLog("Active: %s", SettingsHelper.get(SettingKey.ANTIPHISHING_ACTIVE));
		addLog("Block unprotected browsers: %s",
				SettingsHelper.isSet(SettingKey.ANTIPHISHING_BLOCK_UNSUPPORTED_BROWSERS));

		// The warning fires only when antiphishing is active and accessibility is off. Because &&
		// short-circuits, m_accessibilityService is unboxed only when the setting is true.
		addWarningCondition(SettingsHelper.get(SettingKey.ANTIPHISHING_ACTIVE)
				&& (!m_accessibilityService), "Accessibility");

		addLog("Accessibility: %s", m_accessibilityService);
		addLog("Accessibility ignored: %s",
				SettingsHelper.get(com.quanorix.commoncore.core.settings.SettingKey.PERMISSION_NOTIFICATION_ACCESSIBILITY));
		// A null browser list skips the whole browsers group. An empty list writes the group
		// header with no browser lines.
		if (m_antiphishingBrowsers != null) {
			addGroup("Antiphishing - Browsers");
			for (AntiphishingBrowserEntity antiphishingBrowser : m_antiphishingBrowsers) {
				addLog("%s: %s %s supported: %s, limited: %s, checkedPages: %s",
						antiphishingBrowser.getAppName(),
						antiphishingBrowser.getPackageName(),
						antiphishingBrowser.getClassName(),
						antiphishingBrowser.isSupported(),
						antiphishingBrowser.isLimited(),
						antiphishingBrowser.getCheckedPagesCount());
			}
		}
	}

	public final void logAntitheftInfo() {
		addGroup("Antitheft");
		addLog("Antitheft active: %s", SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_ACTIVE));
		addLog("Sim matching: %s", SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_ACTIVE_SIM_MATCHING));
		// The IMSI comes from the antitheft command sent in prepareData, not from settings.
		addLog("Current IMSI: %s", m_currentSimIMSI);
	}

	public final void logAntivirusInfo() {
		addGroup("Antivirus");
		addLog("Real time protection: %s", SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_REAL_TIME_PROTECTION));
		addLog("Charge scan: %s", SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_SCAN_WHILE_CHARGING));
		addLog("Scan DB version: %s", SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_LAST_SCAN_DB_VERSION));
		addLog("Detect unsafe apps: %s",
				SettingsHelper.get(com.quanorix.commoncore.core.settings.SettingKey.ANTIVIRUS_DETECT_UNSAFE_APPLICATIONS));
		addLog("DB update server: %s", SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_DB_UPDATE_SERVER));
		addLog("Scanner level: %s", SettingsHelper.get(AntivirusSettingKey.SCANNER_LEVEL));
		addLog("Live Grid enabled: %s", SettingsHelper.get(AntivirusSettingKey.LIVE_GRID_REPUTATION_SYSTEM_ENABLED));
		addLog("Live Grid feedback enabled: %s", SettingsHelper.get(AntivirusSettingKey.LIVE_GRID_FEEDBACK_SYSTEM_ENABLED));

		addLog("Max database age: %s",
				SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_OLD_VIRUS_DB_NOTIFICATION_AUTOMATICALLY));
		addLog("Virus signature auto update interval: %s",
				SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_DATABASE_UPDATE_INTERVAL));
		// This value comes from the last database-out-of-date event, not from a setting.
		addLog("Database out of date: %s", m_databaseOutOfDate);
		addBreakLine();

		addLog("Last update time: %s", SettingsHelper.get(com.quanorix.commoncore.core.settings.SettingKey.UPDATER_LAST_UPDATE_TIME));
		addLog("Last success update time: %s",
				SettingsHelper.get(com.quanorix.commoncore.core.settings.SettingKey.UPDATER_LAST_SUCCESS_UPDATE_TIME));

		// The counter is read twice, once for the test and once for the message. A value of 3
		// gives the warning "Update modules failed counter: 3", while 0 adds nothing.
		addWarningCondition(
				SettingsHelper.get(com.quanorix.commoncore.core.settings.SettingKey.UPDATE_MODULES_FAILED_COUNTER)
						.longValue() > 0,
				"Update modules failed counter: " + SettingsHelper
						.get(com.quanorix.commoncore.core.settings.SettingKey.UPDATE_MODULES_FAILED_COUNTER));

		addBreakLine();

		// Both branches log a "Scheduled scan active" line. This branch logs false;
		// logScheduledScan logs true along with the schedule in its own group.
		if (SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_ACTIVE_SCHEDULED_SCAN)) {
			logScheduledScan();
		} else {
			addLog("Scheduled scan active: %s", false);
		}
	}

	public final void logScheduledScan() {
		addGroup("Antivirus - Scheduled scan");
		addLog("Scheduled scan active: %s", true);
		final ScheduledScanItem scheduledScan = SettingsHelper.get(AntivirusSettingKey.SCHEDULED_SCAN);
		// When no schedule is stored, only the active line is written.
		if (scheduledScan != null) {
			addLog("Days : %s", scheduledScan.getDays());
			// Minutes after midnight are split into hours and minutes without zero padding. For
			// example, 545 gives 545 / 60 = 9 and 545 % 60 = 5, printed as "9:5".
			addLog("Time : %s", scheduledScan.getTimeInMinutesAfterMidnight() / 60 + ":" + scheduledScan
					.getTimeInMinutesAfterMidnight() % 60);
		}
	}

	public final void logApplicationControl() {
		addGroup("Application control");
		addLog("Application control enabled: %s",
				SettingsHelper.get(com.quanorix.appcontrolcore.core.settings.SettingKey.APP_CONTROL_BLOCKING_ACTIVE));
		// The blocking rules group has four sub-lists, each headed by a label and closed by a
		// break line. An empty list leaves just the label and the break.
		addGroup("Application control - Blocking rules");
		addLog("Name");
		for (NameRule nameRule : m_nameRules) {
			addLog("%s type: %s", nameRule.getApplicationId(), nameRule.getType());
		}
		addBreakLine();

		addLog("Category");
		for (CategoryRule categoryRule : m_categoryRules) {
			// Category rules print the enum constant name, while permission rules print
			// getCategory() through %s.
			addLog("%s", categoryRule.getCategory().name());
		}
		addBreakLine();

		addLog("Permissions");
		for (PermissionRule permissionRule : m_permissionRules) {
			addLog("%s", permissionRule.getCategory());
		}
		addBreakLine();

		addLog("Exceptions");
		for (ExceptionRule exceptionRule : m_exceptionRules) {
			addLog("%s", exceptionRule.getApplicationId());
		}
		addBreakLine();

		addLog("Block unknown sources: %s",
				SettingsHelper.get(com.quanorix.appcontrolcore.core.settings.SettingKey.APP_CONTROL_BLOCK_UNKNOWN_SOURCES));
		// The same setting is read again to decide whether to list the unknown-source apps
		// gathered in prepareData.
		if (SettingsHelper.get(com.quanorix.appcontrolcore.core.settings.SettingKey.APP_CONTROL_BLOCK_UNKNOWN_SOURCES)) {
			for (InstalledApplication installApp : m_installedApplications) {
				addLog("%s", installApp.getApplicationName());
			}
		}
	}

	public final void logDeviceSecurity() {
		addGroup("Device security");
		addLog("Screen lock policy: %s",
				SettingsHelper.get(com.quanorix.devicemanagementcore.core.settings.SettingKey.PASSWORD_POLICY_IS_ACTIVE));
		// Prints the last device-audit-active event value rather than a setting.
		addLog("Device settings policy: %s", m_quavaVikChanged);
		addLog("Restrict camera usage: %s",
				SettingsHelper.get(com.quanorix.devicemanagementcore.core.settings.SettingKey.CAMERA_USAGE_RESTRICTION_IS_ACTIVE));
		// Password policy details are logged only while the screen lock policy setting is on. Each
		// line pairs an is-active flag with the value it enables.
		if (SettingsHelper.get(com.quanorix.devicemanagementcore.core.settings.SettingKey.PASSWORD_POLICY_IS_ACTIVE)) {
			addGroup("Password policy");
			addLog("Password min length: %s",
					SettingsHelper.get(com.quanorix.devicemanagementcore.core.settings.SettingKey.PASSWORD_POLICY_MIN_LENGTH));
			addLog("Security level: %s",
					SettingsHelper.get(com.quanorix.devicemanagementcore.core.settings.SettingKey.PASSWORD_POLICY_SECURITY_LEVEL));
			addLog("Data protection enabled: %s - Erase data after failed attempts: %s",
					SettingsHelper.get(com.quanorix.devicemanagementcore.core.settings.SettingKey
							.PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE_IS_ACTIVE),
					SettingsHelper.get(com.quanorix.devicemanagementcore.core.settings.SettingKey
							.PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE));
			addLog("Password expiration enabled: %s - Password expire after: %s",
					SettingsHelper.get(com.quanorix.devicemanagementcore.core.settings.SettingKey
							.PASSWORD_POLICY_MAX_PASSWORD_AGE_IS_ACTIVE),
					SettingsHelper.get(com.quanorix.devicemanagementcore.core.settings.SettingKey
							.PASSWORD_POLICY_MAX_PASSWORD_AGE));
			addLog("Device auto lock enabled: %s - Device auto lock timeout: %s",
					SettingsHelper.get(com.quanorix.devicemanagementcore.core.settings.SettingKey
							.PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT_IS_ACTIVE),
					SettingsHelper.get(com.quanorix.devicemanagementcore.core.settings.SettingKey
							.PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT));

		}

		// A null m_quavaVikChanged throws here when the Boolean is unboxed.
		if (m_quavaVikChanged) {
			addGroup("Device settings policy");
			// Each feature from the helper is logged with its localized name and whether its
			// handler is active.
			QuavaVikUIFeatureBase[] features = QuavaVikFeatureHelper.instance().getFeatures();
			for (AuditUIFeatureBase auditItem : features) {
				// Every feature's getFeature() must be a QuavaVikFeature, or the cast throws.
				addLog("%s: %s", GuiResources.getString(auditItem.getStringId()),
						((QuavaVikFeature)auditItem.getFeature()).getHandler().isActive());
			}
		}
	}

	public final void logUserRestrictions() {
		addGroup("User restrictions");
		// Iterates every UserRestriction constant and logs its string key next to the current
		// value of its setting.
		for (UserRestriction restriction : UserRestriction.values()) {
			addLog("%s : %s", restriction.getStringKey(), SettingsHelper.get(restriction.getSettingKey()));
		}
	}

}
