/*
 * Runs the server "Activate" task and reports license state to the server. If the task data
 * carries LicenseFile bytes, they are written to a temporary file, activated through a direct
 * licensing command and finished at once. Otherwise the DeploymentToken is sent to the ERA managed
 * activation address, and the task stays in the async running list until the
 * LICENSE_ACTIVATION_FINISHED event completes it. That event handler is switched on and off by
 * onEnrollStatusChanged. License info logs are sent after activation, after enrollment success
 * and, on a scheduler, when the license becomes EMPTY.
 */
package com.quanorix.mdmcore.core.modules;

import com.quanorix.activationcore.common.CmdCode;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.commontools.common.entities.ActivationResult;
import com.quanorix.endpoint.common.EndpointModuleAddresses;
import com.quanorix.endpoint.core.activation.DirectCmdCode;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.logger.Utils;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.logs.TranslatorConstants;
import com.quanorix.mdmcore.core.requests.logs.LicenseInfoLog;
import com.quanorix.mdmcore.core.settings.SettingKey;

import java.io.File;
import java.util.List;

public class MDMActivationModule
        extends MDMBaseModule
{
    @Override
    public void onInit()
    {
        super.onInit();
        setMdmTaskResultHandler(new MDMTaskHandler(SettingKey.MDM_ACTIVATION_RUNNING_SERVER_TASKS));
        // Maps the server task id "Activate" to MDM_ACTIVATION_TASK, which is handled by
        // activate().
        registerServerTask("Activate", MdmCmdCode.MDM_ACTIVATION_TASK);
    }

    /**
     * Whether this event is handled follows the enrollment state set in onEnrollStatusChanged.
     */
    @Handler(declaredIn = EventCode.class, key = "LICENSE_ACTIVATION_FINISHED")
    @InactiveHandler
    private void activationFinish(ActivationResult i_result)
    {
        // Only result code 0 counts as a finished activation; any other code leaves
        // finishedWithSuccess false, so the pending task fails.
        int finishResult = i_result.getResultCodes().getResult();

        boolean finishedWithSuccess = false;
        if (finishResult == 0)
        {
            // The module address is compared by reference against the ERA managed activation
            // address.
            boolean isEraLicense = i_result.getModuleAddress() == EndpointModuleAddresses.ERA_MANAGED_ACTIVATION;
            if (isEraLicense)
            {
                finishedWithSuccess = true;
            }

            final ECPLicenseInfo currentLicense = getProvider(LicensingProvider.class).getCurrentLicense();
            final String licensePublicId = currentLicense.getPublicId();

            // An ERA activation records the license's public id, so a later activation from
            // another source is logged as successful only if it installs that same license.
            if (isEraLicense)
            {
                getProvider(SettingsProvider.class).set(SettingKey.ERA_LICENCE_PUBLIC_ID, licensePublicId);
            }
            else
            {
                String eraPublicId = getProvider(SettingsProvider.class).get(SettingKey.ERA_LICENCE_PUBLIC_ID);
                if (licensePublicId.equals(eraPublicId))
                {
                    finishedWithSuccess = true;
                }
            }

            // The log reports whether the license is the ERA one. After that, the task itself is
            // marked successful for any result code 0; for example, a non-ERA activation with a
            // different public id logs false but still finishes the task with success.
            sendLicenseInfoLog(finishedWithSuccess);
            finishedWithSuccess = true;
        }

        List<ServerTask> asyncRunningServerTasks = getAsyncRunningServerTasks();
        if (asyncRunningServerTasks.size() > 0)
        {
            // Only the most recently added async task is completed; any earlier ones stay in the
            // list.
            ServerTask task = asyncRunningServerTasks.get(asyncRunningServerTasks.size() - 1);

            if (finishedWithSuccess)
            {
                task.taskFinishedWithSuccess();
            }
            else
            {
                task.taskFinishedWithError(TranslatorConstants.TASK_ERROR_ACTIVATION_FAILED);
            }

            finishAsyncRunningServerTask(task);
        }
    }

    @Handler(declaredIn = com.quanorix.mdmcore.core.common.EventCode.class, key = "MDM_ENROLLMENT_SUCCESS")
    private void onEnrollmentSuccess()
    {
        sendLicenseInfoLog(false);
    }

    @Handler(declaredIn = CmdCode.class, key = "IS_ENABLED_SHOW_LICENSE_INFO")
    private Boolean showLicenseInfoEnabled()
    {
        LicensingProvider provider = getProvider(LicensingProvider.class);
        // License info is shown only for a non-MSP license, and only when the
        // SHOW_LICENSE_INFORMATION_ENABLED setting is also on.
        return !provider.getCurrentLicense().isMSPLicense() &&
                getProvider(SettingsProvider.class).get(SettingKey.SHOW_LICENSE_INFORMATION_ENABLED);
    }

    public final String getOfflineLicenseFullPath()
    {
        Storage storage = ApplicationComponents.getAndroidApi(Storage.class);
        // The file name is fixed inside the temp directory, so each offline activation overwrites
        // it and deletes it when finished.
        return storage.getTempDirectory() + File.separator + "offlineLicense.tmp";
    }

    public final void performOfflineActivation(ServerTask i_task, byte[] i_offlineLicenseData)
    {
        String offlineLicenseFullPath = getOfflineLicenseFullPath();
        // The data must be on disk before the command is sent, because the command receives only
        // the path.
        Tools.writeDataToFile(offlineLicenseFullPath, i_offlineLicenseData);
        Boolean result = getProvider(CommandProvider.class)
                .send(DirectCmdCode.LICENSING_ACTIVATE_WITH_OFFLINE_FILE, offlineLicenseFullPath).getResult();
        // Boolean.TRUE.equals treats a null result the same as false, so the task fails.
        if (Boolean.TRUE.equals(result))
        {
            i_task.taskFinishedWithSuccess();
        }
        else
        {
            i_task.taskFinishedWithError(TranslatorConstants.TASK_ERROR_ACTIVATION_FAILED);
        }

        // The offline path finishes the task synchronously, unlike the online path, which waits
        // for the activation event.
        finishRunningServerTask(i_task);
        Tools.deleteFile(offlineLicenseFullPath);
    }

    public final void performOnlineActivation(ServerTask i_task)
    {
        // The task is registered as async before the token is sent, so activationFinish can find
        // it when the event arrives.
        addAsyncRunningServerTask(i_task);
        String deploymentToken = new String(i_task.getData().getData("DeploymentToken"));
        getProvider(CommandProvider.class).send(EndpointModuleAddresses.ERA_MANAGED_ACTIVATION, DirectCmdCode.ACTIVATION_ACTIVATE_WITH_TOKEN,deploymentToken);
    }

    public final void sendLicenseInfoLog(boolean i_taskResult)
    {
        LicensingProvider provider = getProvider(LicensingProvider.class);
        SettingsProvider settings = getProvider(SettingsProvider.class);

        sendRequest(new LicenseInfoLog(
                provider.getCurrentLicense(),
                settings.get(com.quanorix.commoncore.core.settings.SettingKey.ECP_SEAT_ID),
                settings.get(com.quanorix.commoncore.core.settings.SettingKey.ECP_DEVICE_NAME),
                i_taskResult
        ));
    }

    @Handler(declaredIn = com.quanorix.commoncore.common.EventCode.class, key = "LICENSE_CHANGED")
    public void onLicenseStateChanged()
    {
        final ECPLicenseInfo currentLicense = getProvider(LicensingProvider.class).getCurrentLicense();
        // Identity comparison with the EMPTY sentinel; only a change to no license triggers the
        // log.
        if (currentLicense == ECPLicenseInfo.EMPTY)
        {
            getComponent(SchedulerServiceModule.class).scheduleActionAfter(() -> sendLicenseInfoLog(false),
                    0L, 2, Utils.debugTag(MDMActivationModule.class, "SEND_EMPTY_LOG"));
        }
    }

    @Override
    public void onEnrollStatusChanged(boolean enrolled)
    {
        // Activation results are handled only while the device is enrolled.
        getProvider(CommandProvider.class).setCommandHandlingActive(this, EventCode.LICENSE_ACTIVATION_FINISHED, enrolled);
    }

    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_ACTIVATION_TASK")
    private void activate(ServerTask i_task)
    {
        MdmMessageObjectDict data = i_task.getData();
        byte[] offlineLicenseData = data.getData("LicenseFile");

        // The presence of LicenseFile bytes in the task data chooses offline activation; without
        // them the deployment token path is used.
        if (offlineLicenseData != null)
        {
            performOfflineActivation(i_task, offlineLicenseData);
        }
        else
        {
            performOnlineActivation(i_task);
        }
    }
}
