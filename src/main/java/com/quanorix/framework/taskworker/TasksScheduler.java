/*
 * Keeps a registry of which task each TaskRunner is executing and which tasks are waiting on a
 * delay. Every method synchronizes on the instance, and the getters return copies, so callers can
 * iterate without holding the lock.
 */
package com.quanorix.framework.taskworker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TasksScheduler {
    //tasks scheduled for later execution
    public LinkedList<TaskBase> m_scheduledTasks = new LinkedList<>();

    //tasks currently running
    public Map<TaskRunner, TaskBase> m_runningTasks = new HashMap<>();

    public TasksScheduler() {

    }

    public synchronized void clear() {
        this.m_scheduledTasks.clear();
        this.m_runningTasks.clear();
    }

    public synchronized void addScheduledTask(TaskBase taskBase) {
        this.m_scheduledTasks.add(taskBase);
    }

    public synchronized List<TaskRunner> getTaskRunners() {
        // Returning a copy lets onComponentDestroy stop runners while other threads change the
        // map.
        return new ArrayList<>(this.m_runningTasks.keySet());
    }

    public synchronized void addRunningTask(TaskRunner taskRunner, TaskBase taskBase) {
        this.m_runningTasks.put(taskRunner, taskBase);
    }

    public synchronized List<TaskBase> getRunningTasks() {
        return new ArrayList<>(this.m_runningTasks.values());
    }

    public synchronized List<TaskBase> getScheduledTasks() {
        return new ArrayList<>(this.m_scheduledTasks);
    }

    public synchronized boolean removeScheduledTask(TaskBase taskBase) {
        // LinkedList.remove drops only the first matching occurrence and reports whether one was
        // found. That result is how the module's delayed callbacks decide whether to run.
        return this.m_scheduledTasks.remove(taskBase);
    }

    public synchronized void removeRunningTask(TaskRunner taskRunner) {
        this.m_runningTasks.remove(taskRunner);
    }

    public synchronized boolean isTaskRunning(TaskBase taskBase) {
        // Scans the running values with equals, so the cost grows with the number of running
        // tasks.
        return this.m_runningTasks.containsValue(taskBase);
    }
}
