package com.quanorix.mdmcore.core.modules;

import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolcore.core.modules.ApplicationsCompliance;
import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.androidapi.EndpointPackageManager;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.modules.repository.ApplicationRepositoryData;
import com.quanorix.endpoint.common.CmdCode;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksHelper;
import com.quanorix.mdmcore.core.common.GuiEventCode;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.InstallTaskRequiredApplication;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.logs.TranslatorConstants;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;
import com.quanorix.mdmcore.core.requests.logs.MDMApplicationLogRequest;
import com.quanorix.mdmcore.core.settings.SettingKey;
import com.quanorix.mdmcore.core.tasks.MDMDownloadApplicationTask;
import com.quanorix.mdmcore.core.tasks.operations.DownloadApplicationOperationDescriptor;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Handles the install, de-enrollment and installed-app-list server tasks. At most one pending
 * install is kept, in the MDM_REQUIRED_APPLICATION setting. A new install task fails any
 * unfinished previous one.
 */
public class MDMInstallApplicationModule extends MDMBaseModule
{
    public MDMDownloadApplicationTask m_downloadAppTask = null;

    public Action m_sendAppLogsDelayed = new Action()
    {
        @Override
        public void performAction()
        {
            sendInstalledApplicationsLog();
        }
    };

    /**
     * Process server command for installation of application
     *
     * @param task server task
     */
    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_INSTALL_APPLICATION_TASK")
    private void installApplicationTask(ServerTask task)
    {
        MdmMessageObjectDict dict = task.getData();
        if (dict != null) {
            // Must run before addAsyncRunningServerTask. installTaskFailed finishes every async
            // running task with an error, so calling it later would also fail the new task.
            cleanupAfterDeliveredNewInstallTask();
            addAsyncRunningServerTask(task);
            // Repository fields take precedence over ManifestURL. A repository download comes back
            // through the REPOSITORY_NEW_APP_DOWNLOAD event, not through the download task
            // listener.
            ApplicationRepositoryData repositoryData = getRepositoryData(task.getUniqueIdentifier(), dict);
            if (repositoryData != null) {
                CommandHelper.send(CmdCode.DOWNLOAD_APPLICATION_FROM_REPOSITORY, repositoryData);
            } else {
                InstallTaskRequiredApplication item = new InstallTaskRequiredApplication(task.getUniqueIdentifier());
                String appUrl = dict.getString("ManifestURL");
                // With neither repository fields nor a URL, nothing is downloaded. The task stays
                // among the async running tasks until a later install outcome finishes it.
                if (!StringUtils.isNullOrEmpty(appUrl)) {
                    item.setApplicationUrl(appUrl);
                    downloadApplication(item);
                }
            }
        }
    }

    /**
     * Process server command for application uninstall
     *
     * @param task server task
     */
    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_UNINSTALL_APPLICATION_TASK")
    private void onUninstallProduct(ServerTask task)
    {
        task.taskFinishedWithSuccess();
        finishRunningServerTask(task);
        CommandHelper.send(com.quanorix.commontools.common.CmdCode.UNINSTALL_APPLICATION);
    }

    /**
     * Process server command for sending list of installed applications
     *
     * @param task server task
     */
    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_GET_INSTALLED_APPLICATIONS_TASK")
    private void getInstalledApplications(ServerTask task)
    {
        task.taskFinishedWithSuccess();
        finishRunningServerTask(task);
        sendInstalledApplicationsLog();
    }

    @Override
    public void onInit()
    {
        super.onInit();
        // Maps server task names to the command codes handled above.
        registerServerTask("InstallApplication", MdmCmdCode.MDM_INSTALL_APPLICATION_TASK);
        registerServerTask("DeEnrollment", MdmCmdCode.MDM_UNINSTALL_APPLICATION_TASK);
        registerServerTask("InstalledApplicationList", MdmCmdCode.MDM_GET_INSTALLED_APPLICATIONS_TASK);
        setMdmTaskResultHandler(new MDMTaskHandler(SettingKey.MDM_APPS_INSTALL_RUNNING_SERVER_TASKS));
    }

