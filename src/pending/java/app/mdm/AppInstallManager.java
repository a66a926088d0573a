/*
 * Carries out MDM tasks that install or uninstall an application and that report installed
 * applications. For an install, the payload names either a repository package or a manifest URL. A
 * repository package is downloaded and turned into an InstallRequest. A manifest URL is sent as a
 * type-100 InstallMessage through the shared InstallTaskSender, whose listener passes replies back
 * into processTask. processTask checks the request against this app's build version code, stores
 * it under MdmSettings.INSTALL_TASK and publishes it, which asks AppInstaller to install the APK
 * when device admin policy is enabled. Later installed-app events call checkCurrentTask again,
 * which finishes or fails the queued tasks and clears the stored request.
 */
package app.mdm;

import com.quanorix.framework.components.ApplicationComponents;

import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import app.control.AppControlCommands;
import app.control.AppControlEvents;
import app.control.AppControlInfo;
import app.devicepolicy.DeviceAdminPolicy;
import app.events3.EventKeys;
import app.events3.RequestKeys;
import app.guard.ApplicationRecord;
import app.guard.CategorizedApplication;
import app.logs.TaskStatus;
import app.monitor.AppRegistry;
import app.quarantine3.ApplicationLogItem;
import app.runtime.EventDispatch;
import app.runtime.Task;
import app.scheduler.HandlerDispatcher;
import com.quanorix.utilities.StringUtils;
import appdownload.ApkDownloader;
import appdownload.AppDownloadInfo;
import appdownload.AppInfo;
import com.quanorix.framework.commands.CommandHelper;
import io.reactivex.rxjava3.core.SingleObserver;
import device2.AppInstaller;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import installer.InstallTaskSender;
import mdmcore.InstallRequest;
import mdmcore.MdmTask;
import mdmkeys.MdmEvents;
import mdmkeys.MdmNotifications;
import mdmkeys.MdmTasks;
import mdmsettings.MdmSettings;
import messages.InstallMessage;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.framework.android.BuildInfo;
import repository.RepositoryEvents;
import requests.AppRequests;
import scheduling.ScheduledCallback;
import settings.SettingsFacade;
import storage2.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The AppInstallManager manages the application installation process with the mobile device management
 * (mdm). It handles the tasks of installing applications on the device and reporting of
 * installed applications.
 */
public class AppInstallManager extends MdmTaskHandler
{
    /**
     * Created on first use by getTaskSender, so sendInstallRequest, stopTasksWithStatus and
     * finishAllTasks all dispatch through one sender and one result listener.
     */
    public InstallTaskSender taskSender = null;
    /**
     * Kept as a field so every delayed post in onInstalledAppsChanged passes the same callback
     * instance.
     */
    public ScheduledCallback refreshCallback = this::refreshTasks;

