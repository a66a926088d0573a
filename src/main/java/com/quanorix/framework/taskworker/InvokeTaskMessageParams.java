/*
 * Pairs the task that sent a message with its payload, so TaskRunner can carry both in one handler
 * Message.
 */
package com.quanorix.framework.taskworker;

public class InvokeTaskMessageParams
{
    public TaskBase m_task;
    public Object m_data;

    public InvokeTaskMessageParams(TaskBase task, Object data)
    {
        m_task = task;
        m_data = data;
    }

    public Object getData()
    {
        return m_data;
    }

    public TaskBase getTask()
    {
        return m_task;
    }
}
