/*
 * Runs one task at a time on its own worker thread. attachTask, called on the UI thread, stores
 * the next operation and releases a semaphore. The thread then wakes, attaches itself to the task
 * and calls doWork, sends a -3, -2 or -4 message with the run's result through the UI handler, and
 * posts runCompleted to the listener. While a run is in progress m_currentOperation holds it,
 * which is how the task's getCurrentTaskParams and sendMessage calls find their run. stop ends the
 * loop and asks the running task to cancel.
 */
package com.quanorix.framework.taskworker;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.UiThread;

import com.quanorix.logger.Logger;

import java.util.Locale;
import java.util.concurrent.Semaphore;

public class TaskRunner implements ITaskRunner
{
    /**
     * Shared by all runners; each constructor takes the next value as its identifier, used in the
     * worker thread name.
     */
    public static int identifierCounter = 0;

    public interface TaskRunnerListener
    {
        void runCompleted(TaskRunner runner, TaskBase task, TaskParams params);
    }

    public static class TaskRunnerOperation
    {
        public final TaskBase m_targetTask;
        public final TaskParams m_currentTaskParams;

        public TaskRunnerOperation(TaskBase task, TaskParams params)
        {
            m_targetTask = task;
            m_currentTaskParams = params;
        }

        public TaskBase getTargetTask()
        {
            return m_targetTask;
        }

        public TaskParams getCurrentTaskParams()
        {
            return m_currentTaskParams;
        }
    }

    public Thread m_workThread;
    public TaskRunnerListener m_listener;
    public Handler m_uiHandler;

    /**
     * Handoff slot between attachTask and the worker thread; holds at most one waiting operation.
     */
    public TaskRunnerOperation m_nextOperation;
    /**
     * Volatile since the UI thread reads it in stop while the worker thread sets and clears it.
     */
    public volatile TaskRunnerOperation m_currentOperation;
    public Semaphore m_semaphore;
    public boolean m_running = true;

    public int m_indetifier;

    public TaskRunner(TaskRunnerListener listener, Handler message)
    {
        // Starts with no permits, so the worker thread blocks until attachTask or stop releases
        // one.
        m_semaphore = new Semaphore(0);
        m_indetifier = identifierCounter++;

        m_listener = listener;
        m_uiHandler = message;
        m_workThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Each pass takes one permit; after stop releases one, the pending check is
                // skipped because m_nextOperation was cleared, and the loop exits.
                while (m_running)
                {
                    try
                    {
                        m_semaphore.acquire();

                        if (m_nextOperation != null)
                        {
                            TaskRunnerOperation operation = m_nextOperation;
                            // Cleared before processing, so attachTask can accept the next
                            // operation while this one runs.
                            m_nextOperation = null;

                            processTaskOperation(operation);
                        }

                    } catch (InterruptedException e)
                    {
                        //do nothing
                    }
                }
            }

            public final void processTaskOperation(final TaskRunnerOperation operation)
            {
                if (m_currentOperation != null)
                {
                    Logger.error(getClass(), "processTaskOperation() - another operation is still running");
                }

                // Set before the task is attached, so calls made inside doWork resolve to this
                // run.
                m_currentOperation = operation;
                updateThreadName(operation.getTargetTask());

                TaskParams taskParams = operation.getCurrentTaskParams();
                final TaskBase targetTask = operation.getTargetTask();
                // Clears any result left from an earlier run of the same params.
                taskParams.setResult(null);
                taskParams.setState(TaskState.RUNNING);

                long startTime = System.currentTimeMillis();

                try
                {
                    try
                    {
                        targetTask.onAttachToRunner(TaskRunner.this);
                        setThreadPriority(targetTask.getThreadPriority());
                        targetTask.doWork(taskParams.getTaskParams());
                        // Detached on both paths before taskFinished, so sendMessage from
                        // afterWork only logs an error; taskFinished still reaches the UI handler
                        // through m_currentOperation.
                        targetTask.onDetachFromRunner();
                        taskFinished(operation, null, startTime);
                    } catch (Throwable ex)
                    {
                        targetTask.onDetachFromRunner();
                        taskFinished(operation, ex, startTime);
                    }
                } finally
                {
                    try
                    {
                        // afterWork runs even when doWork threw; its own exceptions are logged so
                        // the loop keeps going.
                        targetTask.afterWork();
                    } catch (Throwable ex)
                    {
                        Logger.error(getClass(), "exception while invoking afterWork()", ex);
                    }
                }

                m_currentOperation = null;
                updateThreadName(null);
                // Posted to the same handler after the result message was sent.
                sendRunCompleted(operation);
            }