    /**
     * Event handler - MDM task to install an application.
     *
     * @param installTask Application information.
     */
    @Handler(declaredIn = MdmTasks.class, key = "MDM_INSTALL_APPLICATION_TASK")
    private void onInstallRequested(MdmTask installTask)
    {
        // A task without a payload is ignored: it is neither queued nor completed.
        MdmMessageObjectDict appPlist = installTask.getPayload();
        if (appPlist != null) {
            // Fails and cancels every task already queued, and clears any stored request, so the
            // new install task is the only one in the queue.
            resetState();
            enqueueTask(installTask);

            // A repository package is downloaded, otherwise the manifest URL is used.
            AppInfo repoTask = buildRepoInstall(installTask.getId(), appPlist);

            // Non-null only when the payload has both RepoPackageAppID and RepoPackageVersion;
            // otherwise the manifest URL path is taken.
            if (repoTask != null) {
                ApkDownloader downloader = getService(ApkDownloader.class);
                // Holds the download subscription so that both the success path and the error path
                // can clear it once the single result arrives.
                CompositeDisposable disposables = new CompositeDisposable();
                downloader.downloadApk(repoTask)
                        .subscribe(new SingleObserver()
                        {
                            // Turns the finished download into an InstallRequest through
                            // onRepoNewApp, which validates it and processes it.
                            public void onDownloaded(AppDownloadInfo downloadInfo)
                            {
                                dispatchRepoApp(AppInstallManager.this, downloadInfo);
                                disposables.clear();
                            }

                            @Override
                            public void onSuccess(Object result)
                            {
                                // The observer is raw, so the result arrives as Object and is cast
                                // to the download info here.
                                onDownloaded((AppDownloadInfo) result);
                            }

                            @Override
                            public void onSubscribe(Disposable disposable)
                            {
                                // Registered before any result arrives, so the clear calls in
                                // onDownloaded and onError always find the subscription.
                                disposables.add(disposable);
                            }

                            @Override
                            public void onError(Throwable throwable)
                            {
                                // A failed download fails every queued task with STATUS_ERROR and
                                // clears the stored request.
                                resetOnError(AppInstallManager.this);
                                disposables.clear();
                            }
                        });
            } else {
                InstallRequest task = new InstallRequest(installTask.getId());
                final String manifestURL = appPlist.getString("ManifestURL");
                // With neither repository fields nor a ManifestURL, nothing is sent and the
                // install task stays in the queue.
                if (!StringUtils.isNullOrEmpty(manifestURL)) {
                    task.setManifestUrl(manifestURL);
                    sendInstallRequest(task);
                }
            }
        }
    }
    /**
     * Event handler - MDM task to uninstall an application.
     *
     * @param uninstallTask Application information.
     */
    @Handler(declaredIn = MdmTasks.class, key = "MDM_UNINSTALL_APPLICATION_TASK")
    private void onUninstallRequested(MdmTask uninstallTask)
    {
        // The uninstall task is completed before it is executed, so its result does not wait for
        // the uninstall to take place.
        uninstallTask.complete();
        executeTask(uninstallTask);
        CommandHelper.send(AppRequests.APP_CONTROL_UNINSTALL_APP);
    }

    public static void resetOnError(AppInstallManager appInstallManager)
    {
        appInstallManager.stopAllTasks();
    }

    /**
     * The app reports that it is already updated, so the stored request is checked again and can
     * be finished.
     */
    @Handler(declaredIn = EventKeys.class, key = "APPLICATION_ALREADY_UPDATED")
    private void onApplicationAlreadyUpdated()
    {
        checkCurrentTask();
    }

    @Handler(declaredIn = RepositoryEvents.class, key = "REPOSITORY_NEW_APP_DOWNLOAD")
    @InactiveHandler
    private void onRepoNewApp(AppDownloadInfo task){
        // Copies the download's size, checksum, remote hash and local path into a request.
        // processTask then validates it like any other request.
        InstallRequest action = new InstallRequest(task.getDownloadUrl());
        action.setFileSize(task.getFileSize());
        action.setChecksum(task.getChecksum());
        action.setRemoteHash(task.getRemoteHash());
        action.setLocalPath(task.getLocalPath());
        processTask(action);
    }

    @Handler(declaredIn = AppControlEvents.class, key = "OUT_OF_COMPLIANCE_LIST_ALL_APPS_CHANGED")
    @InactiveHandler
    public void onComplianceAppsChanged(List<AppControlInfo> outOfComplianceAllApps)
    {
        // Any change to the out-of-compliance app list causes the installed-app report to be sent
        // again.
        refreshTasks();
    }

    /**
     * Event handler - Installed applications
     *
     * @param installedApps List of installed application.
     */
    @Handler(declaredIn = MdmEvents.class, key = "INSTALLED_APPLICATIONS_CHANGED")
    @InactiveHandler
    private void onInstalledAppsChanged(List<CategorizedApplication> installedApps)
    {
        // Checks the stored request first, then schedules a full report 600000 ms (10 minutes)
        // later.
        checkCurrentTask();
        HandlerDispatcher.getInstance().postDelayedInternal(refreshCallback, 600000, true);
    }

    @Handler(declaredIn = MdmTasks.class, key = "MDM_GET_INSTALLED_APPLICATIONS_TASK")
    private void onInstalledAppsRequested(MdmTask appsAskTask)
    {
        // Completed at once, like an uninstall; the report itself is sent by refreshTasks.
        appsAskTask.complete();
        executeTask(appsAskTask);
        refreshTasks();
    }

