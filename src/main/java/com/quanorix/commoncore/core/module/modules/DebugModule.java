/*
 * Answers debug commands with runtime statistics. Event handler statistics come from the modules
 * manager; the runtime statistic and the running task count come from the task worker service
 * module. Each is fetched from ServiceModulesManager on every call.
 */
package com.quanorix.commoncore.core.module.modules;

import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.taskworker.TaskWorkerServiceModule;

public class DebugModule extends ModuleBase {
    @Override
    public void onInit() {
        // Adds nothing to the base initialization.
        super.onInit();
    }

    @Handler(declaredIn = CmdCode.class, key = "DEBUG_GET_GUI_HANDLERS_STATISTIC")
    public String getChannelStatistics() {
        ModulesManager modulesManager = ServiceModulesManager.get(ModulesManager.class);
        return modulesManager.getEventHandlersStatistic();
    }

    @Handler(declaredIn = CmdCode.class, key = "DEBUG_GET_TASKWORKER_STATISTIC")
    public String getTaskWorkerStatistics() {
        TaskWorkerServiceModule taskWorkerServiceModule = ServiceModulesManager.get(TaskWorkerServiceModule.class);
        return taskWorkerServiceModule.getRuntimeStatistic();
    }

    @Handler(declaredIn = CmdCode.class, key = "DEBUG_GET_TASKWORKER_TASKS_COUNT")
    public Integer getTaskWorkerTasksCount() {
        TaskWorkerServiceModule taskWorkerServiceModule = ServiceModulesManager.get(TaskWorkerServiceModule.class);
        // Counts the tasks running at the moment of the call, so the number can change right after
        // it is returned.
        return taskWorkerServiceModule.getNumberOfRunningTasks();
    }
}
