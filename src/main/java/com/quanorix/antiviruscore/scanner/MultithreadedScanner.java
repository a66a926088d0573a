/*
 * Runs one on-demand scan as cooperating tasks: a TraversalTask fills a bounded shared queue with
 * ScanObjects, one or three MultithreadedAntivirusScanTask workers drain it, and a
 * MultithreadedScanProgressRefreshTask reports progress from the shared ProgressRefreshData. The
 * tasks report back through message listeners. When traversal ends, m_traversalTask becomes null,
 * so a worker that later sends message 3 is cancelled. When the last worker ends, the refresh task
 * is cancelled, and when the refresh task ends, scanFinished notifies the listener once. start
 * works only once per instance.
 */
package com.quanorix.antiviruscore.scanner;

import android.os.SystemClock;

import com.quanorix.antiviruscore.common.entities.ScanData;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antiviruscore.core.tasks.MultithreadedAntivirusScanTask;
import com.quanorix.antiviruscore.core.tasks.MultithreadedScanProgressRefreshTask;
import com.quanorix.antiviruscore.core.tasks.TraversalTask;
import com.quanorix.antiviruscore.debugmonitors.OnDemandVirusScanDebugMonitor;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.debugmonitor.DebugEventsHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksHelper;
import com.quanorix.logger.Logger;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MultithreadedScanner {
    /**
     * Set by start; a second start call only logs an error.
     */
    public boolean m_alreadyStarted;
    /**
     * Workers still running; each one is removed by its own end listener.
     */
    public Set<MultithreadedAntivirusScanTask> m_scannersList;
    /**
     * Non-null while traversal runs; worker listeners read it to decide whether a worker may be
     * stopped.
     */
    public TraversalTask m_traversalTask;

    public ProgressRefreshData m_progressRefreshData;
    public MultithreadedScanProgressRefreshTask m_progressRefreshTask;

    public ScannerListener m_scannerListener;
    public ScanData m_scanData;
    /**
     * Taken from elapsedRealtime, so scan time is not affected by wall-clock changes.
     */
    public long m_scanStartTime;

    /**
     * Copied into each worker in runNewScanTask, so it must be set before start to take effect.
     */
    public boolean m_canProcessSystemThreats = true;

    public MultithreadedScanner(ScanData scanData, ScannerListener scannerListener) {
        m_traversalTask = null;
        m_progressRefreshData = new ProgressRefreshData();
        // Null arguments are only logged; construction goes on.
        if (scannerListener == null) {
            Logger.error(MultithreadedScanner.class, "Constructor, scannerListener should not be null");
        }
        if (scanData == null) {
            Logger.error(MultithreadedScanner.class, "Constructor, scanData should not be null");
        }
        m_scanData = scanData;
        m_scannerListener = scannerListener;
        m_scannersList = new HashSet<>();
    }

    /**
     * Only workers are cancelled here; if each then reports -4 or -3, the last one's listener
     * cancels the refresh task, and that in turn leads to scanFinished.
     */
    public void cancel() {
        for (MultithreadedAntivirusScanTask scanner : m_scannersList) {
            scanner.setCanceledByUser(true);
            scanner.cancel();
        }
    }

    public final TaskBase.MessageListener createAntivirusTaskListener(final MultithreadedAntivirusScanTask scannerTask) {
        TaskBase.MessageListener listener = (messageType, arguments) -> {
            // -4 and -3: the task has ended
            if (messageType == -4 || messageType == -3) {
                onScannerInfo("MultithreadedAntivirusScanTask finished");
                m_scannersList.remove(scannerTask);
                // The refresh task ending then triggers scanFinished through
                // m_refreshProgressListener.
                if (m_scannersList.isEmpty() && m_progressRefreshTask != null) {
                    m_progressRefreshTask.cancel();
                    m_progressRefreshTask = null;
                }
            } else if (messageType == 3) {
                // stop the scanner once traversal is over
                MultithreadedAntivirusScanTask workingScannerTask = (MultithreadedAntivirusScanTask) arguments;
                // Message 3 carries the worker itself; it is cancelled only once traversal has
                // ended and is otherwise left running.
                if (m_traversalTask == null) {
                    workingScannerTask.cancel();
                }
            }
        };
        return listener;
    }

    /**
     * Low-performance devices get 1 worker, others 3.
     */
    public final int determineScannersCount() {
        return ApplicationComponents.getAndroidApi(DeviceInfo.class).isLowPerformanceDevice() ?
                1 : 3;
    }

    /**
     * Capacity of the shared queue: 10 on low-performance devices, 100 otherwise.
     */
    public final int determineScannersQueueSize() {
        return ApplicationComponents.getAndroidApi(DeviceInfo.class).isLowPerformanceDevice() ?
                10 : 100;
    }

    /**
     * If the refresh task is still running, cancelling it lets its listener call scanFinished;
     * otherwise scanFinished is called directly here.
     */
    public void forceScanFinished() {
        if (m_progressRefreshTask != null) {
            DebugEventsHelper.logDebugEvent(OnDemandVirusScanDebugMonitor.class, "forceScanFinished - cancelling refresh task");
            m_progressRefreshTask.cancel();
            m_progressRefreshTask = null;
        } else {
            DebugEventsHelper.logDebugEvent(OnDemandVirusScanDebugMonitor.class, "forceScanFinished - invoking scan finished");
            scanFinished();
        }
    }

    public final long getScanTime() {
        return SystemClock.elapsedRealtime() - m_scanStartTime;
    }

    /**
     * Replaces the ProgressRefreshData made in the constructor, so tasks must be created after
     * this call to share the new instance.
     */
    public final void initData() {
        m_progressRefreshData = new ProgressRefreshData();
        // Scan level 2 seeds the progress denominator with the deep-scan estimate; any other level
        // uses the smart-scan estimate.
        if (m_scanData.getScanLevel() == 2) {
            m_progressRefreshData.updateEstimatedObjectsCount(SettingsHelper.get(AntivirusSettingKey.ESTIMATED_DEEP_SCAN_FILES_COUNT).intValue());
            return;
        }
        m_progressRefreshData.updateEstimatedObjectsCount(SettingsHelper.get(AntivirusSettingKey.ESTIMATED_SMART_SCAN_FILES_COUNT).intValue());
    }

    public final void onScannerInfo(String message) {
        DebugEventsHelper.logDebugEvent(OnDemandVirusScanDebugMonitor.class, message);
    }

    public final void runNewScanTask(BlockingQueue<ScanObject> sharedQueue) {
        MultithreadedAntivirusScanTask scannerTask = new MultithreadedAntivirusScanTask(m_progressRefreshData, sharedQueue);
        scannerTask.setCanProcessSystemThreats(m_canProcessSystemThreats);
        scannerTask.setOnMessageListener(createAntivirusTaskListener(scannerTask));
        scannerTask.setScanData(m_scanData);
        m_scannersList.add(scannerTask);
        onScannerInfo("MultithreadedAntivirusScanTask starting");
        TasksHelper.processTask(scannerTask);
    }

    public final void runProgressRefreshTask() {
        m_progressRefreshTask = new MultithreadedScanProgressRefreshTask(m_progressRefreshData);
        m_progressRefreshTask.setOnMessageListener(m_refreshProgressListener);
        onScannerInfo("MultithreadedScanProgressRefreshTask starting");
        TasksHelper.processTask(m_progressRefreshTask);
    }

    public final void runTraversalTask(BlockingQueue<ScanObject> sharedQueue) {
        m_traversalTask = new TraversalTask(m_progressRefreshData, sharedQueue);
        m_traversalTask.setOnMessageListener(m_traversalTaskListener);
        onScannerInfo("TraversalTask starting");
        TasksHelper.processTask(m_traversalTask, m_scanData);
    }

    /**
     * Clearing the listener afterwards lets the refresh listener's null check stop scanFinished
     * from reaching the listener twice.
     */
    public final void scanFinished() {
        DebugEventsHelper.closeDebugCase(OnDemandVirusScanDebugMonitor.class, "====== Scan finished");
        m_scannerListener.scanFinished(getScanTime(), m_progressRefreshData.getScannedFiles(), m_progressRefreshData.getScannedApps());
        m_scannerListener = null;
    }

    public void setCanProcessSystemThreats(boolean canProcessSystemThreats) {
        m_canProcessSystemThreats = canProcessSystemThreats;
    }

    public void start() {
        if (!m_alreadyStarted) {
            onScannerInfo("====== Starting scan");
            initData();
            // Traversal is submitted before the workers so m_traversalTask is already non-null
            // when a worker first sends message 3; otherwise that worker could be cancelled at
            // once.
            BlockingQueue<ScanObject> sharedQueue = new LinkedBlockingQueue<>(determineScannersQueueSize());
            runTraversalTask(sharedQueue);
            int scannersCount = determineScannersCount();
            for (int i = 0; i < scannersCount; i++) {
                runNewScanTask(sharedQueue);
            }
            runProgressRefreshTask();
            m_alreadyStarted = true;
            // Start time is taken after all tasks are submitted, so scan time excludes setup.
            m_scanStartTime = SystemClock.elapsedRealtime();
            return;
        }
        Logger.error(MultithreadedScanner.class, "The instance can be used only for single scan run");
    }

    public TaskBase.MessageListener m_traversalTaskListener = (messageType, arguments) -> {
        // -4 and -3: the task has ended
        if (messageType == -4 || messageType == -3) {
            onScannerInfo("TraversalTask finished");
            m_traversalTask = null;
        }
    };

    /**
     * Ending the refresh task finishes the scan; message 1 forwards each progress snapshot after
     * stamping it with the elapsed time.
     */
    public TaskBase.MessageListener m_refreshProgressListener = (messageType, arguments) -> {
        // -4 and -3: the task has ended
        if (messageType == -4 || messageType == -3) {
            m_progressRefreshTask = null;
            if (m_scannerListener != null) {
                scanFinished();
            }
        } else if (messageType == 1) {
            // progress update carrying a snapshot
            ProgressRefreshDataSnapshot progress = (ProgressRefreshDataSnapshot) arguments;
            progress.setScanTime(getScanTime());
            // Reading the field once means the null check and the call use the same reference even
            // if scanFinished clears the field in between.
            ScannerListener scannerListener = m_scannerListener;
            if (scannerListener != null) {
                scannerListener.updateProgress(progress);
            }
        }
    };

    /**
     * Receives progress snapshots during the scan and a single finish report with elapsed
     * milliseconds and scanned file and app counts.
     */
    public interface ScannerListener {
        void scanFinished(long scanTime, int scannedFiles, int scannedApps);

        void updateProgress(ProgressRefreshDataSnapshot progressRefreshDataSnapshot);
    }

}