    /**
     * Static bridges called from the anonymous download observer and the sender listener, which
     * reach the outer instance through AppInstallManager.this.
     */
    public static void dispatchTask(AppInstallManager appInstallManager, InstallRequest taskArg) { appInstallManager.processTask(taskArg); }
    public static void dispatchRepoApp(AppInstallManager appInstallManager, AppDownloadInfo task){
        appInstallManager.onRepoNewApp(task);
    }

    public final void storeTaskAndRefresh(final InstallRequest task)
    {
        // Storing comes before checkCurrentTask, which reads the request back from settings to
        // publish it or finish it.
        SettingsFacade.set(MdmSettings.INSTALL_TASK, task);
        checkCurrentTask();
    }

    public final void resetState()
    {
        stopAllTasks();
    }

    /**
     * Creates a pipeline for sending status.
     */
    public final InstallTaskSender createTaskSender()
    {
        InstallTaskSender taskSender = new InstallTaskSender();
        // Only replies of type 100 are handled. Request id -3 continues with the returned request
        // and -4 fails all tasks with STATUS_INSTALL_FAILED. Any other id, type or a null value is
        // ignored.
        taskSender.setListener(new Task.ResultListener()
        {
            @Override
            public void onResult(int requestId, Object returnValue)
            {
                // Install results either continue with the returned request or fail all tasks.
                if (returnValue != null) {
                    InstallMessage replyTask = (InstallMessage)returnValue;
                    if (100 == replyTask.getType()) {
                        if (-3 == requestId) {
                            dispatchTask(AppInstallManager.this, replyTask.getRequest());
                        } else if (-4 == requestId) {
                            stopTasksWithStatusFor(AppInstallManager.this, TaskStatus.STATUS_INSTALL_FAILED);
                        }
                    }
                }
            }
        });
        return taskSender;
    }

    public static void stopTasksWithStatusFor(AppInstallManager appInstallManager, int status)
    {
        appInstallManager.stopTasksWithStatus(status);
    }

    public final void sendInstallRequest(InstallRequest task)
    {
        // Type 100 carries the request. The sender's listener later receives the reply under a
        // request id.
        EventDispatch.dispatchWith(getTaskSender(), new InstallMessage(100, task));
    }

    public final AppInfo buildRepoInstall(String m_TaskId, MdmMessageObjectDict task)
    {
        AppInfo repoTask = null;
        String repoID = task.getString("RepoPackageAppID");
        String version = task.getString("RepoPackageVersion");
        // Both values must be non-empty. If either is missing, null is returned and the caller
        // uses the manifest URL instead.
        if (!StringUtils.isNullOrEmpty(repoID) && !StringUtils.isNullOrEmpty(version)) {
            final StoragePaths paths = ApplicationComponents.getAndroidApi(StoragePaths.class);
            // The download target is the external "install_apps" directory with a trailing
            // separator, for example ".../install_apps/".
            final String path = paths.getExternalFilesPathFor("install_apps") + File.separator;
            repoTask = new AppInfo(m_TaskId, repoID, version, path);
        }
        return repoTask;
    }

    //
    // Helper methods
    //

    public final InstallTaskSender getTaskSender()
    {
        if (taskSender == null) {
            taskSender = createTaskSender();
        }

        return taskSender;
    }

    public final void reportTaskStatus(InstallRequest task)
    {
        // Called with null whenever tasks are stopped or finished, so those calls only notify and
        // never install.
        if((task != null) && ApplicationComponents.getAndroidApi(DeviceAdminPolicy.class).isEnabled2()){
            AppInstaller installer = getModule(AppInstaller.class);
            installer.installApk(task.getFilePath(), task.getPackageName());
        }
    }

    public final void stopAllTasks()
    {
        stopTasksWithStatus(TaskStatus.STATUS_ERROR);
    }

    public final void stopTasksWithStatus(int status)
    {
        // Loops over a copy, so cancelTask can change the task queue without disturbing the
        // iteration.
        List<MdmTask> tasks = new ArrayList<>(getTaskSnapshot());
        for (MdmTask nextTask : tasks) {
            nextTask.fail(status);
            cancelTask(nextTask);
        }

        // A type 101 message carries no request. It is sent after every task has been failed and
        // before the stored request is cleared.
        EventDispatch.dispatchWith(getTaskSender(), new InstallMessage(101));

        SettingsFacade.set(MdmSettings.INSTALL_TASK, null);

        // Publishing null tells listeners that no install is pending.
        publishTask(null);
    }