    @Override
    public void onEnrollStatusChanged(boolean enrolled)
    {
        // The @InactiveHandler events below are handled only while the device is enrolled.
        CommandHelper.setCommandHandlingActive(this, EventCode.INSTALLED_APPLICATIONS_CHANGED, enrolled);
        CommandHelper.setCommandHandlingActive(this, com.quanorix.appcontrolcore.common.EventCode.OUT_OF_COMPLIANCE_LIST_ALL_APPS_CHANGED, enrolled);
        CommandHelper.setCommandHandlingActive(this, com.quanorix.endpoint.common.EventCode.REPOSITORY_NEW_APP_DOWNLOAD, enrolled);
    }

    /**
     * Handle application was updated
     */
    @Handler(declaredIn = EventCode.class, key = "APPLICATION_ALREADY_UPDATED")
    private void applicationWasUpdated()
    {
        // app was updated - reload required applications
        // updating our self means we can come here also with removing pending install task of our self - in case,
        // that the task was installing update of our self. This does not mean, that install task has failed - it mean,
        // that it succeeded and must be removed from the settings
        reloadRequiredApplications();
    }

    /**
     * Handle application list has changed
     */
    @InactiveHandler
    @Handler(declaredIn = com.quanorix.mdmcore.core.common.EventCode.class, key = "INSTALLED_APPLICATIONS_CHANGED")
    private void onInstalledApplicationsChanged(List<InstalledApplication> appsList)
    {

        // reload required appllications means, that if we get list of all installed applications and
        // right now we have some pending install task - we check if something has changed in the list.
        reloadRequiredApplications();

        // 600000 ms is 10 minutes, so the log is sent after a delay rather than once per change
        // event.
        UiThreadHandler.getInstance().invokeDelayed(m_sendAppLogsDelayed, 600000L, true);

    }

    /**
     * Send installed APK log request
     */
    public final void sendInstalledApplicationsLog()
    {
        List<MdmRequestBase> logs = new LinkedList<MdmRequestBase>();
        List<InstalledApplication> appsList = new LinkedList<>();

        // When sending apps to ERA is disabled, only our own package is reported. The command
        // result may be null, which the check below covers.
        if (SettingsHelper.get(SettingKey.SEND_APPLICATIONS_TO_ERA_ENABLED)) {
            appsList = CommandHelper.send(com.quanorix.commoncore.common.CmdCode.INSTALLED_APPS_GET_ALL_INSTALLED).getResult();
        } else {
            InstalledApplication ourApplicationInfo = CommandHelper.send(com.quanorix.commoncore.common.CmdCode.INSTALLED_APPS_GET_APP,
                BuildInfo.getPackageName()).getResult();
            if (ourApplicationInfo != null) {
                appsList.add(ourApplicationInfo);
            }
        }

        // A null or empty list sends no request at all.
        if (appsList != null && !appsList.isEmpty()) {

            ApplicationsCompliance appsCompliance = CommandHelper.<ApplicationsCompliance>send(com.quanorix.appcontrolcore.common.CmdCode.GET_APPLICATIONS_SECURITY_STATUS).getResult();
            logs.add(new MDMApplicationLogRequest(appsList, appsCompliance));
            sendRequests(logs);
        }
    }

    /**
     * Handle out of compliance list has changed
     */
    @InactiveHandler
    @Handler(declaredIn = com.quanorix.appcontrolcore.common.EventCode.class, key = "OUT_OF_COMPLIANCE_LIST_ALL_APPS_CHANGED")
    public void onOutOfComplianceStatusChange(List<ApplicationCompliance> outOfCompliance)
    {
        // handle out of compliance status change
        sendInstalledApplicationsLog();
    }

    /**
     * Handle ERA enrollment success
     */
    @Handler(declaredIn = com.quanorix.mdmcore.core.common.EventCode.class, key = "MDM_ENROLLMENT_SUCCESS")
    public void onEnrollmentSuccess()
    {
        sendInstalledApplicationsLog();
    }

