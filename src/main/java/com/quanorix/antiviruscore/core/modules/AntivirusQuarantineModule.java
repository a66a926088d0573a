/*
 * Queues quarantine operations for a background task and turns their results into GUI events,
 * refresh events and problem dialogs. Command and event handlers wrap an integer operation code
 * and its data in a QuarantineOperationDescriptor and pass it to runTask. runTask submits it to
 * one lazily created QuarantineTask, whose listener routes each finished descriptor to
 * onOperationSucceeded or onOperationFailed by its code. Application threats sent for quarantine
 * are remembered in m_appsToQuarantine, uninstalled once the insert operation ends, and handed to
 * operation 7 when the uninstall event for their package arrives. m_isProgress and a three-minute
 * delayed check decide when operation 10 runs again.
 */
package com.quanorix.antiviruscore.core.modules;

import android.os.Build;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.core.helpers.QuarantineHelper;
import com.quanorix.antiviruscore.core.tasks.QuarantineTask;
import com.quanorix.antiviruscore.core.tasks.operations.QuarantineOperationDescriptor;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.StorageUtils;
import com.quanorix.commoncore.common.entities.BasicInstalledApplicationInfo;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commontools.common.entities.FileManipulationProblem;
import com.quanorix.commontools.common.entities.FileManipulationProblemType;
import com.quanorix.commontools.common.entities.QuarantineFileHeader;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class AntivirusQuarantineModule extends ModuleBase {

    /**
     * Set when an insert-list operation (9) is submitted and cleared when operation 9 or 2
     * finishes; while it is set, the delayed check reschedules itself instead of running operation
     * 10.
     */
    public boolean m_isProgress = false;
    /**
     * Created on the first runTask call and then reused, so every operation goes through the same
     * task instance and the same listener.
     */
    public QuarantineTask m_quarantineTask;
    /**
     * Application threats waiting for their uninstall event; an entry leaves the list only when
     * onApplicationUninstalled matches its package name.
     */
    public List<FoundThreat> m_appsToQuarantine = new LinkedList<FoundThreat>();

    /**
     * Keeps only threats that report isApplication(); file threats are skipped, and an empty list
     * adds nothing.
     */
    public final void addApplicationThreats(final List<FoundThreat> threats) {
        for (FoundThreat t : threats) {
            if (t.isApplication()) {
                m_appsToQuarantine.add(t);
            }
        }
    }

    /**
     * Asks StorageUtils whether the file at filePath would exceed the space of the quarantine's
     * writable directory; the failure dialogs use this to pick the full-quarantine problem type.
     */
    public final boolean exceedsQuarantineCapacity(final String filePath) {
        return StorageUtils.exceedsStorageCapacity(filePath, QuarantineHelper.getWritablePath());
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_GET_QUARANTINE_ITEMS")
    public void getQuarantinedItems(final Command command) {
        runTask(new QuarantineOperationDescriptor(4, null));
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_GET_QUARANTINE_ITEMS_COUNT")
    public void getQuarantinedItemsCount(final Command command) {
        runTask(new QuarantineOperationDescriptor(5, null));
    }

    /**
     * Requests an uninstall for each application threat in the list, then schedules the delayed
     * check whether or not any application was found.
     */
    public final void handleQuarantineApps(final List<FoundThreat> threats) {
        for (FoundThreat threat : threats) {
            if (threat.isApplication()) {
                PackageManager packageManager = getComponent(PackageManager.class);
                packageManager.uninstallApp(threat.getPackageName());
            }
        }

        scheduleCleanupTemporaryFiles();
    }

    @Handler(declaredIn = EventCode.class, key = "APPLICATION_INSTALLED")
    public void onApplicationInstalled(final InstalledApplication application) {
        // A null application is ignored, so no operation 8 is queued for it.
        if (application != null) {
            runTask(new QuarantineOperationDescriptor(8,
                    application));
        }
    }

    @Handler(declaredIn = EventCode.class, key = "APPLICATION_UNINSTALLED")
    public void onApplicationUninstalled(final String packageName) {
        // Only the first threat with a matching, non-empty package name is handled, and operation
        // 7 receives a copy made with the FoundThreat copy constructor, not the listed object.
        for (FoundThreat threat : m_appsToQuarantine) {
            String appPackageName = threat.getPackageName();
            if (!StringUtils.isNullOrEmpty(appPackageName) && appPackageName.equals(packageName)) {
                runTask(new QuarantineOperationDescriptor(7,
                        new FoundThreat(threat)));
                // The break right after remove ends the for-each loop, so the LinkedList is not
                // iterated again after being modified.
                m_appsToQuarantine.remove(threat);
                break;
            }
        }
    }

    @Override
    public void onInit() {
        super.onInit();

        // Queues operation 10 at start-up, the same operation the delayed check runs when nothing
        // is in progress.
        runTask(new QuarantineOperationDescriptor(10, null));
    }

    /**
     * Runs on the UI thread handler three minutes after scheduleCleanupTemporaryFiles; the chain
     * repeats only while m_isProgress stays true, because the else branch queues operation 10
     * without scheduling again.
     */
    public final void onInvokeDelayed() {
        if (m_isProgress) {
            // Operation will send command when finished, for now schedule another delayed check.
            scheduleCleanupTemporaryFiles();
        } else {
            // Send to quarantine task.
            runTask(new QuarantineOperationDescriptor(10, null));
        }
    }

    /**
     * Called by the task listener for message type 1; the result's type depends on the code: a
     * single FoundThreat for 1, a list of headers for 2 and a list of threats for 9.
     */
    public final void onOperationFailed(final QuarantineOperationDescriptor operation,
                                   final Object sender) {
        switch (operation.getCommnad()) {
            case 1:
                if (operation.getResult() != null) {
                    showQuarantineFailedDialog((FoundThreat) operation.getResult());
                }
                break;
            case 2: {
                m_isProgress = false;
                List<QuarantineFileHeader> files = (List<QuarantineFileHeader>) operation.getResult();
                if (files != null) {
                    for (QuarantineFileHeader file : files) {
                        showRestorationFailedDialog(file);
                    }
                }

                // Update quarantine list.
                getCommandProvider().send(CmdCode.ANTIVIRUS_GET_QUARANTINE_ITEMS);
                // Restarts the delayed check, as the success path for operation 2 does.
                scheduleCleanupTemporaryFiles();
            }
            break;

            // A failed application threat gets the backup dialog and any other threat gets the
            // quarantine dialog. The submitted list from getData() is still passed to
            // handleQuarantineApps, so its application threats are uninstalled.
            case 9: {
                m_isProgress = false;
                List<FoundThreat> threats = (List<FoundThreat>) operation.getResult();
                if (threats != null) {
                    for (FoundThreat t : threats) {
                        if (t.isApplication()) {
                            showBackupApplicationFailedDialog(t);
                        } else {
                            showQuarantineFailedDialog(t);
                        }
                    }
                }
                // Handle application quarantine uninstall, will schedule cleanup later on.
                handleQuarantineApps((List<FoundThreat>) operation.getData());
            }
            break;

            default:
                break;
        }
    }

    /**
     * Called by the task listener for message type 0.
     */
    public final void onOperationSucceeded(final QuarantineOperationDescriptor operation) {
        // Decides whether QUARANTINE_FILES_CHANGED is fired at the end: codes 1, 2, 7, 8 and 9
        // fire it, while 4, 5 and any other code, such as 3 or 10, do not.
        boolean doRefreshHeaders = true;

        switch (operation.getCommnad()) {
            case 9:
                handleQuarantineApps((List<FoundThreat>) operation.getData());
                m_isProgress = false;
                break;

            // Operation 4's result is the header list, forwarded to the GUI as
            // ANTIVIRUS_QUARANTINE_ITEMS; this is how getQuarantinedItems gets its answer.
            case 4:
                getProvider(CommandProvider.class).fireEvent(GuiEventCode.ANTIVIRUS_QUARANTINE_ITEMS,
                        (List<QuarantineFileHeader>) operation.getResult());
                doRefreshHeaders = false;
                break;

            case 5:
                getProvider(CommandProvider.class).fireEvent(GuiEventCode.ANTIVIRUS_QUARANTINE_ITEMS_COUNT,
                        (Integer) operation.getResult());
                doRefreshHeaders = false;
                break;

            // After 1, 7 or 8 change the quarantine, operation 4 is queued so the GUI receives a
            // fresh item list when it completes.
            case 1:
            case 7:
            case 8:
                runTask(new QuarantineOperationDescriptor(4, null));
                break;

            case 2:
                m_isProgress = false;
                scheduleCleanupTemporaryFiles();
                break;
            default:
                doRefreshHeaders = false;
                break;
        }

        if (doRefreshHeaders) {
            getCommandProvider().fireEvent(EventCode.QUARANTINE_FILES_CHANGED);
        }
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_QUARANTINE_INSERT_LIST")
    public void quarantinedInsertItems(final List<FoundThreat> threats) {
        // The application threats are recorded before the operation is queued, so the uninstall
        // events later caused by handleQuarantineApps can be matched against them.
        addApplicationThreats(threats);
        runTask(new QuarantineOperationDescriptor(9, threats));
        // Holds back operation 10 in the delayed check until operation 9 reports success or
        // failure.
        m_isProgress = true;
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_QUARANTINE_REMOVE")
    public void quarantinedRemoveItems(final List<QuarantineFileHeader> uids) {
        runTask(new QuarantineOperationDescriptor(3, uids));
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIVIRUS_QUARANTINE_RESTORE")
    public void quarantinedRestoreItems(final List<QuarantineFileHeader> uids) {
        runTask(new QuarantineOperationDescriptor(2, uids));
    }

    /**
     * Lazily builds the shared task and its listener, then passes the task and the descriptor to
     * TasksProvider; the descriptor comes back to the listener as the message sender.
     */
    public void runTask(final QuarantineOperationDescriptor descriptor) {
        if (m_quarantineTask == null) {
            m_quarantineTask = new QuarantineTask();
            // Message type 0 means the operation completed, 1 means it failed.
            m_quarantineTask.setOnMessageListener((messageType, messageSender) -> {
                // The sender is cast back to the descriptor so that its code, data and result can
                // be read.
                final QuarantineOperationDescriptor operation = (QuarantineOperationDescriptor) messageSender;

                switch (messageType) {
                    case 0:
                        onOperationSucceeded(operation);
                        break;

                    case 1:
                        onOperationFailed(operation, messageSender);
                        break;

                    default:
                        break;
                }
            });
        }

        getProvider(TasksProvider.class).processTask(m_quarantineTask, descriptor);
    }

    public final void scheduleCleanupTemporaryFiles() {
        // The delay is 180000 ms, that is 3 minutes; each call posts a new action, so calls from
        // several paths can leave several checks pending.
        UiThreadHandler.getInstance().invokeDelayed(new Action() {
            @Override
            public void performAction() {
                onInvokeDelayed();
            }
        }, 180000L);
    }

    /**
     * Starts with the unknown-reason type and switches to the full-quarantine type only when the
     * installed app's file is found and would not fit in the quarantine directory; if
     * getApplicationInfo returns null, the unknown reason stays.
     */
    public final void showBackupApplicationFailedDialog(final FoundThreat threat) {
        final FileManipulationProblem problem;

        problem = new FileManipulationProblem(
                FileManipulationProblemType.QUARANTINE_BACKUP_APPLICATION_FAILED_UNKNOWN_REASON,
                threat.getDisplayName());

        final PackageManager packageManager = getComponent(PackageManager.class);
        final BasicInstalledApplicationInfo appInfo = packageManager.getApplicationInfo(threat.getPackageName());
        if (appInfo != null && exceedsQuarantineCapacity(appInfo.getFileName())) {
            problem.setType(FileManipulationProblemType.QUARANTINE_BACKUP_APPLICATION_FAILED_FULL_QUARANTINE);
        }
        getCommandProvider().send(com.quanorix.commontools.common.CmdCode.SHOW_FILE_MANIPULATION_PROBLEM_DIALOG, problem);
    }

    /**
     * Checks run in order and the first hit wins: a file too large for the quarantine outranks an
     * external SD card location, and the SD card check runs only on KitKat (API 19) and later.
     */
    public final void showQuarantineFailedDialog(final FoundThreat threat) {
        final FileManipulationProblem problem;

        problem = new FileManipulationProblem(
                FileManipulationProblemType.QUARANTINE_FILE_FAILED_UNKNOWN_REASON,
                threat.getDisplayName());

        final String fileName = threat.getPath();
        if (exceedsQuarantineCapacity(fileName)) {
            problem.setType(FileManipulationProblemType.QUARANTINE_BACKUP_APPLICATION_FAILED_FULL_QUARANTINE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && StorageUtils.isFileLocatedOnExternalSdCard(getEnvironment(), threat.getPath())) {
            problem.setType(FileManipulationProblemType.QUARANTINE_FILE_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT);
        }
        getCommandProvider().send(com.quanorix.commontools.common.CmdCode.SHOW_FILE_MANIPULATION_PROBLEM_DIALOG, problem);
    }

    /**
     * Picks one reason by the first check that holds, in this order: quarantined file too big for
     * the destination directory, destination file already present, destination on an external SD
     * card (KitKat and later), destination parent directory missing; if none holds, the unknown
     * reason is shown.
     */
    public final void showRestorationFailedDialog(final QuarantineFileHeader quarantineFileHeader) {
        final FileManipulationProblem problem;
        problem = new FileManipulationProblem(
                FileManipulationProblemType.RESTORATION_FAILED_UNKNOWN_REASON,
                quarantineFileHeader.getFileName());

        // The size comes from the stored quarantine copy, while capacity is measured at the
        // directory of the original path; for example, a header for /sdcard/Download/a.apk checks
        // /sdcard/Download.
        final String fileName = quarantineFileHeader.getQuarantineFileName();
        final String destinationDirectory = new File(quarantineFileHeader.getFileName()).getParent();
        // Check destination memory capacity
        if (StorageUtils.exceedsStorageCapacity(fileName, destinationDirectory)) {
            problem.setType(FileManipulationProblemType.RESTORATION_FAILED_NOT_ENOUGH_MEMORY);
        }
        // Check if destination file(s) already exists
        else if (FileUtils.exists(quarantineFileHeader.getFileName())) {
            problem.setType(FileManipulationProblemType.RESTORATION_FAILED_FILE_WITH_SAME_NAME_ALREADY_EXISTS);
        }
        // Check if file is located on ExternalSdCard
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && StorageUtils.isFileLocatedOnExternalSdCard(getEnvironment(), quarantineFileHeader.getFileName())) {
            problem.setType(FileManipulationProblemType.RESTORATION_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT);
        }
        // Check external storage mounted
        else {
            File destinationParentPath = new File(quarantineFileHeader.getFileName()).getParentFile();
            // getParentFile() is null for a bare file name, and in that case the unknown reason is
            // kept.
            if (destinationParentPath != null && !destinationParentPath.exists()) {
                problem.setType(FileManipulationProblemType.RESTORATION_FAILED_EXTERNAL_MEMORY_NOT_MOUNTED);
            }
        }

        getCommandProvider().send(com.quanorix.commontools.common.CmdCode.SHOW_FILE_MANIPULATION_PROBLEM_DIALOG, problem);

    }

}
