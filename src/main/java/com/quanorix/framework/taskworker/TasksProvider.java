/*
 * Instance wrapper exposing the same task calls as an IProvider; each method delegates to
 * TasksHelper, which in turn forwards to the module.
 */
package com.quanorix.framework.taskworker;

import com.quanorix.framework.environment.IProvider;

public class TasksProvider implements IProvider {
    public void processTask(TaskBase taskBase) {
        TasksHelper.processTask(taskBase);
    }

    public void processTaskDelayed(TaskBase taskBase, int delayMs) {
        TasksHelper.processTaskDelayed(taskBase, delayMs);
    }

    public void processTask(TaskBase taskBase, Object sourceObject) {
        TasksHelper.processTask(taskBase, sourceObject);
    }

    public void processTask(TaskBase taskBase, Object sourceObject, int operation) {
        TasksHelper.processTask(taskBase, sourceObject, operation);
    }
}
