package com.quanorix.mdmcore.core.modules;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.debugmonitor.DebugEventsHelper;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.debug.MdmPolicyDebugMonitor;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.logs.TranslatorConstants;
import com.quanorix.mdmcore.core.settings.SettingKey;
import com.quanorix.utilities.StringUtils;

import java.util.List;

/**
 * Handles policy server tasks: applying policies and exporting configuration
 */
public class MDMPolicyModule extends MDMBaseModule {
    /**
     * Saved server task during getting configuration
     */
    public ServerTask m_exportPolicyServerTask;

    /**
     * Constructor
     */
    public MDMPolicyModule() {
    }

    /**
     * Enables or disables event handling according to the enroll status
     */
    @Override
    public void onEnrollStatusChanged(boolean enrolled) {
        // Enable events receiving when enrolled and disable otherwise
        CommandHelper.setCommandHandlingActive(this, EventCode.IMPORT_SUCCESS, enrolled);
        // Both handlers are marked @InactiveHandler, so they receive nothing until this enables
        // them on enrollment.
        CommandHelper.setCommandHandlingActive(this, EventCode.EXPORT_SUCCESS, enrolled);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Running tasks are tracked under this setting key, separate from the profiles module.
        setMdmTaskResultHandler(new MDMTaskHandler(SettingKey.MDM_POLICY_RUNNING_SERVER_TASKS));

        registerServerTask("ApplyPolicy", MdmCmdCode.MDM_POLICY_TASK);
        registerServerTask("ExportConfiguration", MdmCmdCode.MDM_GET_CONFIGURATION_TASK);
    }

    /**
     * Applies the policy received from the server
     * @param task server task carrying the policy
     */
    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_POLICY_TASK")
    private void importPolicy(ServerTask task) {
        // Decoded with the platform default charset.
        String policyString = new String(task.getData().getData("Policy"));

        Logger.verbose(MdmCoreModule.class, "importPolicy() policy: ", policyString);

        // Apply the received policy
        CommandHelper.send(MdmCmdCode.MDM_SERVER_APPLY_POLICY, policyString);

        // Save ServerTask for later use when sending results
        addAsyncRunningServerTask(task);

        DebugEventsHelper.logDebugEvent(MdmPolicyDebugMonitor.class, policyString);
    }


    /**
     * Import of settings has finished, the last added task is finished
     */
    @Handler(declaredIn = EventCode.class, key = "IMPORT_SUCCESS")
    @InactiveHandler
    private void importFinish() {
        // the last added task was finished
        List<ServerTask> tasks = getAsyncRunningServerTasks();
        // An IMPORT_SUCCESS with no pending task does nothing. Otherwise the most recently added
        // task other than a pending export is assumed to be the one the import finished.
        for (int i = tasks.size() - 1; i >= 0; i--) {
            ServerTask lastServerTask = tasks.get(i);
            if (lastServerTask == m_exportPolicyServerTask) {
                continue;
            }
            lastServerTask.taskFinishedWithSuccess();
            finishAsyncRunningServerTask(lastServerTask);
            break;
        }
    }

    /**
     * Invoked on task for retrieving configuration from client endpoint
     * @param task przijany server task
     */
    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_GET_CONFIGURATION_TASK")
    private void getConfiguration(ServerTask task) {
        // Only one export is tracked. A second request before EXPORT_SUCCESS replaces this
        // reference. It is set before EXPORT_SETTINGS is sent so exportFinish can find the task.
        m_exportPolicyServerTask = task;

        // Task is kept as running and finished once the configuration is exported
        addAsyncRunningServerTask(task);
        CommandHelper.send(CmdCode.EXPORT_SETTINGS);
    }

    /**
     * Invoked when configuration is reported from client
     * @param configuration vystupna konfiguracia
     */
    @Handler(declaredIn = EventCode.class, key = "EXPORT_SUCCESS")
    @InactiveHandler
    private void exportFinish(String configuration) {
        // Ignores export events not triggered by a configuration task.
        if (m_exportPolicyServerTask != null) {
            // A null or empty configuration counts as a failed export.
            if (!StringUtils.isNullOrEmpty(configuration)) {
                m_exportPolicyServerTask.taskFinishedWithSuccess();
                m_exportPolicyServerTask.setResultData(configuration);
            } else {
                m_exportPolicyServerTask.taskFinishedWithError(TranslatorConstants.TASK_ERROR_GET_CONFIGURATION_FAILED);
            }

            finishAsyncRunningServerTask(m_exportPolicyServerTask);
            // Cleared so that a later EXPORT_SUCCESS without a request is ignored.
            m_exportPolicyServerTask = null;
        }
    }
}