    @Override
    public void onPeriodicRefresh()
    {
        super.onPeriodicRefresh();

        // The result is unboxed, so MDM_GET_IS_ENROLLED must return a non-null Boolean.
        if (CommandHelper.<Boolean>send(MdmCmdCode.MDM_GET_IS_ENROLLED).getResult()) {
            sendInstalledApplicationsLog();
        }
    }

    /**
     * Handle application was downloaded
     *
     * @param appData downloaded application repository data
     */
    @InactiveHandler
    @Handler(declaredIn = com.quanorix.endpoint.common.EventCode.class, key = "REPOSITORY_NEW_APP_DOWNLOAD")
    private void onRepositoryAppDownloaded(ApplicationRepositoryData appData)
    {
        InstallTaskRequiredApplication application = new InstallTaskRequiredApplication(appData.getId());
        application.setApplicationVersion(appData.getVersionCode());
        application.setDownloadFilePath(appData.getOutputPath());
        application.setPackageName(appData.getPackageName());
        application.setApplicationName(appData.getApplicationName());

        onAppDownloaded(application);
    }

    /**
     * Get task for downloading application
     *
     * @return task
     */
    public final MDMDownloadApplicationTask getTask()
    {
        // Created lazily and then reused, so the listener set in createDownloadAppTask receives
        // every download and 101 message.
        if (m_downloadAppTask == null) {
            m_downloadAppTask = createDownloadAppTask();
        }

        return m_downloadAppTask;
    }

    /**
     * Create task for downloading application
     *
     * @return download task
     */
    public final MDMDownloadApplicationTask createDownloadAppTask()
    {
        MDMDownloadApplicationTask downloadAppTask = new MDMDownloadApplicationTask();
        downloadAppTask.setOnMessageListener(new TaskBase.MessageListener()
        {
            @Override
            public void handleMessage(int code, Object obj)
            {
                if (obj != null) {
                    // obj must be a DownloadApplicationOperationDescriptor, or the cast throws.
                    DownloadApplicationOperationDescriptor desc = (DownloadApplicationOperationDescriptor) obj;
                    // Only command 100, as sent by downloadApplication, is handled. Code -3
                    // delivers the downloaded app, -4 fails the task with the invalid URL error,
                    // and other codes are ignored.
                    if (100 == desc.getCommand()) {
                        if (-3 == code) {
                            onAppDownloaded(desc.getRequiredApplication());
                        } else if (-4 == code) {
                            // can not download application - due to invalid URL
                            installTaskFailed(TranslatorConstants.TASK_ERROR_INSTALL_TASK_INVALID_URL);
                        }
                    }
                }
            }
        });

        return downloadAppTask;
    }

    /**
     * Cleanup resources after request for installation of application
     */
    public final void cleanupAfterDeliveredNewInstallTask()
    {
        // new request to install app has arrived
        // if we have previous install request, that was not finished, cancel the task with error
        installTaskFailed();
    }

    /**
     * Download required app from server
     *
     * @param app required app
     */
    public final void downloadApplication(InstallTaskRequiredApplication app)
    {
        // Command 100 must match the value the listener in createDownloadAppTask checks.
        TasksHelper.processTask(getTask(), new DownloadApplicationOperationDescriptor(100, app));
    }

    /**
     * Get application repository data
     *
     * @param appId app id from server
     * @param dict  message dictionary
     * @return app repository data object
     */
    public final ApplicationRepositoryData getRepositoryData(String appId, MdmMessageObjectDict dict)
    {
        ApplicationRepositoryData appData = null;
        String repositoryAppId = dict.getString("RepoPackageAppID");
        String repositoryAppVersion = dict.getString("RepoPackageVersion");

        // Both the repository id and the version are required. Otherwise null is returned and the
        // caller falls back to ManifestURL. The output path is the install_apps external files
        // directory with a trailing separator.
        if (!StringUtils.isNullOrEmpty(repositoryAppId) && !StringUtils.isNullOrEmpty(repositoryAppVersion)) {
            String localFilePath
                = ApplicationComponents.getAndroidApi(Storage.class).getExternalFilesDirectory("install_apps") + File.separator;
            ApplicationRepositoryData appRepositoryData
                = new ApplicationRepositoryData(appId, repositoryAppId, repositoryAppVersion, localFilePath);
            appData = appRepositoryData;
        }
        return appData;
    }

