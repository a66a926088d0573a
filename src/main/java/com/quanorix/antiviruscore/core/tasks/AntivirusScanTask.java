/*
 * Runs the scan operations listed in a ScanData payload against a native scanner, turning scanner
 * results into FoundThreat records and progress snapshots. doWork(Object) waits for the scanner
 * module, may take a wake lock, creates the scanner and starts a companion refresh task for
 * non-silent scans that calls sendProgressUpdate. It then runs performScan, and its finally block
 * stops the refresh task, sends a last update and drops the scanner. performScan gives each
 * operation an equal slice of overall progress and dispatches by command to app, folder or
 * on-access scanning. m_scanInfoLock guards the state shared by the worker, the refresh task and
 * cancel, and threats wait in m_newThreats until computeProgressInfo moves them into a snapshot.
 */
package com.quanorix.antiviruscore.core.tasks;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.ScanData;
import com.quanorix.antiviruscore.common.entities.ScanProgressInfo;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antiviruscore.core.tasks.operations.AntivirusScanTaskOperation;
import com.quanorix.antiviruscore.core.tasks.operations.ScanTarget;
import com.quanorix.antiviruscore.scanner.IScannerAPI;
import com.quanorix.antiviruscore.scanner.ScanInfo;
import com.quanorix.antiviruscore.scanner.ScannerModule;
import com.quanorix.antiviruscore.scanner.ThreatInfo;
import com.quanorix.antiviruscore.scanner.impl.NativeScanner;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.core.library.StopsWatch;
import com.quanorix.commoncore.core.taskworker.WakeLockResource;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.taskworker.IIdleTask;
import com.quanorix.framework.taskworker.IQueueableTask;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksHelper;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class AntivirusScanTask extends TaskBase implements IQueueableTask, IIdleTask {
    // Progress used by scan task relative to overall progress of operation that may have more scan operations
    public double m_minProgress, m_maxProgress;

    /**
     * Java monitors are reentrant, so methods that already hold this lock can call others that
     * take it again, as sendProgressUpdate does through computeProgressInfo.
     */
    public Object m_scanInfoLock = new Object();

    /**
     * Holds the current operation's progress (0 to 100) and the running file and object totals;
     * updateProgressBounds resets the progress to 0 for each operation.
     */
    public ScanInfo m_scanInfo = new ScanInfo();
    /**
     * Threats found since the last progress snapshot; computeProgressInfo copies and then clears
     * it.
     */
    public LinkedList<FoundThreat> m_newThreats = new LinkedList<>();
    public AntivirusScanTaskOperation m_curScanTaskOperation;

    public IScannerAPI m_scanner;
    /**
     * Counts from operations already finished, added to the live scanner counts so the reported
     * totals keep rising across operations.
     */
    public int m_scanningFilesCount = 0;
    public int m_scanningObjectCount = 0;
    public boolean m_canProcessSystemThreats = true;
    public boolean m_isSilentScan = false;
    /**
     * Also acts as a pause flag: waitForScanResume blocks while it is false, and
     * sendProgressUpdate reports only while it is true.
     */
    public boolean m_isScanRunning = false;
    public boolean m_prolongScanDuration = false;
    /**
     * Started only for non-silent scans; its elapsed time drives the 5 s minimum duration and caps
     * the overall progress.
     */
    public StopsWatch m_scanStopsWatch = new StopsWatch();

    //Defines method of scanning used at the moment - native app scan or scan of file system
    public enum ScanMethod {
        APP_SCAN, FILE_SCAN;
    }

    /**
     * Null until scanApps or scanFiles runs; refreshScanInfo and updateFoundThreats poll the
     * scanner only when this is FILE_SCAN.
     */
    public ScanMethod m_currentScanMethod;

    public AntivirusScanProgressRefreshTask m_scanProgressTask;
    public WakeLockResource m_wakeLockResource = new WakeLockResource();

    /**
     * Responds to Task via task loop with messages.
     */
    @Override
    public void doWork(Object data) {
        // wait for scanner module to be loaded
        while (!ScannerModule.isLoaded()) {
            // There is no timeout or cancellation check in this loop, so the task waits for as
            // long as the module is not loaded.
            sleep(1000);
        }
        ScanData scanData = (ScanData) data;
        // The matching release happens in afterWork.
        if (scanData.isRequiredWakeLock()) {
            m_wakeLockResource.acquire();
        }

        ScanReport.ScanType scanType = scanData.isSilent() ? ScanReport.ScanType.ON_SILENT : scanData.getScanType();
        m_scanner = new NativeScanner(scanType.getScanId());
        setIsSilentScan(scanData.isSilent());
        // Uses the silent-adjusted type, so only non-silent ON_DEMAND scans get the 5 s minimum
        // duration.
        setProlongDuration(scanType == ScanReport.ScanType.ON_DEMAND);

        // The refresh task starts before the running flag is set, so its first calls to
        // sendProgressUpdate may send nothing.
        startProgressRefreshTask();
        setIsScanRunning(true);

        try {
            performScan(scanData);
        } finally {
            // The refresh task is stopped before the last update is sent, and that update still
            // sees the running flag set and a non-null scanner, which sendProgressUpdate needs
            // before it reports anything.
            finishRefreshTask();
            sendProgressUpdate();
            setIsScanRunning(false);
            m_scanner = null;
        }
    }

    /**
     * Does nothing; scans run only through doWork(Object).
     */
    @Override
    public void doWork() {

    }

    @Override
    public void afterWork() {
        // Pairs with the acquire in doWork(Object), which happens only when the ScanData requires
        // a wake lock.
        m_wakeLockResource.release();
    }

    @Override
    public void cancel() {
        // Clearing the flag first stops further progress reports; the scanner is then checked and
        // terminated under the same lock that performScan holds while it sets up each operation.
        setIsScanRunning(false);
        synchronized (m_scanInfoLock) {
            if (m_scanner != null && (m_scanner.isRunning() || m_scanner.isSuspended())) {
                // Canceling of scanner is done by calling TERMINATE directly.
                m_scanner.terminate();
            }
        }

        super.cancel();
    }

    public void performScan(ScanData scanData) {
        AntivirusScanTaskOperation curScanTaskOperation;
        for (int i = 0; i < scanData.getScanTaskOperations().size(); ++i) {
            curScanTaskOperation = scanData.getScanTaskOperations().get(i);
            synchronized (m_scanInfoLock) {
                // Checking under the lock means a cancel that arrives before this point stops the
                // loop before the scanner is set up for another operation.
                if (isCancellationRequired()) {
                    break;
                }
                m_curScanTaskOperation = curScanTaskOperation;
                // Gives operation i the slice i/n to (i+1)/n of overall progress.
                updateProgressBounds(i, scanData.getScanTaskOperations().size());
                m_scanner.init(scanData.getScannerSettings());
            }
            // Blocks while the scan is paused, unless cancellation is requested.
            waitForScanResume();
            switch (curScanTaskOperation.getScanCommand()) {
                case SCAN_APPLICATIONS:
                    scanApps(AndroidApiServiceManager.get(PackageManager.class).getUserInstalledApps());
                    break;
                case SCAN_SYSTEM_APPLICATIONS:
                    scanApps(AndroidApiServiceManager.get(PackageManager.class).getSystemInstalledApps());
                    break;
                // Both commands scan the folder paths of the operation.
                case SCAN_MEDIA:
                    // fall through
                case SCAN_ANDROID_SYSTEM:
                    scanFiles(curScanTaskOperation.getPathsToScan());
                    break;
                case SCAN_ON_ACCESS:
                    onAccessScan(curScanTaskOperation.getItemsToScan());
                    break;
                // Any other command scans nothing, but its counts are still added and the scanner
                // is still finished.
                default:
                    break;
            }

            synchronized (m_scanInfoLock) {
                // The counts are added once the operation ends, so later operations report totals
                // on top of them.
                ScanInfo scanInfo = m_scanner.getScanInfo();
                m_scanningFilesCount += scanInfo.getScannedFiles();
                m_scanningObjectCount += scanInfo.getScannedObjects();
            }

            m_scanner.finish();
        }

        // Only non-silent ON_DEMAND scans set this flag; the loop waits until the stopwatch
        // reaches 5000 ms or cancellation is requested.
        if (m_prolongScanDuration) {
            while (m_scanStopsWatch.getCurrentTime() < 5000 && !isCancellationRequired()) { // scan duration should be at least 5 seconds long
                sleep(100);
            }
        }

    }

    /**
     * Scans each target path one by one and reports progress by item count, while the file and
     * object counts are carried over unchanged; only the first threat the scanner returns for an
     * item is reported.
     */
    public final void onAccessScan(final ScanTarget[] itemsToScan) {
        int count = 0;

        for (ScanTarget item : itemsToScan) {
            if (isCancellationRequired()) {
                break;
            }
            synchronized (m_scanInfoLock) {
                // For example, with 4 items the second item gives (2 / 4) * 100 = 50.
                int progress = (int) ((float) ++count / itemsToScan.length * 100);
                m_scanInfo.update(progress, m_scanInfo.getScannedFiles(), m_scanInfo.getScannedObjects(), item.getDisplayName());
            }

            // message 1: details of the currently scanned item
            sendMessage(1, item.getDisplayName());

            m_scanner.scanFile(item.getScanPath());
            List<ThreatInfo> threatInfo = getScannerThreatInfo();

            // A null or empty threat list counts as clean and sends message 3; if addNewThreat
            // returns null, no message is sent.
            if (!(threatInfo == null || threatInfo.size() == 0)) {
                FoundThreat newThreat = addNewThreat(threatInfo.get(0), item);
                if (newThreat != null) {
                    // message 2: threat found
                    sendMessage(2, newThreat);
                }
            } else {
                // message 3: no threats found
                sendMessage(3, item);
            }
        }

    }


    public final void setIsSilentScan(final boolean isSilentScan) {
        m_isSilentScan = isSilentScan;
    }

    /**
     * Taken under the lock because the refresh task and cancel read this flag from other threads.
     */
    public final void setIsScanRunning(final boolean isScanRunning) {
        synchronized (m_scanInfoLock) {
            m_isScanRunning = isScanRunning;
        }
    }

    /**
     * For silent scans, neither the stopwatch nor the refresh task is started, so
     * m_scanProgressTask stays null and finishRefreshTask has nothing to cancel.
     */
    public final void startProgressRefreshTask() {
        if (!m_isSilentScan) {
            m_scanStopsWatch.start();
            m_scanProgressTask = new AntivirusScanProgressRefreshTask(this);
            TasksHelper.processTask(m_scanProgressTask);
        }
    }

    public final void finishRefreshTask() {
        if (m_scanProgressTask != null) {
            m_scanProgressTask.cancel();
        }
    }

    /**
     * An interrupt is only logged and the loop keeps polling every 200 ms.
     */
    public final void waitForScanResume() {
        while (!m_isScanRunning && !isCancellationRequired()) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Logger.verbose(AntivirusScanTask.class, e);
            }
        }
    }

    /**
     * Scans the apps one at a time, checking for cancellation and pausing before each one, and
     * after each app updates progress and collects that app's threats under the lock.
     */
    public final void scanApps(List<InstalledApplication> applications) {
        setCurrentScanMethod(ScanMethod.APP_SCAN);
        int count = 0;
        for (InstalledApplication app : applications) {
            if (isCancellationRequired()) {
                break;
            }
            waitForScanResume();
            m_scanner.scanApplication(app.getFileName(), app.getPackageName(), app.getVersionCode(), app.getInstallerPackageName());

            synchronized (m_scanInfoLock) {
                ScanInfo appInfo = m_scanner.getScanInfo();
                // For example, after the third of 10 apps the progress is (3 / 10) * 100 = 30;
                // file counts add the scanner's counts to those of finished operations.
                int progress = (int) ((float) ++count / applications.size() * 100);
                m_scanInfo.update(progress, appInfo.getScannedFiles() + m_scanningFilesCount, appInfo.getScannedObjects() + m_scanningObjectCount, app.getApplicationName());

                addApplicationThreats(getScannerThreatInfo(), app);
            }
        }
    }

    /**
     * The whole folder set is scanned in one call; while it runs, the refresh task's
     * computeProgressInfo polls the scanner for progress and threats because the method is
     * FILE_SCAN, and the threats reported after it returns are collected here.
     */
    public final void scanFiles(String[] pathsToScan) {
        if (isCancellationRequired()) {
            return;
        }
        setCurrentScanMethod(ScanMethod.FILE_SCAN);

        m_scanner.scanFolders(pathsToScan);
        addFileThreats(getScannerThreatInfo());

        refreshScanInfo();
    }

    public void setCanProcessSystemThreats(final boolean canProcessSystemThreats) {
        m_canProcessSystemThreats = canProcessSystemThreats;
    }

    /**
     * Computes progress from the perspective of whole operation
     */
    public final ScanProgressInfo computeProgressInfo() {
        ScanProgressInfo curInfo = new ScanProgressInfo();
        synchronized (m_scanInfoLock) {
            refreshScanInfo();
            final long curTime = m_scanStopsWatch.getCurrentTime();
            updateFoundThreats();
            LinkedList<FoundThreat> newThreats = null;
            if (m_newThreats.size() > 0) {
                newThreats = new LinkedList<>(m_newThreats);
            }

            // The command is NONE before the first operation is set up.
            curInfo.update(m_scanInfo, curTime, m_scanStopsWatch.isPaused(), newThreats, m_curScanTaskOperation == null ? AntivirusScanTaskOperation.ScanCommand.NONE : m_curScanTaskOperation.getScanCommand());
            curInfo.setOverallProgress(computeOverallRatio(curTime));
            m_newThreats.clear();
            return curInfo;
        }
    }

    public final void updateFoundThreats() {
        if (m_currentScanMethod == ScanMethod.FILE_SCAN) {
            addFileThreats(getScannerThreatInfo());
        }
    }

    /**
     * Maps the current operation's 0 to 100 progress into its slice, for example min 0.5, max 1.0
     * and local 40 give 0.7; with the 5 s minimum and curTime 2000 the cap 0.4 applies, and 0.4 *
     * 100 + 0.5 truncates to 40.
     */
    public final int computeOverallRatio(final double curTime) {
        double localProgress = m_scanInfo.getProgress();

        double progressRatio = m_minProgress + (m_maxProgress - m_minProgress) * (localProgress / 100.0);
        if (m_prolongScanDuration) {
            progressRatio = Math.min(progressRatio, curTime / 5000.0);
        }

        // Adding 0.5 before the int cast rounds half up for non-negative values, so 70.5 becomes
        // 70 and 70.6 becomes 71.
        return (int) (progressRatio * 100 + (0.5));
    }

    /**
     * Decides if the threat found in application package should be reported:
     * threats of system applications are reported only if processing of system threats is allowed.
     *
     * @param ia - application where we found a threat
     * @return True if we should report threat found in this application
     */
    public final boolean toReportAppThreats(final InstalledApplication ia) {
        // A system app's threat is reported only when m_canProcessSystemThreats is true; threats
        // in non-system apps are always reported.
        return (m_canProcessSystemThreats || !ia.isSystemApp());

    }

    /**
     * Turns each scanner threat into a FoundThreat carrying the app's file, name and package;
     * nothing is added when the list or the app is null, or when the app's threats are not to be
     * reported.
     */
    public final void addApplicationThreats(final List<ThreatInfo> threats, final InstalledApplication ia) {
        if (threats != null && ia != null) {
            if (toReportAppThreats(ia)) {
                synchronized (m_scanInfoLock) {
                    for (ThreatInfo curThreat : threats) {
                        if (ia != null) {
                            FoundThreat foundThreat = new FoundThreat(ia.getFileName(), curThreat.getThreatName(), ia.getApplicationName(), ia.getPackageName(), curThreat.getCatchType(),
                                    StringUtils.bytesToHexString(curThreat.getSha1()));

                            m_newThreats.add(foundThreat);
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the file name from each scanner threat, since folder scans have no app to attach.
     */
    public final void addFileThreats(final List<ThreatInfo> threats) {
        if (threats != null) {
            synchronized (m_scanInfoLock) {
                for (ThreatInfo curThreat : threats) {
                    FoundThreat foundThreat = new FoundThreat(curThreat.getFileName(), curThreat.getThreatName(), curThreat.getCatchType(), StringUtils.bytesToHexString(curThreat.getSha1()));
                    m_newThreats.add(foundThreat);
                }
            }
        }
    }

    /**
     * Builds, queues and returns a FoundThreat for one on-access target: app targets get app
     * details if their threats are reportable, and other targets get the scanner's file name plus
     * the target's install-after-scan value; returns null when the threat info is null or the app
     * is filtered out.
     */
    public final FoundThreat addNewThreat(ThreatInfo oldThreatInfo, ScanTarget threatTarget) {
        FoundThreat newThreat = null;
        if (oldThreatInfo != null) {

            Object target = null;
            if (threatTarget != null) {
                target = threatTarget.getTarget();
            }

            if (target instanceof InstalledApplication) {
                InstalledApplication ia = (InstalledApplication) target;
                if (toReportAppThreats(ia)) {
                    newThreat = new FoundThreat(ia.getFileName(), oldThreatInfo.getThreatName(), ia.getApplicationName(), ia.getPackageName(), oldThreatInfo.getCatchType(),
                            StringUtils.bytesToHexString(oldThreatInfo.getSha1()));
                }
            } else {
                newThreat = new FoundThreat(oldThreatInfo.getFileName(), oldThreatInfo.getThreatName(), oldThreatInfo.getCatchType(), StringUtils.bytesToHexString(oldThreatInfo.getSha1()));
                newThreat.setApplicationToInstall(threatTarget.getInstallTargetAfterScan());
            }

            if (newThreat != null) {
                synchronized (m_scanInfoLock) {
                    m_newThreats.add(newThreat);
                }
            }
        }
        return newThreat;
    }

    public final List<ThreatInfo> getScannerThreatInfo() {
        // Requires a non-null m_scanner, which is set only while doWork(Object) runs.
        return m_scanner.getThreatInfo();
    }

    /**
     * For example, with 3 operations, index 1 gives min 0.333 and max 0.667; the local progress is
     * reset so the new slice starts at its lower bound.
     */
    public final void updateProgressBounds(int curProgressIndex, int maxProgressIndex) {
        double progressRatio = 1.0 / maxProgressIndex;
        m_minProgress = curProgressIndex * progressRatio;
        m_maxProgress = (curProgressIndex + 1) * progressRatio;
        m_scanInfo.setProgress(0);
    }

    /**
     * Only folder scans read progress from the scanner here; app and on-access scans write
     * m_scanInfo themselves.
     */
    public final void refreshScanInfo() {
        if (m_currentScanMethod == ScanMethod.FILE_SCAN) {
            synchronized (m_scanInfoLock) {
                ScanInfo si = m_scanner.getScanInfo();
                // The scanner may return no info
                if (si != null) {
                    m_scanInfo.update(si.getProgress(), si.getScannedFiles() + m_scanningFilesCount, si.getScannedObjects() + m_scanningObjectCount, si.getCurrentObject());
                }
            }
        }
    }


    public final void setCurrentScanMethod(final ScanMethod currentScanMethod) {
        // Under the lock because the refresh task reads this value while it builds snapshots.
        synchronized (m_scanInfoLock) {
            m_currentScanMethod = currentScanMethod;
        }
    }

    public final void setProlongDuration(boolean prolongScanDuration) {
        m_prolongScanDuration = prolongScanDuration;
    }


    /**
     * Sends progress update message. Can be called from another thread.
     */
    public void sendProgressUpdate() {
        // Reports only while the scan runs, is not silent and has a scanner, so calls made after
        // the finally block in doWork(Object) clears the flag and the scanner send nothing.
        synchronized (m_scanInfoLock) {
            if (m_isScanRunning && !m_isSilentScan && m_scanner != null) {
                ScanProgressInfo progressInfo = computeProgressInfo();
                // message 0: progress update
                sendMessage(0, progressInfo);
            }
        }
    }
}
