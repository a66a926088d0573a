package app.mdm;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import app.events3.EventKeys;
import app.logs.TaskStatus;
import com.quanorix.mdmcore.core.debug.MdmPolicyDebugMonitor;
import com.quanorix.utilities.StringUtils;

import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import com.quanorix.framework.commands.CommandHelper;

import java.util.List;

import mdmcore.MdmTask;
import mdmkeys.MdmTasks;
import mdmsettings.MdmSettings;
import requests.AppRequests;

/**
 * The PolicyConfigHandler applies policies received from the MDM server and exports the
 * configuration on request.
 */
public class PolicyConfigHandler extends MdmTaskHandler
{
    /**
     * Holds only one export task. A new configuration task replaces the reference, and only the
     * newest one completes on export.
     */
    public MdmTask configTask;

    /**
     * Applies a policy received from the server.
     *
     * @param policyTask Policy task.
     */
    @Handler(declaredIn = MdmTasks.class, key = "MDM_POLICY_TASK")
    private void onPolicyTask(MdmTask policyTask)
    {
        String config = new String(policyTask.getPayload().getData("Policy"));
        CommandHelper.send(MdmTasks.POLICY_RECEIVED, config);
        // The task stays queued until an import success completes it.
        enqueueTask(policyTask);
        Logger.asType(Type.VERBOSE).set(MdmPolicyDebugMonitor.class).log("Policy: " + config);
    }

    /**
     * Event handler - Config import completed.
     */
    @Handler(declaredIn = EventKeys.class, key = "IMPORT_SUCCESS")
    @InactiveHandler
    private void onImportFinished()
    {
        // Complete the last config task.
        List<MdmTask> activeTasks = getTaskSnapshot();
        // An import success completes only the most recently queued task other than a pending
        // export. An empty queue is ignored.
        for (int i = activeTasks.size() - 1; i >= 0; i--) {
            MdmTask policyTask = activeTasks.get(i);
            if (policyTask == configTask) {
                continue;
            }
            policyTask.complete();
            cancelTask(policyTask);
            break;
        }
    }

    /**
     * Event handler - Configuration export completed.
     * Completes the configuration task with the exported file.
     */
    @Handler(declaredIn = EventKeys.class, key = "EXPORT_SUCCESS")
    @InactiveHandler
    private void onExportFinished(String filePath)
    {
        if (configTask != null) {
            // A blank export path fails the task with STATUS_EXPORT_FAILED.
            if (!StringUtils.isNullOrEmpty(filePath)) {
                configTask.setResultPath(filePath);
                configTask.complete();
            } else {
                configTask.fail(TaskStatus.STATUS_EXPORT_FAILED);
            }
            cancelTask(configTask);
            // Cleared so later export events without a pending task are ignored.
            configTask = null;
        }
    }

    /**
     * Exports settings for MDM.
     *
     * @param configTask Config task.
     */
    @Handler(declaredIn = MdmTasks.class, key = "MDM_GET_CONFIGURATION_TASK")
    private void onConfigurationTask(MdmTask configTask)
    {
        this.configTask = configTask;
        enqueueTask(configTask);
        CommandHelper.send(AppRequests.exportSettings);
    }

    /**
     * Module lifecycle - Sets the interest for the events.
     */
    @Override
    public void setEventInterest(boolean interested)
    {
        CommandHelper.setCommandHandlingActive(this, EventKeys.IMPORT_SUCCESS, interested);
        CommandHelper.setCommandHandlingActive(this, EventKeys.EXPORT_SUCCESS, interested);
    }

    /**
     * Module lifecycle - Event on module start.
     */
    @Override
    public void onInit()
    {
        super.onInit();

        // Queued policy and export tasks are kept under CONFIG_TASK_QUEUE.
        TaskQueue configTaskQueue = new TaskQueue(MdmSettings.CONFIG_TASK_QUEUE);
        setTaskQueue(configTaskQueue);

        registerTaskType("ApplyPolicy", MdmTasks.APPLY_POLICY);
        registerTaskType("ExportConfiguration", MdmTasks.EXPORT_CONFIGURATION);
    }
}