            public final void sendRunCompleted(final TaskRunnerOperation operation)
            {
                m_uiHandler.post(() -> m_listener.runCompleted(TaskRunner.this, operation.getTargetTask(), operation.getCurrentTaskParams()));
            }
        });

        m_workThread.start();
    }

    public final void updateThreadName(TaskBase target)
    {
        // E.g. runner 3 running a task named Sync is named "[Sync] 3", and "[waiting for task] 3"
        // when idle.
        m_workThread.setName(String.format(Locale.ENGLISH, "[%1$s] %2$d", (target != null) ? target.getName() : "waiting for task", m_indetifier));
    }

    public final void setThreadPriority(int priority)
    {
        try
        {
            // Failure to set the priority is logged, and the task still runs at the thread's
            // current priority.
            android.os.Process.setThreadPriority(priority);
        } catch (IllegalArgumentException | SecurityException e)
        {
            Logger.error(TaskRunner.class, "Can't set thread priority!", e);
        }
    }

    public final void taskFinished(TaskRunnerOperation operation, Throwable throwable, long startTime)
    {
        TaskParams taskParams = operation.getCurrentTaskParams();
        // Duration covers onAttachToRunner through onDetachFromRunner, not afterWork.
        taskParams.setDuration(System.currentTimeMillis() - startTime);

        try
        {
            //Treat the run as failed if doWork() threw an exception or explicitly marked the task as failed.
            if (throwable != null || taskParams.hasRunFailed())
            {
                handleTaskFinishedWithError(operation, throwable);
            } else
            {
                taskParams.setState(TaskState.FINISHED);
                // -3: finished successfully
                sendMessage(-3, taskParams.getResult());
            }
        } catch (Throwable ex)
        {
            // Swallowed here so the exception cannot reach processTaskOperation's catch and finish
            // the run a second time.
            Logger.error(TaskRunner.class, ex);
        }
    }

    public final void handleTaskFinishedWithError(TaskRunnerOperation operation, Throwable throwable)
    {
        TaskParams taskParams = operation.getCurrentTaskParams();
        logTaskRunError(throwable, taskParams);

        taskParams.setState(TaskState.FINISHED_WITH_ERROR);

        // -2: failed and will be retried, -4: finished with error
        int messageId = (taskParams.isRetryRequired()) ? -2 : -4;
        // A retry is reported only while retries remain; with the default count of 0 this is
        // always -4.
        sendMessage(messageId, taskParams.getResult());
    }

    public final void logTaskRunError(Throwable throwable, TaskParams taskParams)
    {
        StackTraceElement[] stackTraceElements = taskParams.getStackTrace();
        StringBuilder builder = null;

        if (stackTraceElements != null)
        {
            builder = new StringBuilder();
            for (StackTraceElement element : stackTraceElements)
            {
                builder.append(element.toString()).append("\n");
            }
        }

        Object result = taskParams.getResult();

        // No throwable means doWork marked the run failed itself, which is logged as a warning
        // with the result rather than as an error.
        if (throwable == null)
        {
            Logger.warning(TaskRunner.class,
                    "Task failed with error result:",
                    (result != null) ? result : "<null>",
                    " launched from: ",
                    (builder != null) ? builder.toString() : "<unknown>");
        } else
        {
            Logger.error(TaskRunner.class,
                    "Task thrown an exception:",
                    throwable,
                    " launched from: ",
                    (builder != null) ? builder.toString() : "<unknown>");
        }
    }

    public void stop()
    {
        Logger.verbose(TaskRunner.class, "stop Task Runner ", m_indetifier);
        m_running = false;
        m_nextOperation = null;
        // Wakes the worker thread if it is blocked in acquire, so it sees m_running as false and
        // exits.
        m_semaphore.release();

        //request cancellation of the task that may still be running
        TaskRunnerOperation currentOperation = m_currentOperation;
        if (currentOperation != null)
        {
            currentOperation.getTargetTask().cancel();
        }
    }

    @UiThread
    public void attachTask(TaskBase task, TaskParams params)
    {
        if (task != null)
        {
            // Only one operation may wait; a second attach before the worker has taken the first
            // is logged and dropped.
            if (m_nextOperation == null)
            {
                m_nextOperation = new TaskRunnerOperation(task, params);
                m_semaphore.release();
            } else
            {
                Logger.error(TaskRunner.class, "attachTask, Task already assigned, can't execute more different tasks at once:", task);
            }
        }
    }

    public final void sendMessage(TaskRunnerOperation operation, int msg, Object obj)
    {
        m_uiHandler.sendMessage(Message.obtain(null, msg, new InvokeTaskMessageParams(operation.getTargetTask(), obj)));
    }

    @Override
    public void sendMessage(int msg, Object obj)
    {
        // Messages sent outside a run are dropped without logging.
        TaskRunnerOperation currentOperation = m_currentOperation;
        if (currentOperation != null)
        {
            sendMessage(currentOperation, msg, obj);
        }
    }

    @Override
    public TaskParams getCurrentTaskParams()
    {
        TaskRunnerOperation currentOperation = m_currentOperation;
        return (currentOperation != null) ? currentOperation.getCurrentTaskParams() : null;
    }
}
