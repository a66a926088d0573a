/*
 * Maps four command codes onto one shared history task. Each handler wraps its argument in an
 * operation carrying the matching code. The task and its listener are created on first use around
 * the registered history database. When the task reports message 0, only a GET_HISTORY_BY_BROWSER
 * result is forwarded, as a GUI event carrying the loaded list; other operations finish without an
 * event.
 */
package com.quanorix.antiphishingcore.core.modules;

import com.quanorix.antiphishingcore.common.CmdCode;
import com.quanorix.antiphishingcore.common.GuiEventCode;
import com.quanorix.antiphishingcore.core.logs.AntiphishingHistoryDatabase;
import com.quanorix.antiphishingcore.core.logs.AntiphishingHistoryItem;
import com.quanorix.antiphishingcore.core.tasks.AntiphishingHistoryDatabaseTask;
import com.quanorix.antiphishingcore.core.tasks.operations.AntiphishingHistoryDatabaseTaskOperation;
import com.quanorix.commoncore.core.database.DatabaseRegister;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksHelper;

import java.util.List;

public class AntiphishingHistoryDatabaseModule extends ModuleBase {
    public AntiphishingHistoryDatabaseTask m_historyDatabaseTask = null;

    /**
     * The list is handed over as is, so the history task decides how the items are deleted.
     */
    @Handler(declaredIn = CmdCode.class, key = "ANTIPHISHING_HISTORY_DELETE_ITEMS")
    public void onDeleteHistoryItems(List<AntiphishingHistoryItem> items) {
        TasksHelper.processTask(
                getHistoryDatabaseTask(),
                new AntiphishingHistoryDatabaseTaskOperation(AntiphishingHistoryDatabaseTaskOperation.OperationCode.DELETE_HISTORY, items));
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIPHISHING_HISTORY_ADD_ITEM")
    public void onNewHistoryItem(AntiphishingHistoryItem historyItem) {
        TasksHelper.processTask(
                getHistoryDatabaseTask(),
                new AntiphishingHistoryDatabaseTaskOperation(AntiphishingHistoryDatabaseTaskOperation.OperationCode.ADD_HISTORY, historyItem));
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIPHISHING_HISTORY_GET_ALL_BY_BROWSER")
    public void getAntiphishingHistory(String browserPackageName) {
        TasksHelper.processTask(
                getHistoryDatabaseTask(),
                new AntiphishingHistoryDatabaseTaskOperation(AntiphishingHistoryDatabaseTaskOperation.OperationCode.GET_HISTORY_BY_BROWSER, browserPackageName));
    }

    @Handler(declaredIn = CmdCode.class, key = "ANTIPHISHING_HISTORY_UPDATE_ITEM")
    public void onUpdateHistoryItem(AntiphishingHistoryItem historyItem) {
        TasksHelper.processTask(
                getHistoryDatabaseTask(),
                new AntiphishingHistoryDatabaseTaskOperation(AntiphishingHistoryDatabaseTaskOperation.OperationCode.UPDATE_HISTORY_ITEM, historyItem));
    }

    /**
     * The first call builds the task and attaches the listener, and later calls reuse it, so every
     * operation goes through the same task and database.
     */
    public final AntiphishingHistoryDatabaseTask getHistoryDatabaseTask() {
        if (m_historyDatabaseTask == null) {
            m_historyDatabaseTask = new AntiphishingHistoryDatabaseTask(DatabaseRegister.getDatabase(AntiphishingHistoryDatabase.class));
            m_historyDatabaseTask.setOnMessageListener(new TaskBase.MessageListener() {
                @Override public void handleMessage(int what, Object object) {
                    switch (what) {
                        // Message values other than 0 are ignored.
                        case 0:
                            AntiphishingHistoryDatabaseTaskOperation operation = (AntiphishingHistoryDatabaseTaskOperation) object;
                            switch (operation.getOperationCode()) {
                                case GET_HISTORY_BY_BROWSER:
                                    // The raw cast requires getData to return a List at this
                                    // point, even though the operation was created with the
                                    // package name string.
                                    CommandHelper.fireEvent(GuiEventCode.ANTIPHISHING_ON_HISTORY_FOR_BROWSER_LOADED,
                                            (List) operation.getData());
                                    break;
                                default:
                                    break;
                            }
                            break;
                    }
                }
            });
        }
        return m_historyDatabaseTask;
    }
}
