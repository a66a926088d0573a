/*
 * Tracks the user-visible on-demand scan and the notification for unresolved threats. Scan start
 * and finish events set the onDemandScanState and onDemandScanReportAvailable keys. The last
 * non-silent report is kept while progress is visible, and getUiStatus derives a status from 0 to
 * 3 from those keys and that report. onModulesInit subscribes to detection-settings changes and to
 * the ScanResultListener's stream of resolved threats. Both rewrite the kept report and then emit
 * a DetectionEvent on events. refreshNotification shows, updates or removes the THREATS_FOUND
 * dialog from the current unresolved threats whenever a scan starts or finishes or that list
 * changes.
 */
package antivirus;

import android.os.Bundle;

import app.alert.AlertLevel;
import app.antivirus.settings.DetectionSettingsStore;
import app.antivirus3.AntivirusEventKeys;
import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.AntivirusStateKeys;
import app.antivirus3.AntivirusUiRequestKeys;
import app.dialog.ArgumentDialog;
import app.dispatch2.TypedKey;
import app.modules.ModuleHandlers;
import app.scan7.ScanConfig;
import app.scan7.ScanReport;
import app.scan7.ScanResult2;
import app.scan7.ThreatName;
import app.settings5.DetectionState;
import app.ui4.ThreatUiHelper;
import app.viewmodel.ViewModelFactoryDelegate;

import com.quanorix.framework.commands.Handler;

import java.util.List;

public class OnDemandScanPresenter extends ModuleHandlers implements ViewModelFactoryDelegate, TypedKey {

    /**
     * Report of the last non-silent scan that finished while progress was visible. It is null when
     * there is none, once a new scan starts, or after clearLastReport.
     */
    public ScanReport lastReport = null;
    /**
     * Emits DetectionEvent values when detection-rule updates or resolved threats change the kept
     * report; getEvents exposes it.
     */
    public final io.reactivex.rxjava3.subjects.PublishSubject events = io.reactivex.rxjava3.subjects.PublishSubject.create();
    /**
     * Set only by the ODSCAN_SET_UI_PROGRESS_VISIBLE handler; a finishing scan's report is kept
     * only while this is true.
     */
    public boolean progressVisible;

    /**
     * Starts as an already-disposed placeholder, so onModulesDestroy and onModulesInit can dispose
     * it unconditionally before any real subscription exists.
     */
    public io.reactivex.rxjava3.disposables.Disposable subscription = io.reactivex.rxjava3.disposables.Disposable.disposed();

    public final ArgumentDialog threatNotification = new ArgumentDialog("THREATS_FOUND");

    @Override
    public Class getTargetClass() {
        return OnDemandScanPresenter.class;
    }

    @Override
    public void onModulesDestroy() {
        subscription.dispose();
        super.onModulesDestroy();
    }

    @Override
    public void onModulesInit() {
        super.onModulesInit();
        DetectionSettingsStore settings = (DetectionSettingsStore) getModule(DetectionSettingsStore.class);
        // Disposing the previous subscriptions first keeps a repeated init from leaving two live
        // listeners on each stream.
        subscription.dispose();
        io.reactivex.rxjava3.disposables.Disposable rulesSubscription = settings.observeState().subscribe(given -> onDetectionRulesChanged((DetectionState) given));

        ScanResultListener scanResults = (ScanResultListener) getInstance(ScanResultListener.class);
        // Both subscriptions are held in one composite, so the single dispose in onModulesDestroy
        // ends them together.
        subscription = new io.reactivex.rxjava3.disposables.CompositeDisposable(rulesSubscription,
                scanResults.getScanDetails().subscribe(given -> handleResolvedThreats((List<ScanResult2>) given)));
    }

    public io.reactivex.rxjava3.core.Observable getEvents() {
        return events;
    }

    // 1 while scanning (2 when paused), 3 when a report is available, otherwise 0
    @Handler(declaredIn = AntivirusUiRequestKeys.class, key = "ODSCAN_GET_UI_STATUS")
    public Integer getUiStatus() {
        int retVal = -1;
        // Only a non-silent running scan counts as scanning; a silent one falls through to the
        // report check, so the UI sees 3 or 0.
        if (getUpdateSettings().get(AntivirusRequestKeys.odScanInProgress).getValue() && !getUpdateSettings().get(AntivirusRequestKeys.runningScanReport).getValue().getSilent()) {
            retVal = getUpdateSettings().get(AntivirusRequestKeys.odScanPaused).getValue()
                    ? 2 : 1;
        }
        // The scan states are checked first. A paused non-silent scan gives 2 even if a report is
        // kept, and no scan with lastReport set gives 3.
        if (retVal == -1 && hasReport()) retVal = 3;
        if (retVal == -1) retVal = 0;
        return retVal;
    }

    @Handler(declaredIn = AntivirusStateKeys.class, key = "ANTIVIRUS_UNRESOLVED_THREATS_CHANGED")
    private void onUnresolvedThreatsChanged(final List<ScanResult2> list) {
        // The passed list is not read; refreshNotification fetches the current list again through
        // the request key.
        refreshNotification();
    }

