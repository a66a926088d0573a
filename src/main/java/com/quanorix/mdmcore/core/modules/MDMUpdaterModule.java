/*
 * Handles the server's "Update" task by starting the updater and reporting back when the modules
 * update finishes. update records the task as running, persisted under
 * MDM_UPDATER_RUNNING_SERVER_TASKS, and either triggers UPDATER_UPDATE or fails the task at once
 * when the startup wizard is not completed. The MODULES_UPDATE_FINISHED handler, switched on only
 * while enrolled, completes every pending "Update" task after a successful or up-to-date update
 * and sends an event log with the virus database version.
 */
package com.quanorix.mdmcore.core.modules;

import com.quanorix.antiviruscore.scanner.VirusDatabase;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.entities.UpdateResult;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.logs.MDMEventLogBuilder;
import com.quanorix.mdmcore.core.logs.TranslatorConstants;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MDMUpdaterModule extends MDMBaseModule {

    @Handler(declaredIn = MdmCmdCode.class, key = "MDM_UPDATE_TASK")
    private void update(ServerTask serverTask) {
        // The task is added before the wizard check so that the error path can finish it;
        // finishAsyncRunningServerTask ignores tasks missing from the running list.
        addAsyncRunningServerTask(serverTask);
        if (SettingsHelper.get(SettingKey.STARTUP_WIZARD_COMPLETED)) {
            CommandHelper.send(CmdCode.UPDATER_UPDATE);
        } else {
            serverTask.taskFinishedWithError(TranslatorConstants.UNDEFINED_VALUE);
            finishAsyncRunningServerTask(serverTask);
        }
    }

    @Handler(declaredIn = EventCode.class, key = "MODULES_UPDATE_FINISHED")
    @InactiveHandler
    private void updateSuccess(UpdateResult updateResult) {
        // After a failed update nothing changes, and pending Update tasks stay until a later
        // update succeeds or they expire.
        if (updateResult.wasSuccess() || updateResult.wasUpToDate()) {
            // Copied because finishAsyncRunningServerTask removes tasks from the running list when
            // sending succeeds.
            List<ServerTask> eventLogTasks = new LinkedList<>(getAsyncRunningServerTasks());
            for (ServerTask serverTask : eventLogTasks) {
                if (serverTask.getServerTaskId().equals("Update")) {
                    serverTask.taskFinishedWithSuccess();
                    finishAsyncRunningServerTask(serverTask);
                }
            }
            List<MdmRequestBase> eventLogList = new LinkedList<>();
            // The same version goes out twice: as a legacy "${Version}=..." string and as a map
            // entry.
            String eventLogLegacyParams = "${Version}=" + VirusDatabase.getFullVersion();
            HashMap<String, String> eventLogParams = new HashMap<>();
            eventLogParams.put("Version", VirusDatabase.getFullVersion());
            eventLogList.add(new MDMEventLogBuilder(TranslatorConstants.UPDATE_MODULE, TranslatorConstants.ANTIVIRUS_DATABASE_UPDATED, eventLogLegacyParams, eventLogParams));
            sendRequests(eventLogList);
        }
    }

    @Override
    public void onEnrollStatusChanged(boolean enrolled) {
        // The handler starts inactive because of @InactiveHandler, so update results are reported
        // only while enrolled.
        CommandHelper.setCommandHandlingActive(this, EventCode.MODULES_UPDATE_FINISHED, enrolled);
    }

    @Override
    public void onInit() {
        super.onInit();
        setMdmTaskResultHandler(new MDMTaskHandler(com.quanorix.mdmcore.core.settings.SettingKey.MDM_UPDATER_RUNNING_SERVER_TASKS));
        // The "Update" id registered here is the same id that updateSuccess matches when it
        // finishes tasks.
        registerServerTask("Update", MdmCmdCode.MDM_UPDATE_TASK);
    }

}
