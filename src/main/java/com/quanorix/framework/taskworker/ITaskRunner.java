/*
 * Lets a task read its current run's params and post messages.
 */
package com.quanorix.framework.taskworker;

public interface ITaskRunner
{
    TaskParams getCurrentTaskParams();

    void sendMessage(int what, Object obj);
}
