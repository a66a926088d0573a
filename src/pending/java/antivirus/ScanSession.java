/*
 * Holds the state of one on-demand scan: its config, its ScanReport, a running progress object and
 * the coordinator doing the work. ScanController creates one per scan and starts it through
 * endScan. It then feeds progress through applyProgress and updateCount, and may cancel the
 * session or force a finish when the coordinator is stuck.
 */
package antivirus;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import app.scan2.ScanCoordinator;
import app.scan7.ScanConfig;
import app.scan7.ScanReason;
import app.scan7.ScanReport;
import app.antivirus.settings.DetectionSettingsStore;
import app.settings5.DetectionSettingsState;
import app.viewmodel.ViewModelFactoryDelegate;
import com.quanorix.antiviruscore.debugmonitors.OnDemandVirusScanDebugMonitor;

import java.util.List;

/**
 * Class thad tracks current scan progress.
 * Also controls current scanner and stops it when required.
 */
public class ScanSession implements ViewModelFactoryDelegate {
    public final ScanConfig request;
    public final ScanReport report;
    public final app.scan7.ScanSession progress;
    public final ScanCoordinator scanController;
    /**
     * Set once cancel runs, so the coordinator is cancelled only once.
     */
    public boolean cancelled;

    public ScanSession(ScanConfig request, ScanCoordinator scanController) {
        this.request = request;
        report = new ScanReport(request);

        // The report starts with the skip flags from the current detection settings; later changes
        // arrive through setFlags.
        DetectionSettingsState settings =
                ((DetectionSettingsStore) getViewModel(DetectionSettingsStore.class)).buildState();
        report.setSkipKinds(settings.isSkipKindB(), settings.isSkipKindA());

        progress = new app.scan7.ScanSession();
        this.scanController = scanController;
    }

    public void cancel(ScanReason reason) {
        if (!cancelled) {
            // The report is marked finished before the coordinator is cancelled, and only the
            // first call does either.
            report.markFinished();
            scanController.cancel(reason);
            cancelled = true;
        }
    }

    /**
     * Finishes the scan forcibly even if is scanning is still in progress. Used when scan gets "stuck".
     */
    public void finish() {
        Logger.asType(Type.VERBOSE).set(OnDemandVirusScanDebugMonitor.class).log("Forced scan finish");
        // Only asks the coordinator to mark itself finished, after logging a verbose entry.
        scanController.markFinished();
    }

    /**
     * Creates a copy of the current scan progress.
     * @return Current copy of scan progress
     */
    public app.scan7.ScanSession snapshotProgress() {
        app.scan7.ScanSession copy = new app.scan7.ScanSession();
        // The copy takes its threat list from the report's visible threats rather than from the
        // progress object, along with the progress info, timestamp, origin and count.
        copy.update(
                progress.getInfo(), progress.getTimestamp(), false, report.getVisibleThreats(),
                progress.getOrigin());
        copy.setCount(progress.getCount());
        return copy;
        }

    public ScanReport getReport() {
        return report;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean canFinish() {
        return scanController.isStuck();
    }

    public boolean isSilent() {
        return request.getSilent();
    }

    public void updateCount(int count) {
        // The report's start comes from the coordinator's elapsed time and its progress from the
        // given count.
        report.setStartAndProgress(scanController.elapsedTime(), count);
    }

    public void setFlags(boolean skipA, boolean skipB) {
        report.setSkipKinds(skipA, skipB);
    }

    public void endScan() {
        scanController.start();
    }

    public void applyProgress(app.scan7.ScanSession session) {
        List threats = session.getThreats();
        // The report merges the new threats and returns a list, which is then stored in the
        // progress object.
        List removed = report.addThreats(threats);
        progress.update(session.getInfo(), session.getTimestamp(), false, removed, session.getOrigin());
        // The count comes from the incoming info, while the report's progress uses the level of
        // the updated progress object.
        progress.setCount(session.getInfo().getCount());
        report.setStartAndProgress(progress.getTimestamp(), progress.getLevel());
    }
}
