/*
 * Runs one worker of an antivirus scan of the type held in ScanData, forced to ON_SILENT for
 * silent scans. doWork waits for the scanner module, optionally takes a wake lock and builds a
 * NativeScanner. It then pulls ScanObject batches from a shared blocking queue until cancellation
 * is required. Each batch of apps or files goes to the native scanner, the reported threats are
 * deduplicated into FoundThreat records, and the batch size and those threats are pushed into the
 * ProgressRefreshData given to the constructor. m_scannerLock guards creating, terminating and
 * releasing m_scanner, and afterWork releases the wake lock.
 */
package com.quanorix.antiviruscore.core.tasks;

import android.os.SystemClock;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.ScanData;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antiviruscore.debugmonitors.OnDemandVirusScanDebugMonitor;
import com.quanorix.antiviruscore.scanner.IScannerAPI;
import com.quanorix.antiviruscore.scanner.ProgressRefreshData;
import com.quanorix.antiviruscore.scanner.ScanObject;
import com.quanorix.antiviruscore.scanner.ScannerModule;
import com.quanorix.antiviruscore.scanner.ThreatInfo;
import com.quanorix.antiviruscore.scanner.impl.NativeScanner;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.entities.BasicInstalledApplicationInfo;
import com.quanorix.commoncore.core.library.StopsWatch;
import com.quanorix.commoncore.core.taskworker.WakeLockResource;
import com.quanorix.debugmonitor.DebugEventsHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.taskworker.IIdleTask;
import com.quanorix.framework.taskworker.IQueueableTask;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class MultithreadedAntivirusScanTask extends TaskBase implements IQueueableTask, IIdleTask {

    /**
     * When false, threats found in apps flagged as system apps are dropped by toReportAppThreats.
     */
    public boolean m_canProcessSystemThreats = true;
    public IScannerAPI m_scanner;
    /**
     * Threats collected for the current scan object; updateStatistics copies it to the progress
     * data and clears it after each object, so it never spans two objects.
     */
    public LinkedList<FoundThreat> m_newThreats = new LinkedList<FoundThreat>();
    /**
     * Set in doWork to true for ON_DEMAND scans only; it makes performScan keep the task alive
     * until at least 5000 ms have passed since scanning started.
     */
    public boolean m_prolongDurationRequired = false;
    /**
     * Held around every create, terminate, finish and null of m_scanner, so cancel() on another
     * thread cannot act on a scanner that doWork is still building or tearing down.
     */
    public final Object m_scannerLock = new Object();
    /**
     * When set, a user cancel ends the post-scan padding wait at once instead of letting it run to
     * 5000 ms.
     */
    public boolean m_canceledByUser = false;
    /**
     * Shared with the producer of work; polled with a 250 ms timeout so cancellation is checked at
     * least that often while the queue is empty.
     */
    public BlockingQueue<ScanObject> m_scanQueue;
    public ProgressRefreshData m_progress;
    public ScanObject m_currentScanObject;
    public WakeLockResource m_wakeLockResource = new WakeLockResource();
    public ScanData m_scanData;

    //region Init
    public MultithreadedAntivirusScanTask(ProgressRefreshData progress, BlockingQueue<ScanObject> scanQueue) {
        m_progress = progress;
        m_scanQueue = scanQueue;
    }

    //endregion

    public final boolean isProlongDurationRequired() {
        return m_prolongDurationRequired;
    }

    public void setCanProcessSystemThreats(boolean value) {
        m_canProcessSystemThreats = value;
    }

    public void setScanData(ScanData scanData) {
        m_scanData = scanData;
    }

    public final void setProlongDuration(boolean required) {
        m_prolongDurationRequired = required;
    }

    @Override
    public void cancel() {
        setIsScanRunning(false);

        synchronized (m_scannerLock) {
            // A null scanner means doWork has not created one yet or has already finished it;
            // terminate is called only while the scanner is running or suspended.
            if (m_scanner != null && (m_scanner.isRunning() || m_scanner.isSuspended())) {
                m_scanner.terminate();
            }
        }

        super.cancel();
    }

    @Override
    public void doWork(Object taskData) {
        final long threadId = Thread.currentThread().getId();

        DebugEventsHelper.logDebugEvent(OnDemandVirusScanDebugMonitor.class, threadId, "+ MultithreadedAntivirusScanTask -> doWork() - starting");

        // Sleeps in 1000 ms steps until the native module reports loaded, before any NativeScanner
        // is created.
        waitForScannerModule();

        acquireWakeLock();
        // Silent scans always use ON_SILENT, whatever type ScanData holds; the chosen type's scan
        // id is what the native scanner receives.
        ScanReport.ScanType scanType = ScanReport.ScanType.ON_SILENT;

        if (!m_scanData.isSilent()) {
            scanType = m_scanData.getScanType();
        }

        synchronized (m_scannerLock) {
            m_scanner = new NativeScanner(scanType.getScanId());

            m_scanner.init(m_scanData.getScannerSettings());
        }

        DebugEventsHelper.logDebugEvent(OnDemandVirusScanDebugMonitor.class, threadId, "  MultithreadedAntivirusScanTask -> doWork() - scanner initialized");

        //default: prolong every ODS scan after finish
        setProlongDuration(scanType == ScanReport.ScanType.ON_DEMAND);

        // The finally block finishes the scanner even if performScan throws. Setting the field to
        // null under the lock lets a later cancel() skip terminate.
        try {
            performScan();
        } finally {
            setIsScanRunning(false);

            synchronized (m_scannerLock) {
                m_scanner.finish();

                m_scanner = null;
            }

            DebugEventsHelper.logDebugEvent(OnDemandVirusScanDebugMonitor.class, threadId, "- MultithreadedAntivirusScanTask -> doWork() - finishing");
        }
    }

    //region Scan Routine
    public final void performScan() {
        // Polls the queue until cancellation is required, scanning each object it gets and asking
        // for more work whenever a poll times out. It then optionally waits so the whole scan
        // lasts at least 5000 ms.
        final long threadId = Thread.currentThread().getId();

        setIsScanRunning(true);

        StopsWatch stopsWatch = new StopsWatch();

        stopsWatch.start();

        long allocationWaitTime = -1;
        boolean allocationWaitLogged = false;

        while (!isCancellationRequired()) {
            try {
                m_currentScanObject = m_scanQueue.poll(250, TimeUnit.MILLISECONDS); // Blocking

                if (m_currentScanObject != null) {
                    // Checked again after the blocking poll, so an object dequeued while
                    // cancellation was being requested is dropped without scanning.
                    if (isCancellationRequired()) {
                        break;
                    }

                    // Getting data resets the idle timer, so the "waiting" event is logged at most
                    // once per idle stretch and is followed by "next data obtained".
                    allocationWaitTime = -1;

                    if (allocationWaitLogged) {
                        DebugEventsHelper.logDebugEvent(OnDemandVirusScanDebugMonitor.class, threadId, "performScan() - next data obtained");

                        allocationWaitLogged = false;
                    }

                    scanCurrentObject();
                } else {
                    // request more work while the queue is empty
                    sendMessage(3, this);

                    // The first empty poll stamps the time, and later empty polls compare against
                    // it. For example, with a stamp at 10000 ms, the event is logged on the first
                    // empty poll after uptime 70000 ms and not again until data arrives.
                    long currentWaitTime = SystemClock.uptimeMillis();

                    if (allocationWaitTime == -1) {
                        allocationWaitTime = currentWaitTime;
                    } else if (!allocationWaitLogged && currentWaitTime - allocationWaitTime > 60000) {
                        DebugEventsHelper.logDebugEvent(OnDemandVirusScanDebugMonitor.class, threadId, "performScan() - waiting for next data");

                        allocationWaitLogged = true;
                    }
                }
            } catch (InterruptedException e) {
                Logger.error(MultithreadedAntivirusScanTask.class, e);
            }
        }

        // The loop above ends only when cancellation is required, so here the wait continues only
        // if the user did not cancel. For example, an on-demand scan that ended at 1200 ms sleeps
        // in 100 ms steps until the stopwatch passes 5000 ms, unless setCanceledByUser(true) was
        // called.
        if (isProlongDurationRequired()) {
            while (stopsWatch.getCurrentTime() < 5000 && (!isCancellationRequired() || !m_canceledByUser)) {
                sleep(100);
            }
        }
    }

    @Override
    public int getThreadPriority() {
        // Runs one step above the base task priority.
        return super.getThreadPriority() + 1;
    }

    //endregion

    //region Scan
    public final void scanCurrentObject() {
        // Objects of any type other than APP or FILE are not scanned, but updateStatistics still
        // counts their data size.
        if (m_currentScanObject.getScanObjectType() == ScanObject.Type.APP) {
            sendCurrentScanObject(m_currentScanObject);

            scanApplications(m_currentScanObject.getData());
        } else if (m_currentScanObject.getScanObjectType() == ScanObject.Type.FILE) {
            sendCurrentScanObject(m_currentScanObject);

            scanFiles(m_currentScanObject.getData());
        }

        updateStatistics(m_currentScanObject);
    }

    public final void scanApplications(List<BasicInstalledApplicationInfo> applicationInfos) {
        for (BasicInstalledApplicationInfo appInfo : applicationInfos) {
            if (isCancellationRequired())
                break;

            // Threat info is read after each app, so every threat reported here is attributed to
            // this appInfo.
            m_scanner.scanApplication(appInfo.getFileName(), appInfo.getPackageName(), appInfo.getVersionCode(), appInfo.getInstallerPackageName());

            addApplicationThreats(getScannerThreatInfo(), appInfo);
        }
    }

    public final void scanFiles(List<File> files) {
        for (File file : files) {
            if (isCancellationRequired())
                break;

            // Only the scan calls happen per file; threats are collected once after the list, and
            // each ThreatInfo carries its own file name.
            m_scanner.scanFile(file.getAbsolutePath());
        }

        addFileThreats(getScannerThreatInfo());
    }

    public final List<ThreatInfo> getScannerThreatInfo() {
        List<ThreatInfo> threatInfoList = m_scanner.getThreatInfo();

        return threatInfoList;
    }

    //endregion

    //region Threats helpers
    public final List<ThreatInfo> filterDuplicates(List<ThreatInfo> threatInfoList) {
        // Duplicates are decided by ThreatInfo equals and hashCode; going through a HashSet does
        // not keep the original order.
        return new ArrayList<ThreatInfo>(new HashSet<ThreatInfo>(threatInfoList));
    }

    public final boolean toReportAppThreats(BasicInstalledApplicationInfo appInfo) {
        return m_canProcessSystemThreats || !appInfo.isSystemApp();
    }

    public final void addApplicationThreats(List<ThreatInfo> threatInfoList, BasicInstalledApplicationInfo appInfo) {
        if (threatInfoList == null || appInfo == null)
            return;

        if (!toReportAppThreats(appInfo))
            return;

        List<ThreatInfo> filteredThreatInfoList = filterDuplicates(threatInfoList);

        for (ThreatInfo threatInfo : filteredThreatInfoList) {
            // Runs per threat, so the package manager lookup and the app name read from the
            // archive are repeated for every distinct threat of the same app.
            PackageManager andPackageManger = ApplicationComponents.getAndroidApi(PackageManager.class);

            final String appName = andPackageManger.getAppNameFromArchive(appInfo.getFileName());
            final String packageName = appInfo.getPackageName();

            // The SHA-1 bytes from the scanner are stored as a hex string.
            FoundThreat foundThreat = new FoundThreat(appInfo.getFileName(), threatInfo.getThreatName(), appName, packageName, threatInfo.getCatchType(), StringUtils.bytesToHexString(threatInfo.getSha1()));

            m_newThreats.add(foundThreat);
        }
    }

    public final void addFileThreats(List<ThreatInfo> threatInfoList) {
        if (threatInfoList == null)
            return;

        List<ThreatInfo> filteredThreatInfoList = filterDuplicates(threatInfoList);

        for (ThreatInfo threatInfo : filteredThreatInfoList) {
            FoundThreat foundThreat = new FoundThreat(threatInfo.getFileName(), threatInfo.getThreatName(), threatInfo.getCatchType(), StringUtils.bytesToHexString(threatInfo.getSha1()));

            m_newThreats.add(foundThreat);
        }
    }

    //endregion

    //region Progress Data
    public final void sendCurrentScanObject(ScanObject data) {
        m_progress.setCurrentScanObject(data);
    }

    public final void updateStatistics(ScanObject data) {
        // The progress data gets its own copy because m_newThreats is cleared right after. For
        // example, an APP object with 3 apps reports (3, 3, threats), and a FILE object with 10
        // files reports (10, 0, threats).
        LinkedList<FoundThreat> newThreatsCopy = new LinkedList<FoundThreat>(m_newThreats);

        m_progress.updateProgress(data.getData().size(),
                (data.getScanObjectType() == ScanObject.Type.APP
                        ? data.getData().size()
                        : 0), newThreatsCopy);

        m_newThreats.clear();
    }

    //endregion

    //region Wake Lock

    public final void acquireWakeLock() {
        long threadId = Thread.currentThread().getId();

        // The wake lock is taken only when ScanData asks for it; afterWork releases it either way.
        if (m_scanData.isRequiredWakeLock()) {
            m_wakeLockResource.acquire();

            DebugEventsHelper.logDebugEvent(OnDemandVirusScanDebugMonitor.class, threadId, "  MultithreadedAntivirusScanTask -> acquireWakeLock() - wakelock acquired");
        } else {
            DebugEventsHelper.logDebugEvent(OnDemandVirusScanDebugMonitor.class, threadId, "  MultithreadedAntivirusScanTask -> acquireWakeLock() - wakelock not requested");
        }
    }

    @Override
    public void afterWork() {
        m_wakeLockResource.release();
    }

    public void setCanceledByUser(boolean value) {
        m_canceledByUser = value;
    }

    //endregion

    public final void waitForScannerModule() {
        long threadId = Thread.currentThread().getId();

        while (!ScannerModule.isLoaded()) {
            sleep(1000);
        }

        DebugEventsHelper.logDebugEvent(OnDemandVirusScanDebugMonitor.class, threadId, "  MultithreadedAntivirusScanTask -> waitForScannerModule() - scanner modules loaded");
    }

    public final void setIsScanRunning(boolean value) {
    }
}
