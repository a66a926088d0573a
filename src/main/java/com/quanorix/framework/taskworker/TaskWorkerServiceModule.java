/*
 * Runs TaskBase work on pooled TaskRunner objects while keeping all bookkeeping on the main
 * thread. A request from any thread attaches run params to the task and moves to the UI thread.
 * There, a task that is not already running gets a runner, either an idle one from the pool or a
 * new one, and is recorded in the scheduler. When a runner reports back through runCompleted, the
 * result goes into the statistics and a retry is scheduled if the params ask for one. The runner
 * is then returned to the pool or stopped, and the task is checked again for further params.
 * Delayed requests sit in the scheduler's scheduled list until they fire, so they count against
 * isIdle; destroying the component stops every runner and empties both lists.
 */
package com.quanorix.framework.taskworker;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.framework.proguard.KeepForTests;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.ThreadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class TaskWorkerServiceModule extends DestroyableComponent implements TaskRunner.TaskRunnerListener, IServiceModule {
    /**
     * Records which runner is running which task and which tasks are waiting on a delay; the
     * delayed callbacks posted to m_uiHandler also read it.
     */
    public TasksScheduler m_tasksScheduler;
    /**
     * Idle runners kept for reuse. getTaskRunnerFromPool takes from the front and runCompleted
     * appends, holding at most four.
     */
    public LinkedList<TaskRunner> m_threadsPool;
    public TasksStatistics m_statistic;

    public TaskWorkerServiceModule() {
        this.m_tasksScheduler = new TasksScheduler();
        this.m_threadsPool = new LinkedList<>();
        this.m_statistic = new TasksStatistics();
    }

    // Get list of all active tasks (running and scheduled) except idle tasks
    @KeepForTests
    public List<TaskBase> getNonIdleTasks() {
        // Both getters return copies, so this list can be filtered freely. A task that is running
        // and also waiting on a retry delay appears in both sources and so appears twice.
        List<TaskBase> tasks = new ArrayList<>();
        tasks.addAll(this.m_tasksScheduler.getRunningTasks());
        tasks.addAll(this.m_tasksScheduler.getScheduledTasks());

        Iterator<TaskBase> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            TaskBase taskBase = iterator.next();
            if (taskBase == null || taskBase instanceof IIdleTask) {
                iterator.remove();
            }
        }
        return tasks;
    }

    public int getNumberOfRunningTasks() {
        List<TaskBase> taskBases = this.m_tasksScheduler.getRunningTasks();
        return taskBases.size();
    }

    @KeepForTests
    public boolean isIdle() {
        // Tasks implementing IIdleTask are dropped first, so idle tasks alone never make the
        // module count as busy.
        return this.getNonIdleTasks().size() == 0;
    }

    @Override
    public void onComponentDestroy() {
        // Runners are stopped before the scheduler is cleared. Clearing also empties the scheduled
        // list, so delayed callbacks that were already posted find nothing to remove and skip
        // their action.
        for (TaskRunner taskRunner : this.m_tasksScheduler.getTaskRunners()) {
            taskRunner.stop();
        }
        this.m_tasksScheduler.clear();

        for (TaskRunner taskRunner : this.m_threadsPool) {
            taskRunner.stop();
        }
        this.m_threadsPool.clear();

        super.onComponentDestroy();
    }

    public void processTask(TaskBase taskBase, Object sourceObject) {
        if (this.checkTaskAllowed(taskBase)) {
            // Forwards with a fixed operation code, so checkTaskAllowed is evaluated again in the
            // three-argument form.
            this.processTask(taskBase, sourceObject, 5);
        }
    }

    public void processTaskDelayed(TaskBase taskBase, Object sourceObject, int delayMs) {
        if (this.checkTaskAllowed(taskBase)) {
            // The action re-enters processTask, so the source object becomes run params only when
            // the delay expires, not when the request is scheduled.
            this.invokeScheduledTaskAfterDelay(taskBase, delayMs, () ->
                    TaskWorkerServiceModule.this.processTask(taskBase, sourceObject));
        }
    }

    public void processTask(TaskBase taskBase, Object sourceObject, int operation) {
        if (this.checkTaskAllowed(taskBase)) {
            // Params are attached on the calling thread, but the start happens on the UI thread.
            // If the task is already running there, the params stay pending until runCompleted
            // looks again.
            taskBase.addRunParams(sourceObject, operation);
            this.invokeOnUiThread(() -> TaskWorkerServiceModule.this.processTaskWithCurrentParamsOnUiThread(taskBase));
        }
    }

    public final void processTaskDelayed(TaskBase taskBase, TaskParams taskParams, int delayMs) {
        if (this.checkTaskAllowed(taskBase)) {
            // Reuses the given TaskParams object rather than building new params, so a retry
            // carries its own retry state forward.
            this.invokeScheduledTaskAfterDelay(taskBase, delayMs, () ->
                    TaskWorkerServiceModule.this.processTaskInternal(taskBase, taskParams));
        }
    }

    public final void processTaskInternal(TaskBase taskBase, TaskParams taskParams) {
        taskBase.addRunParams(taskParams);
        this.invokeOnUiThread(() -> processTaskWithCurrentParamsOnUiThread(taskBase));
    }

    @UiThread
    public void processTaskWithCurrentParamsOnUiThread(TaskBase taskBase) {
        // After destruction nothing starts, which also silences actions that were posted before
        // onComponentDestroy ran.
        if (this.isAlive()) {
            // Off the UI thread this only logs; the method carries on anyway.
            if (!ThreadUtils.checkUiThread()) {
                Logger.error(TaskWorkerServiceModule.class, "processTaskWithCurrentParamsOnUiThread() should be called only from UI thread");
            }

            //skip if this task is already running
            if (this.m_tasksScheduler.isTaskRunning(taskBase)) {
                return;
            }

            // A null result means the task has no pending params, so no runner is taken from the
            // pool.
            final TaskParams taskParams = taskBase.getNextParams();
            if (taskParams != null) {

                final TaskRunner taskRunner = this.getTaskRunnerFromPool();
                // Once registered, any isTaskRunning check for this task returns true, so a second
                // request for it waits instead of taking another runner.
                this.m_tasksScheduler.addRunningTask(taskRunner, taskBase);
                taskRunner.attachTask(taskBase, taskParams);
            }
        }
    }

    /**
     * Order matters here: the runner must leave the running map before the final
     * processTaskWithCurrentParamsOnUiThread call. Otherwise isTaskRunning would still see the
     * task and its next pending params would be skipped.
     */
    @Override
    @UiThread
    public void runCompleted(TaskRunner taskRunner, TaskBase taskBase, TaskParams taskParams) {
        if (!ThreadUtils.checkUiThread()) {
            Logger.error(TaskWorkerServiceModule.class, "runCompleted() should be called only from UI thread");
        }

        //record result into statistic
        this.m_statistic.recordTaskState(taskBase, taskParams);

        //remove from running tasks
        this.m_tasksScheduler.removeRunningTask(taskRunner);

        //reschedule task if requested
        if (taskParams.isRetryRequired()) {
            taskParams.nextRetry();
            // Goes through invokeScheduledTaskAfterDelay, so a retry delay over 10 ms lists the
            // task as scheduled, and therefore non-idle, until it fires. The params then rejoin
            // the task through processTaskInternal.
            this.processTaskDelayed(taskBase, taskParams, taskBase.getNextRetryAfterTime());
        }

        //keep TaskRunner to reuse later
        if (this.m_threadsPool.size() < 4) {
            // Example: with four runners already idle in the pool, a fifth runner that finishes is
            // stopped rather than kept.
            this.m_threadsPool.add(taskRunner);
        } else {
            taskRunner.stop();
        }

        //try process next task for same TaskBase
        this.processTaskWithCurrentParamsOnUiThread(taskBase);
    }

    public final boolean checkTaskAllowed(TaskBase taskBase) {
        return true;
    }

    @WorkerThread
    public String getRuntimeStatistic() {
        // Built only from copies and from statistics read under their own lock, so this can run
        // off the UI thread while tasks start and finish.
        StringBuilder sb = new StringBuilder();
        sb.append("--------[Running tasks]--------\n");
        List<TaskBase> taskBases = this.m_tasksScheduler.getRunningTasks();
        for (TaskBase taskBase : taskBases) {
            if (taskBase != null) {
                sb.append(taskBase.toString() + "\n");
            }
        }

        sb.append("--------[Scheduled tasks]--------\n");
        taskBases = this.m_tasksScheduler.getScheduledTasks();
        for (TaskBase taskBase : taskBases) {
            sb.append(taskBase.toString() + "\n");
        }

        sb.append(this.m_statistic.getTextLog());
        return sb.toString();
    }

    public String getThreadStatistics() {
        StringBuilder sb = new StringBuilder();
        // Covers every live thread in the process, not only task runners. Each thread is written
        // with its state, then its stack frames, then a blank line.
        Set<Thread> threadSet = Thread.getAllStackTraces().keySet();
        sb.append("--------[Threads]--------\n");
        for (Thread t : threadSet) {
            sb.append(String.format("%s %s\n", t.toString(), t.getState()));
            StackTraceElement[] stackTraceElements = t.getStackTrace();
            for (StackTraceElement stackTrace : stackTraceElements) {
                sb.append(stackTrace.toString() + "\n");
            }

            sb.append("\n");
        }

        return sb.toString();
    }

    @UiThread
    public final TaskRunner getTaskRunnerFromPool() {
        // An empty pool is the only case that creates a runner; a new runner gets this module as
        // its listener along with m_uiHandler.
        return this.m_threadsPool.isEmpty() ? new TaskRunner(this, this.m_uiHandler) : this.m_threadsPool.removeFirst();
    }

    public final void invokeOnUiThread(Action action) {
        // Already on the main looper, the action runs before this method returns; otherwise it is
        // posted to m_uiHandler.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action.performAction();
        } else {
            this.m_uiHandler.post(action::performAction);
        }
    }

    public final void invokeScheduledTaskAfterDelay(TaskBase taskBase, int delayMs, Action action) {
        // Example: a 500 ms delay puts the task in the scheduled list until the callback fires,
        // while 10 ms or less posts the action at once without listing it.
        if (delayMs > 10) {
            this.m_tasksScheduler.addScheduledTask(taskBase);
            this.m_uiHandler.postDelayed(() -> {
                // Each callback removes a single occurrence, so two pending delays for the same
                // task each consume their own entry.
                if (TaskWorkerServiceModule.this.m_tasksScheduler.removeScheduledTask(taskBase)) {
                    action.performAction();
                }
            }, delayMs);
        } else {
            this.m_uiHandler.post(action::performAction);
        }
    }

    @SuppressLint("HandlerLeak")
    public final Handler m_uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (TaskWorkerServiceModule.this.isAlive()) {
                // Only messages carrying InvokeTaskMessageParams reach the owning task's
                // handleMessage, with the message code and data. An exception from the task is
                // logged so the handler keeps running.
                if (msg.obj instanceof InvokeTaskMessageParams) {
                    InvokeTaskMessageParams invokeTaskMessageParams = (InvokeTaskMessageParams) msg.obj;
                    try {
                        invokeTaskMessageParams.getTask().handleMessage(msg.what, invokeTaskMessageParams.getData());
                    } catch (Exception exc) {
                        Logger.error(getClass(),
                                invokeTaskMessageParams.getTask().getName(), ">handleMessage>", exc);
                    }
                } else {
                    Logger.error(getClass(), " handleMessage Unknown messageCode:", msg.what);
                }
            }
        }
    };
}