    /**
     * On application downloaded
     *
     * @param requiredApplication downloaded application
     */
    public final void onAppDownloaded(InstallTaskRequiredApplication requiredApplication)
    {
        // A null app, or one missing its package name or download path, fails the pending task.
        if (requiredApplication != null && isValidApp(requiredApplication)) {
            // if this is our app
            if (requiredApplication.isOurApp()) {
                processApplicationUpdateOperation(requiredApplication);
            } else {
                // handle any other application
                addRequiredApplication(requiredApplication);
            }
        } else {
            // invalid app downloaded
            installTaskFailed();
        }
    }

    /**
     * Check if downloaded application is valid
     *
     * @param requiredApplication application
     * @return true if valid
     */
    public final boolean isValidApp(InstallTaskRequiredApplication requiredApplication)
    {
        return (requiredApplication.getPackageName() != null && requiredApplication.getDownloadFilePath() != null);
    }

    /**
     * Process application download op. for updating our application
     *
     * @param requiredApplication downloaded update of our application
     */
    public final void processApplicationUpdateOperation(InstallTaskRequiredApplication requiredApplication)
    {
        // compare by version code, not by version name
        int requiredVersion = requiredApplication.getApplicationVersionCode();
        int buildVersion = BuildInfo.getBuildVersionCode();
        // Accepts an upgrade only if the difference is below 1,000,000,000. For example, build
        // 5000 and required 5001 gives a difference of 1 and is accepted. Build 100 and required
        // 1,200,000,000 falls through to the failure branch.
        boolean isVersionOK = (requiredVersion - buildVersion) < 1000000000; // version must differ less then 1 billion
        if (isVersionOK && requiredVersion > buildVersion) {
            // newer version of our app
            addRequiredApplication(requiredApplication);
        } else if (requiredVersion == buildVersion) {
            // required version is already installed
            installTaskSucceeded();
        } else {
            // downgrade is not allowed
            installTaskFailed();
        }
    }

    /**
     * Perform actions if install task failed
     */
    public final void installTaskFailed()
    {
        installTaskFailed(TranslatorConstants.TASK_ERROR_INSTALL_TASK_FAILED);
    }

    /**
     * Success with install task
     */
    public final void installTaskSucceeded()
    {
        // Iterates a copy, since finishAsyncRunningServerTask is called on each task during the
        // loop.
        ArrayList<ServerTask> asyncServerTasks = new ArrayList<ServerTask>(getAsyncRunningServerTasks());
        for (ServerTask task : asyncServerTasks) {
            task.taskFinishedWithSuccess();
            finishAsyncRunningServerTask(task);
        }

        // Command 101 goes to the download task on both success and failure.
        TasksHelper.processTask(getTask(), new DownloadApplicationOperationDescriptor(101));

        InstallTaskRequiredApplication requiredApplication = null;

        // Null clears the pending install. The event is fired with null, and handleAutoInstall
        // ignores null.
        SettingsHelper.set(SettingKey.MDM_REQUIRED_APPLICATION, requiredApplication);
        installTaskHasChanged(requiredApplication);
    }

