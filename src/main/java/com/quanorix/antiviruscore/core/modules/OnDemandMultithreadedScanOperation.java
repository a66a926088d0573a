/*
 * Tracks one on-demand scan run: the scan request, the report being built, a progress object for
 * the user interface, a cancel flag, the scanner and a health tracker. startScan, updateProgress,
 * cancelScan and scanFinished each tell the health tracker first and only then act on the scanner
 * or report, so the health checks see every stage of the run. Each progress refresh adds the new
 * threats to the report and puts only those the report returns for notifying into the progress
 * info. getProgressInfoForSend hands out a copy of that info and then clears its threats, while
 * getFullScanProgress rebuilds progress with every reported threat.
 */
package com.quanorix.antiviruscore.core.modules;

import android.content.Context;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.ScanData;
import com.quanorix.antiviruscore.common.entities.ScanProgressInfo;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antiviruscore.scanner.MultithreadedScanner;
import com.quanorix.antiviruscore.scanner.ProgressRefreshDataSnapshot;
import com.quanorix.antiviruscore.scanner.ScanInfo;
import com.quanorix.framework.components.IComponent;
import com.quanorix.framework.environment.IEnvironment;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.environment.IProvider;
import com.quanorix.framework.modules.IDirectAccessModule;

import java.util.List;

public class OnDemandMultithreadedScanOperation implements IEnvironmentInjector {
    public ScanData m_scanData;
    public ScanReport m_report;
    public ScanProgressInfo m_progressInfo; // DTO object used to send progress to UI
    public boolean m_cancelled; // true if scan is cancelled or cancel is requested.
    public MultithreadedScanner m_multithreadedScanner;
    public OnDemandScanOperationHealth m_health = new OnDemandScanOperationHealth();


    public OnDemandMultithreadedScanOperation(ScanData scanData, MultithreadedScanner scanner) {
        m_scanData = scanData;

        m_report = new ScanReport(scanData);
		// The report takes its detection filters from the configuration at construction time, and
		// the lookup goes through the environment reached by the interface's default getComponent.
		final AntivirusConfiguration configuration = getComponent(AntivirusConfiguration.class);
        m_report.setReportDetections(configuration.isUnwantedDetectionsEnabled(), configuration.isUnsafeDetectionsEnabled());

        m_progressInfo = new ScanProgressInfo();

        m_multithreadedScanner = scanner;
    }

    public void cancelScan() {
        // The guard makes repeated cancel requests do nothing after the first, so health, report
        // and scanner are each told only once.
        if (!m_cancelled) {
            m_health.onScanOperationCancel();
            m_report.setCanceled();
            m_multithreadedScanner.cancel();
            // The flag is set only after the scanner has been asked to cancel, and isCancelled
            // reads it.
            m_cancelled = true;
        }
    }

    public void forceScanFinished() {
        m_multithreadedScanner.forceScanFinished();
    }

    public ScanProgressInfo getFullScanProgress() {
        ScanProgressInfo progressInfo = new ScanProgressInfo();

        // Unlike the per-refresh info, this snapshot carries the whole list of threats reported so
        // far, so a caller that asks mid-scan gets the full picture.
        progressInfo.update(m_progressInfo.getScanStatistics(),
                m_progressInfo.getRunningTime(),
                false,
                m_report.getReportedThreats(),
                m_progressInfo.getScanCommand());
        progressInfo.setOverallProgress(m_progressInfo.getOverallProgress());

        return progressInfo;
    }

    public ScanProgressInfo getProgressInfoForSend() {
        // The copy is taken before the threats are cleared, so the returned object keeps them and
        // the next send starts with no threats.
        ScanProgressInfo progressInfo = new ScanProgressInfo(m_progressInfo);
        m_progressInfo.clearThreats();

        return progressInfo;
    }

    public ScanReport getReport() {
        return m_report;
    }

    public boolean isCancelled() {
        return m_cancelled;
    }

    public boolean isScanCancellingTimeout() {
        return m_health.isScanCancellingTimeout();
    }

    public boolean isScanFrozen() {
        return m_health.isScanFrozen();
    }

    public boolean isScanSilent() {
        return m_scanData.isSilent();
    }

    public void scanFinished(long elapsedTime, int scannedObjects) {
        m_health.onScanFinished(scannedObjects);
        m_report.updateScanStatistics(elapsedTime, scannedObjects);
    }

	public void setReportDetections(final boolean unwantedEnabled, final boolean unsafeEnabled) {
		m_report.setReportDetections(unwantedEnabled, unsafeEnabled);
	}

    public void startScan() {
        m_health.onStartScan();
        m_multithreadedScanner.start();
    }

    public void updateProgress(ProgressRefreshDataSnapshot progressRefreshViaJNIData) {
        m_health.onProgressRefresh(progressRefreshViaJNIData.getCurrentScanObject());

        List<FoundThreat> newThreats = progressRefreshViaJNIData.getNewThreats();
        // A null threat list counts as zero new threats here and is still handed to the report
        // below.
        int newThreatsCount = newThreats != null ? newThreats.size() : 0;
        ScanInfo itemsInfo = new ScanInfo();
        itemsInfo.update(0, progressRefreshViaJNIData.getScannedFiles(),
                0, newThreatsCount, progressRefreshViaJNIData.getCurrentScanObjectAsString());

        // Add just found threats to report and extract threats to be sent to user
        // interface, that
        // have to be notified about
        List<FoundThreat> threatsToNotify = m_report.addNewThreats(newThreats);

        // Update progress info, that will be used for sending notification to GUI
        m_progressInfo.update(itemsInfo,
                progressRefreshViaJNIData.getScanTime(),
                false,
                threatsToNotify,
                progressRefreshViaJNIData.getCurrentScanCommand());
        // The estimated progress from the snapshot becomes the overall progress that later sends
        // and full-progress requests copy.
        m_progressInfo.setOverallProgress(progressRefreshViaJNIData.getEstimatedProgress());
        // The report statistics follow the running time and scanned count just stored, so a report
        // read while the scan is still running already shows current numbers.
        m_report.updateScanStatistics(m_progressInfo.getRunningTime(), m_progressInfo.getScannedFiles());
    }

    /**
     * Each of these overrides just calls the interface's default method.
     */
    @Override
    public Context getApplicationContext() {
        return IEnvironmentInjector.super.getApplicationContext();
    }

    @Override
    public <T extends IComponent> T getComponent(Class<T> interfaceClass) {
        return IEnvironmentInjector.super.getComponent(interfaceClass);
    }

    @Override
    public IEnvironment getEnvironment() {
        return IEnvironmentInjector.super.getEnvironment();
    }

    @Override
    public <T extends IDirectAccessModule> T getModule(Class<T> interfaceClass) {
        return IEnvironmentInjector.super.getModule(interfaceClass);
    }

    @Override
    public <T extends IProvider> T getProvider(Class<T> interfaceClass) {
        return IEnvironmentInjector.super.getProvider(interfaceClass);
    }

}
