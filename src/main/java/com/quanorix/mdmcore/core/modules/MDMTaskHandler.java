/*
 * Tracks MDM server tasks that run asynchronously in an in-memory list, which is mirrored into a
 * stored settings list when a setting key is given. Tasks are added when they start. Each finish
 * path sends the task result through the MDM_SEND_TASK_RESULT command and removes the task from
 * both lists only when that send reports success. With a key, the constructor loads the stored
 * list and, once the application has started, resends results for tasks already marked finished,
 * so results survive a restart. Tasks older than 24 hours can be expired with an error and
 * dropped.
 */
package com.quanorix.mdmcore.core.modules;

import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.logs.TranslatorConstants;
import com.quanorix.mdmcore.core.requests.base.ClientResponse;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;

import java.util.LinkedList;
import java.util.List;

/**
 * This class contains basic functionality for MDM tasks
 */
public class MDMTaskHandler {

    /**
     * Replaced by the stored list when a key is given; otherwise it starts empty and no state is
     * persisted.
     */
    public List<ServerTask> m_runningAsyncServerTasks = new LinkedList<>();
    public SettingKeyItem<ServerTask> m_asyncServerTaskSettingKeyItem;

    public MDMTaskHandler(SettingKeyItem<ServerTask> mdmServerTaskSettingKey) {
        // With a null key the handler works in memory only, because every settings call below
        // first checks the key for null.
        if (mdmServerTaskSettingKey != null) {
            m_asyncServerTaskSettingKeyItem = mdmServerTaskSettingKey;
            m_runningAsyncServerTasks = SettingsHelper.getList(mdmServerTaskSettingKey);
            // Resends results of restored tasks that are already finished, but only after the
            // components loader reports that the application has started.
            ApplicationComponentsManager.getInstance().getComponentsLoader().performWhenApplicationStarted(this::finisAllTasksWithResult);
        }
    }

    public void addAsyncRunningServerTask(ServerTask serverTask) {
        m_runningAsyncServerTasks.add(serverTask);
        addServerTaskToSettings(serverTask);
    }

    public final void addServerTaskToSettings(ServerTask serverTask) {
        if (getAsyncRunningServerTasksSettingKey() != null) {
            SettingsHelper.addList(getAsyncRunningServerTasksSettingKey(), serverTask);
        }
    }

    public final void finisAllTasksWithResult() {
        // Iterates over a copy because finishServerTask may remove the task from the list when the
        // send succeeds. Restored tasks that are not finished stay in the list.
        for (ServerTask task : new LinkedList<>(m_runningAsyncServerTasks)) {
            if (task.isFinished()) {
                finishServerTask(task, null);
            }
        }
    }

    public void finishAsyncRunningServerTask(ServerTask serverTask) {
        // Tasks that are not in the running list are ignored. The stored entry is passed to
        // updateList before the send, so the task's new state is stored even if the send fails.
        if (m_runningAsyncServerTasks.contains(serverTask)) {
            updateStoredServerTask(serverTask);
            finishServerTask(serverTask, null);
        }
    }

    /**
     * Adds the task only to the stored list, not the in-memory one, so its result stays persisted
     * until a successful send removes it.
     */
    public void finishRunningServerTask(ServerTask serverTask, MdmRequestBase.OnResultListener onResultListener) {
        addServerTaskToSettings(serverTask);
        finishServerTask(serverTask, onResultListener);
    }

    public final void finishServerTask(final ServerTask serverTask, final MdmRequestBase.OnResultListener onResultListener) {
        // The wrapper removes the task only on success. On error the task stays in both lists,
        // where the next start can resend it or the 24-hour expiry can drop it. The caller's
        // listener, if any, receives both callbacks.
        sendServerTaskResult(serverTask, new MdmRequestBase.OnResultListener() {
            @Override
            public void onRequestResult(MdmRequestBase mdmRequestBase) {
                removeAsyncRunningTask(serverTask);
                if (onResultListener != null) {
                    onResultListener.onRequestResult(mdmRequestBase);
                }
            }

            @Override
            public void onErrorResult(MdmRequestBase mdmRequestBase, MdmRequestBase.MdmResultBase mdmResultBase) {
                if (onResultListener != null) {
                    onResultListener.onErrorResult(mdmRequestBase, mdmResultBase);
                }
            }
        });
    }

    public SettingKeyItem<ServerTask> getAsyncRunningServerTasksSettingKey() {
        return m_asyncServerTaskSettingKeyItem;
    }

    public List<ServerTask> getRunningAsyncServerTasks() {
        return m_runningAsyncServerTasks;
    }

    public final void removeAsyncRunningTask(ServerTask serverTask) {
        m_runningAsyncServerTasks.remove(serverTask);
        if (getAsyncRunningServerTasksSettingKey() != null) {
            SettingsHelper.removeList(getAsyncRunningServerTasksSettingKey(), serverTask);
        }
    }

    /**
     * A task is expired once the current time is strictly past its creation time plus 86,400,000
     * ms. For example, a task created at time T is dropped at T+86,400,001. It is marked with
     * TASK_ERROR_TASK_EXPIRED and removed without going through sendServerTaskResult.
     */
    public void sendAsyncUnfinishedTaskResults() {
        long currentTime = System.currentTimeMillis();
        // iterate over a copy, expired tasks are removed from the running list
        for (ServerTask unfinishedTask : new LinkedList<>(m_runningAsyncServerTasks)) {
            // tasks expire 24 hours after creation
            if (currentTime > unfinishedTask.getCreatedTime() + 86400000L) {
                unfinishedTask.taskFinishedWithError(TranslatorConstants.TASK_ERROR_TASK_EXPIRED);
                removeAsyncRunningTask(unfinishedTask);
            }
        }
    }

    public final void sendServerTaskResult(ServerTask serverTask, MdmRequestBase.OnResultListener onResultListener) {
        CommandHelper.send(MdmCmdCode.MDM_SEND_TASK_RESULT, new ClientResponse(onResultListener, serverTask));
    }

    public final void updateStoredServerTask(ServerTask updatedTask) {
        if (getAsyncRunningServerTasksSettingKey() != null) {
            SettingsHelper.updateList(getAsyncRunningServerTasksSettingKey(), updatedTask);
        }
    }
}
