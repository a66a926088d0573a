/*
 * Starts each kind of antivirus scan: first, manual, scheduled, remote, and a silent rescan of
 * stored threats. Each one builds a ScanConfig and sends it as an odScanStart request, whose
 * Boolean reply says whether the scan was accepted. The first scan runs after the startup wizard.
 * While the updater is busy it is deferred through scanPending and retried when
 * MODULES_UPDATE_FINISHED arrives; that event otherwise triggers the silent rescan. Scheduled-scan
 * settings are read and written in the value store under AntivirusSettings keys.
 */
package antivirus;

import app.antivirus.AntivirusSettings;
import app.antivirus3.AntivirusEventKeys;
import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.ScanRequestFactory;
import app.config6.AppEventKeys;
import app.config6.CommandKeys;
import app.dispatch2.TypedKey;
import com.quanorix.framework.commands.Command;
import app.files2.Entry;
import app.phone.apps.PhoneAppInspector;
import app.scan7.ScanConfig;
import app.scan7.ScanReport;
import app.scan7.ScanResult2;
import app.scan7.ScanSchedule;
import app.scan8.ScanTask;

import com.quanorix.framework.commands.Handler;

import featuremodules.BaseModule;

import java.util.ArrayList;
import java.util.List;

import state.StatusCode;

public class ScheduledScanController extends BaseModule implements TypedKey {

    /**
     * Set when the first scan had to wait for an update. It is cleared only once runFirstScan is
     * accepted, so a rejected start is retried on the next update-finished event.
     */
    public boolean scanPending;

    private boolean runScan(ScanConfig builder) {
        // The reply is unboxed from Boolean. False means the scan was not started, which
        // onScheduledScan and onModulesUpdated act on.
        return (Boolean) getSettingsManager().sendRequest(AntivirusRequestKeys.odScanStart, builder).getValue();
    }

    @Override
    public Class getTargetClass() {
        return ScheduledScanController.class;
    }

    /**
     * The value of scannerLevelAutomaticScans is used as the depth of scheduled scans.
     */
    public int getScanInterval() {
        return getValueStore().get(AntivirusSettings.scannerLevelAutomaticScans);
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_GET_SCHEDULED_SCAN_CONFIG")
    public ScanSchedule getScheduledScanConfig() {
        return getValueStore().get(AntivirusSettings.scheduledScan);
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_IS_SCHEDULED_SCAN_ENABLED")
    public boolean isScheduledScanEnabled() {
        return getValueStore().get(AntivirusSettings.activeScheduledScan);
    }

    @Handler(declaredIn = AppEventKeys.class, key = "AFTER_STARTUP_WIZARD_COMPLETED")
    public void onStartupWizardCompleted() {
        checkFirstScan();
    }

    @Handler(declaredIn = AntivirusEventKeys.class, key = "MODULES_UPDATE_FINISHED")
    public void onModulesUpdated(StatusCode res) {
        // Example: an update finishing with scanPending true and runScan returning false leaves
        // scanPending true and starts no rescan for this event.
        if (scanPending) {
            if (runFirstScan())
                scanPending = false;
        }
        else
            startOnAccessScan();
    }

    /**
     * Silently rescans the entries of the stored threats with the on-access filter
     */
    public final void startOnAccessScan() {
        // Builds rescan requests from the stored threats. Threats whose display model is null are
        // left out, and with none left no scan is sent.
        final ScanResultStore scanResultStore = (ScanResultStore) getModule(ScanResultStore.class);
        final List<ScanResult2> threats = scanResultStore.snapshot();
        final List<Entry> entries = new ArrayList<>();
        for (ScanResult2 details : threats) {
            final Entry entry = details.toDisplayModel(new PhoneAppInspector(getApplicationContext()));
            final boolean needsScan = entry != null;
            if (needsScan) {
                entries.add(entry);
            }
        }
        if (entries.size() > 0) {
            final ScanRequestFactory builder = new ScanRequestFactory();
            // Silent, so OnDemandScanPresenter neither raises its scan-state flag nor keeps the
            // report. The on-access category filter applies to the rescanned entries.
            final ScanConfig scanConfig = ScanConfig.builder()
                    .setScanType(ScanReport.ScanTypeDirect.SCHEDULED)
                    .setSilent(true)
                    .setCleanable(true)
                    .setEntries(builder.rescanRequests(entries))
                    .setFilter(builder.categoryConfig(ScanRequestFactory.ScanCategory.ON_ACCESS))
                    .build();
            runScan(scanConfig);
        }
    }

    /**
     * Starts the first scan, or defers it while an update is in progress
     */
    public final void checkFirstScan() {
        // While the updater runs, the scan is only marked pending for onModulesUpdated. Otherwise
        // runFirstScan's result is ignored, so a rejected first scan here is not retried.
        if(getSettingsManager().get(CommandKeys.updaterIsUpdateInProgress).getValue()) scanPending = true;
        else runFirstScan();
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_SET_SCHEDULED_SCAN_CONFIG")
    public void setScheduledScanConfig(final ScanSchedule scheduledScanConfiguration) {
        getValueStore().set(AntivirusSettings.scheduledScan, scheduledScanConfiguration);
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_ENABLE_SCHEDULED_SCAN")
    public void setScheduledScanEnabled(boolean enabled) {
        getValueStore().set(AntivirusSettings.activeScheduledScan, enabled);
    }

    public boolean runFirstScan() {
        // First scans use a fixed depth of 2 instead of the user's scanner level.
        final ScanConfig scanConfig = ScanConfig.builder()
                .setScanType(ScanReport.ScanTypeDirect.FIRST_SCAN)
                .setDepth(2)
                .build();
        return runScan(scanConfig);
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_ODSCAN_START_MANUAL")
    public void startManualScan() {
        // Manual scans take their depth from the scannerLevel setting.
        final ScanConfig scanConfig = ScanConfig.builder()
                .setScanType(ScanReport.ScanTypeDirect.ON_DEMAND)
                .setDepth(getValueStore().get(AntivirusSettings.scannerLevel))
                .build();
        runScan(scanConfig);
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "ANTIVIRUS_START_REMOTE_SCAN")
    public void startRemoteScan(final ScanConfig scanConfig) {
        // The caller's config is forwarded unchanged and the accept flag is discarded.
        runScan(scanConfig);
    }

    @Handler(declaredIn = AntivirusEventKeys.class, key = "ANTIVIRUS_SCHEDULED_ODSCAN")
    public void onScheduledScan(Command msg) {
        final ScanConfig scanConfig = ScanConfig.builder()
                .setScanType(ScanReport.ScanTypeDirect.SCHEDULED)
                .setDepth(getScanInterval())
                .build();
        // A rejected scheduled scan is written to the scan log as failed because another scan is
        // running; an accepted one logs nothing here.
        final boolean scanRequested = runScan(scanConfig);
        if (!scanRequested) {
            getSettingsManager().sendRequest(AntivirusRequestKeys.scanLogNewRecord, new ScanTask(ScanTask.ScanDescriptor.FAILED_ANOTHER_SCAN_IN_PROGRESS));
        }
    }
}