    public final void publishTask(InstallRequest task)
    {
        // Listeners are notified before AppInstaller is asked to install the APK.
        CommandHelper.send(MdmNotifications.INSTALL_TASK_CHANGED, task);
        reportTaskStatus(task);
    }

    public final void finishAllTasks()
    {
        List<MdmTask> tasks = new ArrayList<>(getTaskSnapshot());
        for (MdmTask nextTask : tasks) {
            // Same sequence as stopTasksWithStatus, except that each task is completed instead of
            // failed.
            nextTask.complete();
            cancelTask(nextTask);
        }

        EventDispatch.dispatchWith(getTaskSender(), new InstallMessage(101));

        SettingsFacade.set(MdmSettings.INSTALL_TASK, null);

        publishTask(null);
    }

    public final boolean hasPendingUpdate(InstallRequest task)
    {
        final CategorizedApplication appInfo =
                CommandHelper.send(RequestKeys.APP_CONTROL_GET_APP, task.getPackageName()).getResult();

        // True when app control finds the requested package and reports it as installed.
        // checkCurrentTask uses this for requests that have no version code.
        return (appInfo != null) && appInfo.isInstalled();
    }

    public final boolean hasRequiredFields(InstallRequest task)
    {
        // Package name, file path and id must all be non-empty. Both processTask and
        // checkCurrentTask reject a request that lacks any of them.
        return !StringUtils.isNullOrEmpty(task.getPackageName()) &&
                !StringUtils.isNullOrEmpty(task.getFilePath()) && !StringUtils.isNullOrEmpty(task.getId());
    }

    public final void processTask(InstallRequest task)
    {
        // A null or incomplete request fails every queued task with STATUS_ERROR.
        if ((task != null) && hasRequiredFields(task)) {
            if (task.hasVersionCode()) {
                processTaskWithVersion(task);
            } else {
                storeTaskAndRefresh(task);
            }
        } else {
            // Received invalid task
            stopAllTasks();
        }
    }

    //
    // Event handler delegate
    //

    @Handler(declaredIn = MdmEvents.class, key = "MDM_ENROLLMENT_SUCCESS")
    public void onEnrollmentSuccess()
    {
        refreshTasks();
    }

    //
    // Version control
    //

    public final void processTaskWithVersion(InstallRequest task)
    {
        // Compares the requested version code with this app's own build version code.
        int version = task.getVersionCode();
        int currentVersion = BuildInfo.getBuildVersionCode();
        int requestedVersionDiff = version - currentVersion;

        final int maximumRequestedVersionDiff = 1000000000;
        // With current 50: a request for 52 gives a difference of 2 and is stored; a request for
        // 50 finishes all tasks; a request for 49 stops them. With current 1, a request for
        // 1000000001 gives a difference of 1000000000, which is not below the limit, so the tasks
        // are stopped.
        if ((requestedVersionDiff < maximumRequestedVersionDiff) && (version > currentVersion)) {
            storeTaskAndRefresh(task);

        } else if (version == currentVersion) {
            finishAllTasks();
        } else {
            stopAllTasks();
        }
    }

    public final void checkCurrentTask()
    {
        InstallRequest installTask =
                SettingsFacade.get(MdmSettings.INSTALL_TASK);
        // A missing or incomplete stored request is removed from settings, and the queued tasks
        // are left untouched.
        if ((installTask == null) || !hasRequiredFields(installTask)) {
            // Reset installed task if incomplete/invalid
            getSettings().remove(MdmSettings.INSTALL_TASK);
        } else {
            if (installTask.hasVersionCode()) {
                int requiredVersion = installTask.getVersionCode();
                int currentVersion = BuildInfo.getBuildVersionCode();
                // If the required version is 50, a current version of 52 finishes the tasks, while
                // a current version of 49 republishes the request, which triggers the install
                // again.
                if (currentVersion >= requiredVersion) {
                    // Installation finished, update installation status
                    finishAllTasks();
                } else {
                    // Launch the waiting task again
                    publishTask(installTask);
                }
            } else {
                if (hasPendingUpdate(installTask)) {
                    finishAllTasks();
                } else {
                    // Launch the waiting task again
                    publishTask(installTask);
                }
            }
        }
    }

