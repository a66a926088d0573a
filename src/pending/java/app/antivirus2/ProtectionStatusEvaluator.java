/*
 * Computes one tray status from the latest antivirus event data and publishes it to the tile and
 * the main page. It runs on the REEVALUATE_STATUS key, after permission register updates, and on
 * each granted-state change of the web feature subscribed in onInitialize. Branches are tried in a
 * fixed priority order: running scan, disabled protection, outdated database, unresolved threats,
 * then storage permissions, and the first match decides.
 */
package app.antivirus2;

import android.os.Build;

import app.antivirus.ProtectionLevel;
import app.antivirus.ProtectionLevelStore;

import app.antivirus.status.SecurityStatusController;

import app.antivirus.ui.StoragePermissions;

import app.antivirus3.AntivirusEventKeys;
import app.antivirus3.AntivirusStateKeys;

import app.apps2.PermissionChecker;

import app.config6.TrayStatus;

import app.permission8.PermissionNotificationSettings;

import app.permissions3.WebFeature;

import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.commands.CommandHelper;

import permissions.PermissionEvents;

public class ProtectionStatusEvaluator extends SecurityStatusController {


    public ProtectionStatusEvaluator() {
    }

    @Override
    public void onInitialize() {
        super.onInitialize();
        // The subscription is made only if the feature is available at initialization; it is not
        // added later if availability changes.
        if (this.getProtectionModule().isAvailable()) {
            this.getProtectionModule().grantedChanges().subscribe(value -> ProtectionStatusEvaluator.this.onSettingChanged((Boolean) value));
        }

    }

    @Override
    @Handler(
            declaredIn = AntivirusStateKeys.class,
            key = "REEVALUATE_STATUS"
    )
    public void reevaluateStatus() {
        TrayStatus status = TrayStatus.NORMAL;
        // A running on-demand scan outranks every other check, so a scan with SECURITY_RISK
        // threats reports BACKGROUND_PROGRESS_SECURITY_RISK, not plain SECURITY_RISK.
        if ((Boolean) CommandHelper.getLastEventData(AntivirusStateKeys.onDemandScanState)) {
            if (((Boolean) CommandHelper.getLastEventData(AntivirusEventKeys.unresolvedThreatsFound))) {
                // Threat levels other than ATTENTION_REQUIRED and SECURITY_RISK fall back to plain
                // BACKGROUND_PROGRESS.
                switch (getThreatLevel()) {
                    case ATTENTION_REQUIRED:
                        status = TrayStatus.BACKGROUND_PROGRESS_ATTENTION_REQUIRED;
                        break;
                    case SECURITY_RISK:
                        status = TrayStatus.BACKGROUND_PROGRESS_SECURITY_RISK;
                        break;
                    default:
                        status = TrayStatus.BACKGROUND_PROGRESS;
                        break;
                }
            } else {
                status = TrayStatus.BACKGROUND_PROGRESS;
            }
        } else if (!((Boolean) CommandHelper.getLastEventData(AntivirusEventKeys.realtimeProtectionActiveChanged)) || this.isTemporarilyDisabled() || ((ProtectionLevelStore) getFeature(ProtectionLevelStore.class)).loadLevel() == ProtectionLevel.DISABLED) {
            status = TrayStatus.SECURITY_RISK;
        } else if (((Boolean) CommandHelper.getLastEventData(AntivirusEventKeys.databaseOutOfDate))) {
            // An outdated database takes the controller's default status and skips the threat and
            // storage checks below.
            status = this.getDefaultStatus();
        } else if (((Boolean) CommandHelper.getLastEventData(AntivirusEventKeys.unresolvedThreatsFound))) {
            // NORMAL keeps the initial NORMAL status; every other level besides SECURITY_RISK maps
            // to ATTENTION_REQUIRED.
            switch (getThreatLevel()) {
                case SECURITY_RISK:
                    status = TrayStatus.SECURITY_RISK;
                    break;
                case NORMAL:
                    break;
                default:
                    status = TrayStatus.ATTENTION_REQUIRED;
                    break;
            }
        } else if (!((PermissionChecker) getFeature(PermissionChecker.class)).hasPermissionsFrom(StoragePermissions.readExternalStorage)) {
            status = TrayStatus.SECURITY_RISK;
        } else if (this.needsStoragePermission()) {
            status = TrayStatus.SECURITY_RISK;
        }

        CommandHelper.fireEvent(AntivirusStateKeys.tileStatusChanged3, status);
        // The tile receives the status itself, while the main page receives only its level.
        CommandHelper.fireEvent(AntivirusStateKeys.pageMainStatusChanged, status.getLevel());
    }

    public final WebFeature getProtectionModule() {
        return (WebFeature) this.getFeature(WebFeature.class);
    }

    public final boolean needsStoragePermission() {
        // True only when the web feature is available but not granted and the manage-storage check
        // passes.
        return this.getProtectionModule().isAvailable() && !this.getProtectionModule().isGranted() && this.hasManageStoragePermission();
    }

    public final boolean hasManageStoragePermission() {
        // Below API level 30 this is false without querying the notification settings.
        return Build.VERSION.SDK_INT >= 30 && ((PermissionNotificationSettings) getDependency(PermissionNotificationSettings.class)).isNotificationEnabled("android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    @Handler(
            declaredIn = PermissionEvents.class,
            key = "PERMISSION_REGISTER_UPDATED"
    )
    public void onPermissionRegisterUpdated() {
        this.reevaluateStatus();
    }

    private void onSettingChanged(Boolean ignored) {
        // The new value is ignored; the re-evaluation reads the feature state itself.
        this.reevaluateStatus();
    }
}
