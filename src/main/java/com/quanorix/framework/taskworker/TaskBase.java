/*
 * Base class for work that a TaskRunner executes on its worker thread. Callers queue run params
 * through addRunParams, and TaskParamsQueue orders them and hands them out through getNextParams.
 * While a run is in progress the runner is attached to the task, so setResult, markRunAsFailed and
 * sendMessage reach the current TaskParams and the UI handler; outside a run m_runner is null.
 * Results come back to the UI thread through handleMessage and the MessageListener set on the
 * task.
 */
package com.quanorix.framework.taskworker;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.quanorix.framework.common.PerformanceMonitor;
import com.quanorix.framework.proguard.KeepForTests;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.ThreadUtils;

import java.util.Collections;

public abstract class TaskBase
{
    public int getDefaultRetryCount()
    {
        return 0;
    }

    public int m_retryAfterTime;

    /**
     * Set by subclasses such as QueueableTask; handleMessage skips dispatch while it is null.
     */
    public MessageListener m_handleMessageListener;

    public TaskParamsQueue m_runParamsQueue = new TaskParamsQueue();

    public ITaskRunner m_runner;

    public boolean m_warningQueueSizeEnabled = true;
    /**
     * Volatile because cancel can be called from another thread, such as TaskRunner.stop, while
     * the worker thread reads the flag.
     */
    public volatile boolean m_cancelRequest = false;

    public TaskBase()
    {
        // Default retry delay; getNextRetryAfterTime returns it unchanged.
        setRetryAfterTime(1000);
    }

    public void setWarningQueueSizeEnabled(boolean warningQueueSizeEnabled)
    {
        m_warningQueueSizeEnabled = warningQueueSizeEnabled;
    }

    public void setRequiresEulaAccepted(boolean isEulaRequired)
    {
    }

    @WorkerThread
    public void doWork()
    {
        //nothing to do
    }

    /**
     * Runner entry point; subclasses that need no params override the no-arg doWork instead.
     */
    @WorkerThread
    public void doWork(Object params)
    {
        doWork();
    }

    /**
     * Returns whether the current run has been marked as failed.
     */
    @Deprecated
    public boolean getCurrentRunFailed()
    {
        TaskParams taskParams = m_runner.getCurrentTaskParams();

        if (taskParams != null)
        {
            return taskParams.hasRunFailed();
        }

        return false;
    }

    public TaskParams getCurrentRunningParams()
    {
        ITaskRunner runner = m_runner;
        // Reads m_runner once into a local, since onDetachFromRunner may null the field on the
        // worker thread while another thread calls this.
        return ((runner != null) ? runner.getCurrentTaskParams() : null);

    }

    public StackTraceElement[] getCurrentRunParamsStack()
    {
        TaskParams taskParams = getCurrentRunningParams();
        return (taskParams != null) ? taskParams.getStackTrace() : null;
    }

    public TaskParams getNextParams()
    {
        return m_runParamsQueue.getNextParams();
    }

    public int getRunParamsQueueSize()
    {
        return m_runParamsQueue.size();
    }

    public void addRunParams(Object params, int priority)
    {
        addRunParams(params, null, priority);
    }

    public void addRunParams(Object params, Object tag, int priority)
    {
        // An out-of-range priority, such as 0 or 11, is only logged; the params are still queued
        // with that priority.
        if (priority < 1 || priority > 10)
        {
            Logger.error(TaskBase.class, "addRunParams() priority for actual operation has incorrect value. ");
        }

        // Each new run starts with the retry count from getDefaultRetryCount, 0 unless a subclass
        // overrides it.
        addRunParams(new TaskParams(priority, params, tag, getDefaultRetryCount()));
    }

