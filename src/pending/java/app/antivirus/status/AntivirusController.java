/*
 * Turns antivirus events and state keys, delivered by key to the @Handler methods, into UI module
 * updates through the inherited invokeWithClass, invokeWithParams and invokeSingle calls, plus
 * toasts, dialogs and page navigation. onModulesInit seeds a starting state (scan not running, no
 * on-access state, read-external-storage posted as true) and then subscribes to
 * ProtectionLevelStore, so each emitted level is turned into a realtime-protection flag. A license
 * change to UNKNOWN resets the database, threat and scan indicators by calling the same handlers
 * directly with empty values.
 */
package app.antivirus.status;

import app.antivirus.ProtectionLevel;
import app.antivirus.ProtectionLevelStore;
import app.antivirus.ui.StoragePermissions;
import app.antivirus2.StringIds;
import app.antivirus3.AntivirusEventKeys;
import app.antivirus3.AntivirusStateKeys;
import app.antivirus3.AntivirusUiRequestKeys;
import app.config6.LicenseType2;
import app.dialog2.DetachedDialogLauncher;
import app.overlay.ActivityLauncher;
import app.scan7.ScanResult2;
import app.scanui.AntivirusMainModule;
import app.scanui.QuarantineModuleDescriptor;
import app.scanui.ScanProgressModule;
import app.scanui.ThreatDetailFragment;
import app.scanui.ThreatDetailFragment2;
import app.scanui.ThreatDetailsModule;
import app.scanui.ThreatStatusCard;
import app.security2.ActionDispatcher;
import app.support2.EventDispatcher;
import com.quanorix.utilities.StringUtils;
import app.usb.ToastPresenter;

import com.quanorix.commongui.gui.common.controllers.GuiModuleLookup;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.GuiNavigation;
import com.quanorix.framework.commands.Handler;

import java.util.Collections;
import java.util.List;

public class AntivirusController extends ActionDispatcher {
	public AntivirusController() {
		super();
	}

	private void onProtectionStateChanged(ProtectionLevel value) {
		// Any level other than DISABLED counts as active, so DISABLED gives false and, after the
		// negation below, sends true.
		this.onRealtimeProtectionChanged(value != ProtectionLevel.DISABLED ? Boolean.valueOf(true) : Boolean.valueOf(false));
	}

	@Handler(key = "REALTIME_PROTECTION_ACTIVE_CHANGED", declaredIn = AntivirusEventKeys.class)
	public void onRealtimeProtectionChanged(Boolean active) {
		// The flag is sent negated, so active true sends false with 17; a null argument would
		// throw NullPointerException on unboxing.
		this.invokeWithClass(AntivirusMainModule.class, 17, Boolean.valueOf(!active.booleanValue()));
	}

	@Handler(key = "ANTIVIRUS_UNRESOLVED_THREATS_CHANGED", declaredIn = AntivirusStateKeys.class)
	public void onUnresolvedThreatsChanged(List<ScanResult2> list) {
		// Sends true only for a non-empty list, so the EMPTY_LIST passed on a license reset sends
		// false; a null list throws NullPointerException.
		this.invokeWithClass(ThreatStatusCard.class, 3, list.size() > 0);
	}

	@Handler(key = "NO_THREATS_FOUND_IN_APK_BEFORE_INSTALL", declaredIn = AntivirusStateKeys.class)
	public void onNoThreatsInApk() {
		((ToastPresenter)this.getDependency(ToastPresenter.class)).showMessage(StringIds.noThreatsFoundInApk);
	}

	@Handler(key = "SHOW_SECURITY_ENHANCE_DETECTION_DIALOG", declaredIn = AntivirusUiRequestKeys.class)
	public void onSecurityEnhanceDialog() {
	}

	@Handler(key = "ON_SYSTEM_APP_REMOVE", declaredIn = AntivirusEventKeys.class)
	public void onSystemAppRemoved(ScanResult2 result) {
		// Shows the threat as a dialog, with arguments built from the result.
		ActivityLauncher.startDialog(ThreatDetailFragment.class, ThreatDetailFragment.createThreatArguments(result));
	}

	@Handler(key = "SHOW_VIRUS_INFO_DETAILS", declaredIn = AntivirusStateKeys.class)
	public void showVirusInfoDetails(ScanResult2 result) {
		// Opens the threat as a page inside the ANTIVIRUS module rather than as a dialog.
		ActivityLauncher.openPage(GuiModuleNavigationPath.create(GuiModuleLookup.ModuleId.ANTIVIRUS, new GuiNavigation.Entry(ThreatDetailFragment2.class, ThreatDetailFragment2.toThreatBundle(result))));
	}

	@Override
	public void onModulesInit() {
		// Seeds the scan indicators as idle before any event arrives; the null below takes the
		// invokeSingle branch of onAccessScanStateChanged.
		this.onDemandScanStateChanged(false);
		this.onAccessScanStateChanged(null);
		this.applyDefaults();
		((ProtectionLevelStore)this.getDependency(ProtectionLevelStore.class)).asObservable().doOnNext(level -> this.onProtectionStateChanged((ProtectionLevel) level)).subscribe();
	}

	@Handler(key = "LICENSE_TYPE_CHANGED", declaredIn = AntivirusEventKeys.class)
	public void onLicenseTypeChanged(LicenseType2 licenseType) {
		// Only UNKNOWN resets the indicators; other license types leave them as they are.
		if(licenseType == LicenseType2.UNKNOWN) {
			this.onDatabaseOutOfDate(false);
			this.onUnresolvedThreatsChanged(Collections.EMPTY_LIST);
			this.onDemandScanStateChanged(false);
			this.onAccessScanStateChanged(null);
		}
	}

	@Handler(key = "UI_DISPLAY_THREAT_FOUND", declaredIn = AntivirusEventKeys.class)
	public void onThreatFound(ScanResult2 result) {
		DetachedDialogLauncher.showDetachedDialog(result);
	}

	public final void applyDefaults() {
		EventDispatcher.postEvent(StoragePermissions.antivirusGroup, StoragePermissions.readExternalStorage, true);
	}

	@Handler(key = "DATABASE_OUT_OF_DATE", declaredIn = AntivirusEventKeys.class)
	public void onDatabaseOutOfDate(Boolean outOfDate) {
		// The value is passed through unchanged, null included.
		this.invokeWithClass(QuarantineModuleDescriptor.class, 8, outOfDate);
	}

	@Handler(key = "ON_ACCESS_SCAN_STATE_CHANGED", declaredIn = AntivirusEventKeys.class)
	public void onAccessScanStateChanged(String state) {
		// A null or empty state clears through invokeSingle(2); any other text is wrapped in a
		// ThreatDetailsModule and sent with 2.
		if(!StringUtils.isNullOrEmpty(state)) {
			ThreatDetailsModule details = new ThreatDetailsModule();
			details.showThreat(state);
			this.invokeWithParams(details, 2);
		}
		else {
			this.invokeSingle(2);
		}
	}

	@Handler(key = "ON_DEMAND_SCAN_STATE_CHANGED", declaredIn = AntivirusStateKeys.class)
	public void onDemandScanStateChanged(Boolean running) {
		this.invokeWithClass(ScanProgressModule.class, 1, running);
	}
}
