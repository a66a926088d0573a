/*
 * Deprecated static shortcuts that look up the registered TaskWorkerServiceModule through
 * ServiceModulesManager on every call and forward to it.
 */
package com.quanorix.framework.taskworker;

import com.quanorix.framework.components.ServiceModulesManager;

@Deprecated
public class TasksHelper {
    public static void processTask(TaskBase taskBase) {
        processTask(taskBase, null);
    }

    public static void processTaskDelayed(TaskBase taskBase, int delayMs) {
        // The cast selects the Object overload, which turns a null source into run params only
        // once the delay expires.
        ServiceModulesManager.get(TaskWorkerServiceModule.class).processTaskDelayed(taskBase, (Object) null, delayMs);
    }

    public static void processTask(TaskBase taskBase, Object sourceObject) {
        ServiceModulesManager.get(TaskWorkerServiceModule.class).processTask(taskBase, sourceObject);
    }

    public static void processTask(TaskBase taskBase, Object sourceObject, int operation) {
        ServiceModulesManager.get(TaskWorkerServiceModule.class).processTask(taskBase, sourceObject, operation);
    }
}