    /**
     * Sends the installed application list depending on the module state.
     */
    public final void refreshTasks()
    {
        // When the module is inactive, only this app's own record is reported.
        if (isActive()) {
            sendInstalledTasks();
        } else {
            sendEmptyTaskList();
        }
    }

    public final void sendEmptyTaskList()
    {
        List commands = new LinkedList<>();

        List<CategorizedApplication> packageAppList = new LinkedList<>();
        PackageManager profile = getService(PackageManager.class);

        // A record for this app's own package, built from its name, package name and build
        // version, with an empty string and 0 as the other arguments.
        final ApplicationRecord packageApp = new ApplicationRecord(
                profile.getAppName(profile.getPackageName()),
                "",
                profile.getPackageName(),
                BuildInfo.getBuildVersion(),
                0);
        packageAppList.add(new CategorizedApplication(packageApp));

        final ApplicationLogItem record = new ApplicationLogItem(packageAppList, null);
        commands.add(record);

        // The record is sent without a security status (null), unlike sendInstalledTasks.
        sendCommands(commands);
    }

    public final void sendInstalledTasks()
    {
        List commands = new LinkedList<>();
        List<CategorizedApplication> packageAppList = new LinkedList<>();
        // If the setting is on, every installed app is reported; otherwise only this app's own
        // package, found through app control.
        if ((Boolean)SettingsFacade.get(MdmSettings.UPDATE_DEV_STATUS_AND_APPS_AUTOMATICALLY)) {
            packageAppList = CommandHelper.send(RequestKeys.APP_CONTROL_GET_ALL_INSTALLED).getResult();
        } else {
            CategorizedApplication notifyPckg = CommandHelper.send(RequestKeys.APP_CONTROL_GET_APP,
                    BuildInfo.getPackageName()).getResult();
            if (null != notifyPckg) {
                packageAppList.add(notifyPckg);
            }
        }
        // If the lookup yields nothing, no report is sent at all.
        if (null != packageAppList && !packageAppList.isEmpty()) {
            final AppRegistry appSecurityPolicy =
                    CommandHelper.send(AppControlCommands.getApplicationsSecurityStatusKey).getResult();
            final ApplicationLogItem record =
                    new ApplicationLogItem(packageAppList, appSecurityPolicy);
            commands.add(record);
            sendCommands(commands);
        }
    }

    /**
     * Module lifecycle - Module has been started.
     */
    @Override
    public void onStart()
    {
        super.onStart();

        // The report on start happens only when the REPORT_APPS_ON_START request returns true.
        if ((boolean)CommandHelper.send(MdmTasks.REPORT_APPS_ON_START).getResult()) {
            refreshTasks();
        }
    }

    /**
     * Module lifecycle - Sets the interest for the events.
     */
    @Override
    public void setEventInterest(boolean interested)
    {
        // Switches on or off the handlers marked @InactiveHandler, which stay silent until
        // interest is set.
        CommandHelper.setCommandHandlingActive(this, MdmEvents.INSTALLED_APPLICATIONS_CHANGED, interested);
        CommandHelper.setCommandHandlingActive(this, AppControlEvents.OUT_OF_COMPLIANCE_ALL_APPS_CHANGED, interested);
        CommandHelper.setCommandHandlingActive(this, RepositoryEvents.NEW_APP_DOWNLOAD, interested);
    }

    /**
     * Module lifecycle - On create event.
     */
    @Override
    public void onInit()
    {
        super.onInit();

        // Maps the server's task type names to the task keys handled by this module.
        registerTaskType("InstallApplication", MdmTasks.INSTALL_APPLICATION);
        registerTaskType("DeEnrollment", MdmTasks.DE_ENROLLMENT);
        registerTaskType("InstalledApplicationList", MdmTasks.INSTALLED_APPLICATION_LIST);

        // The install queue is set up under MdmSettings.INSTALL_TASK_QUEUE, and enqueueTask,
        // cancelTask and getTaskSnapshot all work on this queue.
        TaskQueue installTaskQueue = new TaskQueue(MdmSettings.INSTALL_TASK_QUEUE);
        setTaskQueue(installTaskQueue);

    }

}