    public void addRunParams(TaskParams params)
    {
        m_runParamsQueue.add(params);

        // Equality rather than a threshold, so the warning fires once each time the queue grows
        // from 99 to 100, not on every add above it.
        if (m_runParamsQueue.size() == 100 && m_warningQueueSizeEnabled)
        {
            Logger.error(getClass(), "addRunParams() queue contains more than 100 waiting params! Most likely bug in applications logic implementation.", Collections.singletonMap("name", getName()), new Exception());
        }
    }

    @WorkerThread
    public void setResult(Object result)
    {
        // Needs an attached runner; called on the worker thread during doWork, where the runner's
        // current params are this run's params.
        TaskParams taskParams = m_runner.getCurrentTaskParams();

        if (taskParams != null)
        {
            taskParams.setResult(result);
        }
    }

    /**
     * Mark current running task as failed.
     */
    public void markRunAsFailed()
    {
        TaskParams taskParams = m_runner.getCurrentTaskParams();

        if (taskParams != null)
        {
            taskParams.markRunAsFailed();
        }
    }

    @Deprecated
    public void clearCurrentRunAsFailed()
    {
        TaskParams taskParams = m_runner.getCurrentTaskParams();

        if (taskParams != null)
        {
            taskParams.clearRunFailedFlag();
        }
    }

    @WorkerThread
    public void afterWork()
    {
        //nothing to do
    }

    public String getName()
    {
        return getClass().getSimpleName();
    }

    public int getThreadPriority()
    {
        return android.os.Process.THREAD_PRIORITY_DEFAULT;
    }

    @UiThread
    public void handleMessage(int msg, Object obj)
    {
        // Measures how long the listener takes on the UI thread for this task class.
        PerformanceMonitor.start(PerformanceMonitor.Type.CORE_TASK_RESULT, getClass());

        MessageListener messageListener = m_handleMessageListener;
        if (messageListener != null)
        {
            messageListener.handleMessage(msg, obj);
        }

        PerformanceMonitor.finish(PerformanceMonitor.Type.CORE_TASK_RESULT, getClass());
    }

    public void setOnMessageListener(MessageListener messageListener)
    {
        m_handleMessageListener = messageListener;
    }

    public interface MessageListener
    {
        void handleMessage(int msg, Object obj);
    }

    public void setRetryAfterTime(int timeAfterSeconds)
    {
        m_retryAfterTime = timeAfterSeconds;
    }

    public int getNextRetryAfterTime()
    {
        return m_retryAfterTime;
    }

    @Override
    public String toString()
    {
        return String.format("[%1$s]", getName());
    }

    @WorkerThread
    public void onDetachFromRunner()
    {
        // After detach, sendMessage only logs an error, because the runner reference is gone.
        m_runner = null;
    }

    @WorkerThread
    public void onAttachToRunner(ITaskRunner runner)
    {
        // Clears any earlier cancel request, so a cancel made before the run starts is lost; only
        // a cancel during the run is seen.
        m_cancelRequest = false;
        m_runner = runner;
    }

    public void cancel()
    {
        // Only sets the flag; the running work has to check isCancellationRequired to stop early.
        m_cancelRequest = true;
    }

    public boolean isCancellationRequired()
    {
        return m_cancelRequest;
    }

    /**
     * @return true if the task is in RUNNING state.
     */
    public boolean isRunning()
    {
        TaskParams runningParams = getCurrentRunningParams();

        // Outside a run there is no runner and no current params, so this returns false.
        return (runningParams != null && runningParams.getState() == TaskState.RUNNING);
    }

    public void sleep(long millis)
    {
        ThreadUtils.sleep(millis);
    }

    public void sendMessage(int msg, Object obj)
    {
        ITaskRunner runner = m_runner;
        if (runner != null)
        {
            runner.sendMessage(msg, obj);
        } else
        {
            Logger.error(TaskBase.class, "sendMessage() message can not be delivered, task has no runner. Task:", getName());
        }
    }

    @KeepForTests
    public MessageListener getMessageListener()
    {
        return m_handleMessageListener;
    }
}