    /**
     * Remove currently pending application install task with error
     *
     * @param errorCode error code
     */
    public final void installTaskFailed(int errorCode)
    {
        // Also runs when nothing is pending. In that case there are no tasks to finish, but the
        // setting is still cleared and the event fired.
        ArrayList<ServerTask> asyncServerTasks = new ArrayList<ServerTask>(getAsyncRunningServerTasks());
        for (ServerTask task : asyncServerTasks) {
            task.taskFinishedWithError(errorCode);
            finishAsyncRunningServerTask(task);
        }

        TasksHelper.processTask(getTask(), new DownloadApplicationOperationDescriptor(101));

        InstallTaskRequiredApplication requiredApplication = null;
        SettingsHelper.set(SettingKey.MDM_REQUIRED_APPLICATION, requiredApplication);
        installTaskHasChanged(requiredApplication);
    }

    /**
     * Fires the GUI event first, then tries a silent install. This runs on every reload while an
     * install is pending, so the silent install is retried each time.
     */
    public final void installTaskHasChanged(InstallTaskRequiredApplication currentInstallTaskRequiredApplication)
    {
        CommandHelper.fireEvent(GuiEventCode.INSTALL_TASK_REQUIRED_APPLICATION_CHANGED, currentInstallTaskRequiredApplication);
        handleAutoInstall(currentInstallTaskRequiredApplication);
    }

    /**
     * Add valid application as new pending install task
     *
     * @param newInstallTaskRequiredApplication new required application
     */
    public final void addRequiredApplication(InstallTaskRequiredApplication newInstallTaskRequiredApplication)
    {
        // Reloading right after storing lets an app that is already installed (or our current
        // version) complete the task immediately.
        SettingsHelper.set(SettingKey.MDM_REQUIRED_APPLICATION, newInstallTaskRequiredApplication);
        reloadRequiredApplications();
    }

    /**
     * Reload required pending install task
     */
    public final void reloadRequiredApplications()
    {
        InstallTaskRequiredApplication currentInstallTaskRequiredApplication = SettingsHelper.get(SettingKey.MDM_REQUIRED_APPLICATION);

        if (currentInstallTaskRequiredApplication != null) {

            // Our own app must match the version code exactly. Other apps count as done once the
            // package is installed, whatever its version.
            if (currentInstallTaskRequiredApplication.isOurApp()) {
                int instlaledVersion = BuildInfo.getBuildVersionCode();
                int requiredVersion = currentInstallTaskRequiredApplication.getApplicationVersionCode();
                if (instlaledVersion == requiredVersion) {
                    // update succeeded - we have required version
                    installTaskSucceeded();
                } else {
                    // update is still pending
                    installTaskHasChanged(currentInstallTaskRequiredApplication);
                }
            } else {
                // other app than protection app
                boolean isInstalled = isInstalled(currentInstallTaskRequiredApplication);
                if (isInstalled) {

                    installTaskSucceeded();
                } else {
                    installTaskHasChanged(currentInstallTaskRequiredApplication);
                }
            }
        }
    }

    /**
     * Check if app is installed
     *
     * @param requiredApplication app
     * @return true if installed
     */
    public final boolean isInstalled(InstallTaskRequiredApplication requiredApplication)
    {
        // Looks up by package name only.
        InstalledApplication installedApplication = CommandHelper.send(com.quanorix.commoncore.common.CmdCode.INSTALLED_APPS_GET_APP,
            requiredApplication.getPackageName()).getResult();

        return installedApplication != null && installedApplication.isInstalled();
    }

    /**
     * Handle auto install
     *
     * @param installTaskRequiredApplication application to install silently when device owner is enabled
     */
    public final void handleAutoInstall(InstallTaskRequiredApplication installTaskRequiredApplication)
    {
        if (installTaskRequiredApplication != null) {
            // Silent install only happens while device owner is enabled. The cast requires the
            // PackageManager implementation to be an EndpointPackageManager.
            if (ApplicationComponents.getAndroidApi(DeviceOwner.class).isEnabled()) {
                PackageManager packageManager = ApplicationComponents.getAndroidApi(PackageManager.class);
                ((EndpointPackageManager) packageManager).tryInstallSilent(installTaskRequiredApplication.getDownloadFilePath(),
                    installTaskRequiredApplication.getPackageName());
            }
        }
    }
}
