/*
 * Writes the antivirus section of a diagnostic report and sends related analytics. fill chains
 * entries onto the builder: plain settings, labels from ScanModeFormatter and the detection
 * settings store, and asynchronous values taken from injected dependencies. It then sends one
 * analytics event per ignored threat and adds the virus database entry. Reading the daily scan
 * average resets the stored counter, so each fill uses only the count gathered since the previous
 * read.
 */
package antivirus.status;

import app.antivirus.AntivirusSettings;
import app.antivirus.ProtectionLevel;
import app.antivirus.RealTimeProtectionSettings;
import antivirus.ScanInstallPresenter;
import app.antivirus.settings.DetectionSettingsStore;
import com.quanorix.commoncore.core.settings.SettingKey;
import app.guard.ComponentId;
import app.guard.ServerAddress;
import app.inject2.DependencyProvider;
import app.modules4.ModuleVersion;
import app.scan7.PersistedThreat;
import app.stats.ReportBuilder;
import app.stats.ReportProvider;
import app.time.TimeSource;
import app.usage.UsageSettings;
import com.quanorix.utilities.StringUtils;
import app.wizard.WizardLog;

import com.quanorix.commoncore.core.module.modules.updater.UpdaterModule;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Inject;

import quarantine.QuarantinePaths;

import com.quanorix.framework.settings.SettingsServiceModule;

import telemetry.AnalyticsEvent;

import java.util.List;

public class AntivirusStatusReport extends ReportProvider implements DependencyProvider {

    public final SettingsServiceModule settings;
    public final TimeSource clock;
    public final DetectionSettingsStore updateSource;
    public final ScanModeFormatter formatter;

    @Inject
    public AntivirusStatusReport(SettingsServiceModule settings, TimeSource clock,
            DetectionSettingsStore updateSource, ScanModeFormatter formatter) {
        this.settings = settings;
        this.clock = clock;
        this.updateSource = updateSource;
        this.formatter = formatter;
    }

    /**
     * Maps the stored update server type to a channel label. 1 gives "pre_release". 2 gives the
     * mirror address when a mirror with a non-empty address is stored. Any other value, and 2
     * without a usable mirror, gives "release".
     */
    private String getUpdateChannel() {
        int updateType = settings.get(AntivirusSettings.dbUpdateServer);
        String updateUrl;
        if (updateType == 1) {
            updateUrl = "pre_release";
        } else if (updateType == 2) {
            ServerAddress mirror = settings.get(AntivirusSettings.updateMirror);
            if (mirror != null && !StringUtils.isNullOrEmpty(mirror.getAddress())) {
                updateUrl = mirror.getAddress();
            } else {
                updateUrl = "release";
            }
        } else {
            updateUrl = "release";
        }

        // When the setting has never been stored, the label is kept but wrapped, e.g. "Not Set
        // (release)", so the report shows that a fallback was used.
        if (!settings.isSet(AntivirusSettings.dbUpdateServer)) {
            return StringUtils.format("%s (%s)", "Not Set", updateUrl);
        }

        return updateUrl;
    }

    @Override
    public void fill(ReportBuilder builder) {
        // Entries appear in the section in this order. getDailyAverageScans runs while the chain
        // is built and clears the scan counter as a side effect.
        builder.setSection("ANTIVIRUS")
                .addBooleanSetting("Real_time scan", AntivirusSettings.realTimeProtection)
                .addString("Real_time scan level", getScanLevel())
                .addPremiumBooleanSetting("Scheduled Scan",
                        AntivirusSettings.activeScheduledScan)
                .addPremiumBooleanSetting("On Charger Scan",
                        AntivirusSettings.scanWhileCharging)
                .addStringIfPremium("Scheduled Scan SL",
                        formatter.describe(AntivirusSettings.scannerLevelAutomaticScans))
                .addString("Detect Unsafe Apps",
                        updateSource.buildState().getUnsafeAppsDetection().name())
                .addString("Detect Unwanted Apps",
                        updateSource.buildState().getUnwantedAppsDetection().name())
                .addBooleanSetting("Live Grid Reputation System",
                        AntivirusSettings.liveGridReputationSystemEnabled)
                .addBooleanSetting("Live Grid Feedback System",
                        AntivirusSettings.liveGridFeedbackSystemEnabled)
                .addString("Scanner Level",
                        formatter.describe(AntivirusSettings.scannerLevel))
                .addFuture("Quarantine files int", QuarantinePaths.observeQuarantineFiles())
                .addCountSetting("Ignore rules int",
                        AntivirusSettings.ignoreThreatsList)
                .addFuture("Monitored directories", getMonitoredDirectories())
                .addString("Update Url", getUpdateChannel())
                .addInt("On Access scan daily average", getDailyAverageScans());

        // Both calls run after the chained entries, so the virus database entry follows the daily
        // average entry.
        reportIgnoredThreats();
        addVirusDbStatus(builder);
    }

    /**
     * Sends one analytics event per ignored threat, carrying its package id and threat id. A null
     * list sends nothing.
     */
    public final void reportIgnoredThreats() {
        List<PersistedThreat> ignoredThreats = settings.getListItems(AntivirusSettings.ignoreThreatsList);
        if (ignoredThreats != null) {
            for (PersistedThreat threat : ignoredThreats) {
                WizardLog.newPageLog()
                        .addParameter("packageId", threat.getId())
                        .addParameter("threat", threat.getThreatId())
                        .send(AnalyticsEvent.ANTIVIRUS_IGNORE_THREAT_PERIODIC_REPORT);
            }
        }
    }

    /**
     * Averages on-access scans per day since the last report time, or since the install date when
     * no report time is stored. Example: 300 files over 172,800,000 ms, which is two days of
     * 86,400,000 ms, gives round(300 / 2.0) = 150.
     */
    public final int getDailyAverageScans() {
        long now = clock.getCurrentTimeMillis();
        long since = settings.get(UsageSettings.lastReportTime);
        if (since == 0L) {
            since = settings.get(SettingKey.INSTALL_DATE);
        }
        long timeSince = now - since;
        int scanned = settings.get(AntivirusSettings.oasScannedFiles);
        // The counter is reset as soon as it is read, so the next call counts only files scanned
        // after this one.
        settings.write(AntivirusSettings.oasScannedFiles, 0);
        return (int) Math.round(scanned / ((double) timeSince / (double) 86400000));
    }

    /**
     * The result comes from the monitored folders of the ScanInstallPresenter dependency.
     */
    public final Single<List<String>> getMonitoredDirectories() {
        return observeDependency(ScanInstallPresenter.class)
                .A(scanInstallPresenter -> scanInstallPresenter.getMonitoredFolders());
    }

    /**
     * Converts the stored real-time protection level id to a ProtectionLevel and reports its enum
     * name.
     */
    public final String getScanLevel() {
        return ProtectionLevel
                .fromLevelId(settings.get(RealTimeProtectionSettings.realTimeProtectionLevel))
                .name();
    }

    /**
     * Adds one "Virus DB module" entry built from two separate UpdaterModule observations. The
     * first checks whether the scanner component version differs from ModuleVersion.UNKNOWN; the
     * second supplies that version's name.
     */
    public final void addVirusDbStatus(ReportBuilder builder) {
        builder.addFutureValue(
                observeDependency(UpdaterModule.class)
                        .A(updaterModule ->
                                ModuleVersion.UNKNOWN != updaterModule.getComponentVersion(ComponentId.SCANNER)), "Virus DB module",
                observeDependency(UpdaterModule.class)
                        .A(updaterModule ->
                                updaterModule.getComponentVersion(ComponentId.SCANNER).getVersionName()));
    }
}