    /**
     * Maps the highest severity found: SCAN_CRITICAL gives SECURITY_RISK, SCAN_WARNING gives
     * ATTENTION, anything else gives INFORMATION.
     */
    public final AlertLevel computePriority(List<ScanResult2> unresolvedThreats) {
        AlertLevel retVal = AlertLevel.INFORMATION;
        ThreatName.ThreatSeverity level = ThreatUiHelper.getHighestLevel(unresolvedThreats);
        if (level == ThreatName.ThreatSeverity.SCAN_CRITICAL) {
            retVal = AlertLevel.SECURITY_RISK;
        } else if (level == ThreatName.ThreatSeverity.SCAN_WARNING) {
            retVal = AlertLevel.ATTENTION;
        }
        return retVal;
    }

    @Handler(declaredIn = AntivirusUiRequestKeys.class, key = "ANTIVIRUS_GET_UNRESOLVED_SCAN_REPORT")
    public ScanReport getUnresolvedScanReport() {
        return lastReport;
    }

    @Handler(declaredIn = AntivirusEventKeys.class, key = "ON_DEMAND_SCAN_FINISHED")
    public void onOnDemandScanFinished(ScanReport report) {
        // The scan-state flag is cleared for every finished scan, silent or not. The report is
        // kept only when it is non-silent and the progress UI is visible.
        getUpdateSettings().set(AntivirusStateKeys.onDemandScanState, false);

        if (!report.getSilent() && progressVisible) {
            lastReport = report;
            getUpdateSettings().set(AntivirusStateKeys.onDemandScanReportAvailable, true);
        }
        refreshNotification();
    }

    @Handler(declaredIn = AntivirusEventKeys.class, key = "ON_DEMAND_SCAN_STARTED")
    public void onOnDemandScanStarted(final ScanConfig scanConfig) {
        // Clearing the old report first stops getUiStatus from returning 3 for it; the state flag
        // is raised only for non-silent scans.
        lastReport = null;
        getUpdateSettings().set(AntivirusStateKeys.onDemandScanState, !scanConfig.getSilent());
        getUpdateSettings().set(AntivirusStateKeys.onDemandScanReportAvailable, false);
        refreshNotification();
    }

    @Handler(declaredIn = AntivirusUiRequestKeys.class, key = "ODSCAN_SET_UI_PROGRESS_VISIBLE")
    public void setProgressVisible(boolean visible) {
        progressVisible = visible;
    }

    public final boolean hasReport() {
        return lastReport != null;
    }

    @Handler(declaredIn = AntivirusUiRequestKeys.class, key = "ANTIVIRUS_ODSCAN_CLEAR_LAST_REPORT")
    public void clearLastReport() {
        lastReport = null;
        getUpdateSettings().set(AntivirusStateKeys.onDemandScanReportAvailable, false);
    }

    public void onDetectionRulesChanged(final DetectionState settings) {
        if (lastReport != null) {
            // Applies the new unwanted and unsafe switches to the kept report before telling
            // listeners. With no report, nothing is emitted.
            lastReport.setSkipKinds(settings.isUnwantedEnabled(), settings.isUnsafeEnabled());
            events.onNext(DetectionEvent.DETECTION_RULES_CHANGED);
        }
        getUpdateSettings().get(AntivirusRequestKeys.loadUnresolvedThreatsAsync);
    }

    public final void handleResolvedThreats(final List<ScanResult2> resolvedThreats) {
        // A null list is ignored. Otherwise the report's matching threats take the resolved
        // entries' index before THREATS_RESOLVED is emitted, so listeners see the updated report.
        if (resolvedThreats != null) {
            updateReportThreats(resolvedThreats);
            events.onNext(DetectionEvent.THREATS_RESOLVED);
        }
    }

    public final void updateReportThreats(final List<ScanResult2> resolvedApplications) {
        // Each visible threat takes the index of the first resolved entry it matches by sameAs,
        // and unmatched threats keep theirs. The cost is visible threats times resolved entries.
        if (lastReport == null) return;

        for (final ScanResult2 details : lastReport.getVisibleThreats()) {
            for (final ScanResult2 unresolvedThreatDetails : resolvedApplications) {
                if (details.sameAs(unresolvedThreatDetails)) {
                    details.setIndex(unresolvedThreatDetails.getIndex());
                    break;
                }
            }
        }
    }

    public final void refreshNotification() {
        final List<ScanResult2> currentUnresolvedThreats = getUpdateSettings().get(AntivirusRequestKeys.currentUnresolvedThreats).getValue();
        // isScanInProgress is true for status 1 or 2, so the dialog is destroyed while a visible
        // scan runs or is paused and comes back once the scan ends.
        final boolean isScanInProgress = (getUiStatus() != 0 && getUiStatus() != 3);
        // Example: three unresolved threats with status 3 give a dialog with ISSUES_COUNT 3, while
        // a null or empty list destroys the dialog.
        if (currentUnresolvedThreats != null && currentUnresolvedThreats.size() > 0 && !isScanInProgress) {
            final Bundle data = new Bundle();
            data.putInt("ISSUES_COUNT", currentUnresolvedThreats.size());
            data.putBoolean("CONTAINS_DETECTIONS", ThreatUiHelper.hasThreats(currentUnresolvedThreats));
            threatNotification.addArguments(data);

            // Priority is recomputed on each refresh, and an already active dialog is updated in
            // place rather than created again.
            threatNotification.setCallback(computePriority(currentUnresolvedThreats));
            if (threatNotification.isActive())
                threatNotification.update();
            else
                threatNotification.create();
        } else {
            threatNotification.destroy();
        }
    }
}
