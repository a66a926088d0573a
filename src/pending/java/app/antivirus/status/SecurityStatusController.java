/*
 * Computes the overall security status for the tile and main page, plus a separate
 * realtime-settings severity, from the last data of several events, two update-server settings and
 * ProtectionLevelStore. onModulesInit hands this controller and a list of event keys to the update
 * settings, listens to both server settings, subscribes to protection level changes, then computes
 * both outputs once. A setting change or a level emission recomputes both outputs, while
 * REALTIME_PROTECTION_ACTIVE_CHANGED recomputes only the realtime severity. Both computations
 * reread their inputs each time and keep no state of their own.
 */
package app.antivirus.status;

import android.os.Build;

import app.antivirus.AntivirusSettings;
import app.antivirus.ProtectionLevel;
import app.antivirus.ProtectionLevelStore;
import app.antivirus.ui.StoragePermissions;
import app.antivirus3.AntivirusEventKeys;
import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.AntivirusStateKeys;
import app.apps2.PermissionChecker;
import app.config6.AppEventKeys;
import app.config6.NotificationSeverity;
import app.config6.TrayStatus;
import app.events3.EventKeys;
import app.modules.ModuleHandlers;
import app.permissions3.WebFeature;
import settings.SettingChange;
import settings.SettingKey;
import settings.SettingListener;
import settings.SettingsFacade;
import app.ui4.ThreatUiHelper;

import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.commands.CommandHelper;

import java.util.List;

public class SecurityStatusController extends ModuleHandlers implements SettingListener {
	public SecurityStatusController() {
		super();
	}

	@Override
	public void onModulesInit() {
		this.getUpdateSettings().postEvent(this, AppEventKeys.reevaluateStatus, AntivirusStateKeys.onDemandScanState, AntivirusEventKeys.unresolvedThreatsFound, AntivirusEventKeys.databaseOutOfDate, AntivirusEventKeys.realtimeProtectionActiveChanged, EventKeys.permissionGranted, AntivirusStateKeys.unresolvedThreatsChanged, AntivirusEventKeys.unresolvedThreatsFound, AppEventKeys.permissionsRefreshed);
		this.getCommonSettings().addListener(AntivirusSettings.dbUpdateServer, this);
		this.getCommonSettings().addListener(AntivirusSettings.updateMirror, this);
		((ProtectionLevelStore)this.getDependency(ProtectionLevelStore.class)).asObservable().doOnNext(level -> this.onModuleChanged((ProtectionLevel) level)).subscribe();
		// Computes both outputs once so they exist before any change arrives.
		this.reevaluateStatus();
		this.updateRealtimeStatus();
	}

	public TrayStatus getDefaultStatus() {
		return TrayStatus.SECURITY_RISK;
	}

	public NotificationSeverity getThreatLevel() {
		NotificationSeverity severity = NotificationSeverity.UNDEFINED;
		// A null threat list gives NORMAL; otherwise the severity comes from
		// ThreatUiHelper.getScanStatus.
		List threats = (List)this.getUpdateSettings().getEventHandle(AntivirusRequestKeys.currentUnresolvedThreats).get();
		if(threats != null) {
			return ThreatUiHelper.getScanStatus(threats);
		}

		return NotificationSeverity.NORMAL;
	}

	public boolean isTemporarilyDisabled() {
		// True only when dbUpdateServer is 2 and updateMirror is unset; with the server at 2 and a
		// mirror set, it is false. A null dbUpdateServer would throw NullPointerException here.
		return ((Integer)SettingsFacade.get(AntivirusSettings.dbUpdateServer)).equals(2) && SettingsFacade.get(AntivirusSettings.updateMirror) == null ? true : false;
	}

	public final void onModuleChanged(ProtectionLevel level) {
		// The emitted level is ignored; both methods reread it from the store.
		this.reevaluateStatus();
		this.updateRealtimeStatus();
	}

	@Handler(key = "REALTIME_PROTECTION_ACTIVE_CHANGED", declaredIn = AntivirusEventKeys.class)
	public void onRealtimeChanged(Boolean active) {
		this.updateRealtimeStatus();
	}

	@Override
	public void onChanged(SettingKey key, Object value, SettingChange change) {
		this.reevaluateStatus();
		this.updateRealtimeStatus();
	}

	public final void updateRealtimeStatus() {
		// NORMAL needs the last realtime event data to be exactly TRUE, so before any such event
		// (null) this reports SECURITY_RISK.
		CommandHelper.fireEvent(AntivirusStateKeys.settingsStatusChanged, Boolean.TRUE.equals(CommandHelper.getLastEventData(AntivirusEventKeys.realtimeProtectionActiveChanged)) && !this.isTemporarilyDisabled() && (((ProtectionLevelStore)this.getDependency(ProtectionLevelStore.class)).loadLevel() != ProtectionLevel.DISABLED) ? NotificationSeverity.NORMAL : NotificationSeverity.SECURITY_RISK);
	}

	@Handler(key = "REEVALUATE_STATUS", declaredIn = AntivirusStateKeys.class)
	public void reevaluateStatus() {
		TrayStatus status = TrayStatus.NORMAL;
		// Branches are checked in order and the first match wins. Here only an explicit FALSE
		// counts as a risk, so a missing realtime event falls through to the later checks.
		if(Boolean.FALSE.equals(CommandHelper.getLastEventData(AntivirusEventKeys.realtimeProtectionActiveChanged)) || this.isTemporarilyDisabled() || (((ProtectionLevelStore)this.getDependency(ProtectionLevelStore.class)).loadLevel() == ProtectionLevel.DISABLED)) {
			status = TrayStatus.SECURITY_RISK;
		}
		else if(Boolean.TRUE.equals(CommandHelper.getLastEventData(AntivirusEventKeys.databaseOutOfDate))) {
			// An out-of-date database gives getDefaultStatus, currently SECURITY_RISK.
			status = this.getDefaultStatus();
		}
		else if(Boolean.TRUE.equals(CommandHelper.getLastEventData(AntivirusEventKeys.unresolvedThreatsFound))) {
			// SECURITY_RISK maps to SECURITY_RISK, NORMAL keeps NORMAL, and any other severity,
			// UNDEFINED included, gives ATTENTION_REQUIRED.
			switch(this.getThreatLevel()) {
				case SECURITY_RISK: {
					status = TrayStatus.SECURITY_RISK;
					break;
				}
				case NORMAL: {
					break;
				}
				default: {
					status = TrayStatus.ATTENTION_REQUIRED;
					break;
				}
			}
		}
		// Storage access is checked through the permission before API 30 and through the feature from API 30 on.
		else if(Build.VERSION.SDK_INT < 30 && !((PermissionChecker)this.getDependency(PermissionChecker.class)).hasPermissionsFrom(StoragePermissions.readExternalStorage) || Build.VERSION.SDK_INT >= 30 && !((WebFeature)this.getDependency(WebFeature.class)).isGranted()) {
			// Reached only when none of the earlier risk, database or threat conditions applied.
			status = TrayStatus.SECURITY_RISK;
		}

		// The same status goes to the tile as a value and to the main page as its level.
		CommandHelper.fireEvent(AntivirusStateKeys.tileStatusChanged3, status);
		CommandHelper.fireEvent(AntivirusStateKeys.pageMainStatusChanged, status.getLevel());
	}
}
