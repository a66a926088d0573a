/*
 * Holds one queued run of a task: its fixed priority, params and tag, plus the state, result,
 * duration, failure flag and remaining retries that TaskRunner updates as the run goes through.
 * The queue assigns the sequence id that orders equal priorities.
 */
package com.quanorix.framework.taskworker;

import androidx.annotation.Nullable;

public class TaskParams
{
    public final int m_priority;
    public final Object m_taskParams;

    public int m_sequenceId;
    public TaskState m_state = TaskState.PENDING;
    public Object m_result = null;
    public long m_duration = 0;
    public boolean m_runFailed = false;
    /**
     * Remaining retries; a run that ends with an error is retried while this is at least 1.
     */
    public int m_retryCount;
    public final Object m_taskParamsTag;

    public StackTraceElement[] m_stackTrace;

    public TaskParams(int priority, Object params, @Nullable Object tag, int retryCount)
    {
        m_priority = priority;
        m_taskParams = params;
        m_retryCount = retryCount;
        m_taskParamsTag = tag;
    }

    public long getDuration()
    {
        return m_duration;
    }

    public void setDuration(long duration)
    {
        m_duration = duration;
    }

    public int getPriority()
    {
        return m_priority;
    }

    public TaskState getState()
    {
        return m_state;
    }

    public void setState(TaskState state)
    {
        m_state = state;
    }

    public Object getTaskParams()
    {
        return m_taskParams;
    }

    public void setResult(Object result)
    {
        m_result = result;
    }

    public Object getResult()
    {
        return m_result;
    }

    public int getSequenceId()
    {
        return m_sequenceId;
    }

    public void setSequenceId(int sequenceId)
    {
        m_sequenceId = sequenceId;
    }

    public StackTraceElement[] getStackTrace()
    {
        return m_stackTrace;
    }

    /**
     * For example a count of 2 allows two retries: nextRetry lowers it to 1, then 0, after which a
     * failed run reports no retry.
     */
    public boolean isRetryRequired()
    {
        return (m_state == TaskState.FINISHED_WITH_ERROR && m_retryCount >= 1);
    }

    public void disableRetry()
    {
        m_retryCount = 0;
    }

    /**
     * Resets the per-run fields so the same TaskParams can be queued and run again from PENDING.
     */
    public void nextRetry()
    {
        m_retryCount -= 1;
        m_duration = 0;
        m_state = TaskState.PENDING;
        m_runFailed = false;
        m_result = null;
    }

    /**
     * Determine if task finished with success or not.
     */
    public boolean hasRunFailed()
    {
        return m_runFailed;
    }

    /**
     * Set running task as failed.
     */
    public void markRunAsFailed()
    {
        m_runFailed = true;
    }

    @Deprecated
    public void clearRunFailedFlag()
    {
        m_runFailed = false;
    }
}
