/*
 * Walks the sources named by each operation of a ScanData and feeds the objects found into a
 * blocking queue for the scanning side to consume. doWork loops over the operations, the operation
 * overload of traverseData picks an engine by scan command, and the engine overload drains that
 * engine chunk by chunk. m_currentScanTaskOperation must be set before the engine overload runs,
 * because every queued object is stamped with its command.
 */
package com.quanorix.antiviruscore.core.tasks;

import com.quanorix.antiviruscore.common.entities.ScanData;
import com.quanorix.antiviruscore.core.tasks.operations.AntivirusScanTaskOperation;
import com.quanorix.antiviruscore.scanner.AppTraversalEngine;
import com.quanorix.antiviruscore.scanner.FilesTraversalEngine;
import com.quanorix.antiviruscore.scanner.ITraversalEngine;
import com.quanorix.antiviruscore.scanner.ProgressRefreshData;
import com.quanorix.antiviruscore.scanner.ScanObject;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.entities.BasicInstalledApplicationInfo;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.taskworker.IIdleTask;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.logger.Logger;

import java.util.List;
import java.util.concurrent.BlockingQueue;

public class TraversalTask extends TaskBase implements IIdleTask {

    /**
     * Optional sink for estimate updates; when null, sendEstimatedObjectsCount does nothing.
     */
    public ProgressRefreshData m_progress;

    /**
     * Queue for assets to scan
     */
    public BlockingQueue<ScanObject> m_scanningQueue;

    /**
     * Sum of the final estimates of engines already drained by this task, added to the live
     * estimate of the running engine when progress is reported.
     */
    public int m_estimatedObjectsCountOfFinishedTraversalEngines = 0;
    public AntivirusScanTaskOperation m_currentScanTaskOperation;

    public TraversalTask() {
        this((BlockingQueue<ScanObject>) null);
    }

    public TraversalTask(ProgressRefreshData progress, BlockingQueue<ScanObject> scanningQueue) {
        m_progress = progress;
        m_scanningQueue = scanningQueue;
    }

    public TraversalTask(BlockingQueue<ScanObject> scanningQueue) {
        m_scanningQueue = scanningQueue;
    }

    /**
     * Traverse data and add them to the scanning queue
     */
    @Override
    public void doWork(Object param) {
        if (param != null && param instanceof ScanData) {
            ScanData scanData = (ScanData) param;
            List<AntivirusScanTaskOperation> scanTasks = scanData.getScanTaskOperations();
            for (AntivirusScanTaskOperation scanTask : scanTasks) {
                // Set before traversal because the engine overload tags each object with this
                // operation's command.
                m_currentScanTaskOperation = scanTask;
                traverseData(m_currentScanTaskOperation);
            }
        } else {
            Logger.verbose(TraversalTask.class, "TraversalTask received wrong parameter!");
        }
    }

    public final void traverseData(AntivirusScanTaskOperation scanTask) {
        ITraversalEngine traversalEngine = null;
        // Application commands list installed packages from the package manager, while media and
        // system scans walk the operation's paths; any other command, such as NONE or
        // SCAN_ON_ACCESS, leaves the engine null.
        switch (scanTask.getScanCommand()) {
            case SCAN_APPLICATIONS:
                List<BasicInstalledApplicationInfo> applications = AndroidApiServiceManager.get(PackageManager.class).getUserInstalledAppsBasicInfo();
                traversalEngine = new AppTraversalEngine(applications);
                break;
            case SCAN_SYSTEM_APPLICATIONS:
                List<BasicInstalledApplicationInfo> systemApplications = AndroidApiServiceManager.get(PackageManager.class).getSystemInstalledAppsBasicInfo();
                traversalEngine = new AppTraversalEngine(systemApplications);
                break;
            case SCAN_MEDIA:
            case SCAN_ANDROID_SYSTEM:
                String paths[] = scanTask.getPathsToScan();
                traversalEngine = new FilesTraversalEngine(paths);
                break;
        }
        if (traversalEngine != null) {
            traverseData(traversalEngine);
            // Added only after the engine is drained, so its final estimate joins the running
            // total; for example, a finished app engine's 120 plus a media engine's current 30 is
            // reported as 150 while media is traversed.
            m_estimatedObjectsCountOfFinishedTraversalEngines += traversalEngine.getEstimatedObjectsCount();
        } else {
            Logger.error(TraversalTask.class, "Can't create traversal engine for command: ", scanTask.getScanCommand());
        }
    }

    public final void traverseData(ITraversalEngine traversalEngine) {
        ScanObject scanObject;
        // Stops when the engine returns null or the thread is interrupted, including an interrupt
        // restored by addScanObjectToScanQueue.
        while (!Thread.currentThread().isInterrupted() && (scanObject = traversalEngine.getChunk()) != null) {
            // The current engine's estimate is read fresh on every chunk, so the reported total
            // follows it as it changes.
            sendEstimatedObjectsCount(m_estimatedObjectsCountOfFinishedTraversalEngines + traversalEngine.getEstimatedObjectsCount());
            scanObject.setScanCommand(m_currentScanTaskOperation.getScanCommand());
            addScanObjectToScanQueue(scanObject);
        }
    }

    /**
     * Covers finished engines only, not one still being traversed.
     */
    public int getEstimatedObjectsCount() {
        return m_estimatedObjectsCountOfFinishedTraversalEngines;
    }

    public final void sendEstimatedObjectsCount(int size) {
        if (m_progress != null)
            m_progress.updateEstimatedObjectsCount(size);
    }

    public final void addScanObjectToScanQueue(ScanObject scanObject) {
        try {
            if (m_scanningQueue != null) {
                // put blocks while the queue is full, so traversal runs no faster than the
                // consumer drains it.
                m_scanningQueue.put(scanObject);
            }

        } catch (InterruptedException e) {
            // On interruption this object is not queued, the error is logged and the interrupt
            // flag is restored so the traversal loop stops.
            Logger.error(TraversalTask.class, e);
            Thread.currentThread().interrupt();
        }
    }
}
