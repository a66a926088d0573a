/*
 * Serves scan-log commands by passing each one to an asynchronous log database helper over the
 * scan log database, with one shared result handler. When the helper finishes, the handler turns
 * the result into an event chosen by operation type: a new record, a deletion, the full list, the
 * count or a single record. The command handlers return before the database work is done, so
 * callers learn the outcome only from those events.
 */
package com.quanorix.antiviruscore.core.modules;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.core.logs.ScanLogDatabase;
import com.quanorix.antiviruscore.core.logs.items.ScanLogItem;
import com.quanorix.commoncore.core.database.DatabaseRegister;
import com.quanorix.commoncore.core.logs.AsyncLogDatabaseHelper;
import com.quanorix.commoncore.core.logs.ILogItem;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.taskworker.tasks.operations.LogTaskOperationDescriptor;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.Handler;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class AntivirusLogsModule extends ModuleBase {

    public AsyncLogDatabaseHelper m_logsDatabase;
    public final HandleLogTaskResult m_logResultHandler = new HandleLogTaskResult();

    public AntivirusLogsModule() {
        // The database is looked up from the register once, when the module is created.
        m_logsDatabase = new AsyncLogDatabaseHelper(DatabaseRegister.getDatabase(ScanLogDatabase.class));
    }

    @Handler(declaredIn = CmdCode.class, key = "SCAN_LOG_NEW_RECORD")
    public void addScanLog(ScanLogItem item) {
        m_logsDatabase.addLogItem(item, m_logResultHandler);
    }

    @Handler(declaredIn = CmdCode.class, key = "SCAN_LOGS_DELETE")
    public void deleteScanLogs(LinkedList<ILogItem> items) {
        m_logsDatabase.deleteLogItems(items, m_logResultHandler);
    }

    @Handler(declaredIn = CmdCode.class, key = "SCAN_LOGS_GET_BY_RECORD_ID")
    public void getLogById(Integer id) {
        m_logsDatabase.getLogById(m_logResultHandler, id);
    }

    @Handler(declaredIn = CmdCode.class, key = "SCAN_LOGS_GET_ALL")
    public void getAllScanLogs(Command command) {
        m_logsDatabase.getAllLogItems(m_logResultHandler);
    }

    @Handler(declaredIn = CmdCode.class, key = "SCAN_LOGS_GET_COUNT")
    public void getScanlogsCount(Command command) {
        m_logsDatabase.getLogItemsCount(m_logResultHandler);
    }

    /**
     * Inner class so it can reach the module's command provider; its private constructor leaves
     * creation to the module, which keeps the one instance in m_logResultHandler.
     */
    public class HandleLogTaskResult implements AsyncLogDatabaseHelper.IAsyncOperationResultHandler {

        private HandleLogTaskResult() {
        }

        @Override
        public void onOperationFinished(LogTaskOperationDescriptor.OperationType operationType, Object data) {
            // Each cast assumes the helper returns the type matching the operation, such as a
            // ScanLogItem for LOG_ADD and an Integer for LOG_GET_COUNT; other operation types are
            // ignored.
            switch (operationType) {
                case LOG_ADD:
                    getCommandProvider().fireEvent(EventCode.SCAN_LOG_NEW_RECORD, ((ScanLogItem) data));
                    break;
                case LOG_DELETE:
                    getCommandProvider().fireEvent(GuiEventCode.SCAN_LOG_DELETED);
                    break;
                case LOG_GET_ALL:
                    List<ScanLogItem> logs = ((List<ScanLogItem>) data);
                    // newest logs first
                    Collections.sort(logs, new Comparator<ScanLogItem>() {
                        @Override
                        public int compare(ScanLogItem left, ScanLogItem right) {
                            // Negating the ascending date comparison sorts newest first, so dates
                            // 100 and 200 come out as 200, 100; the list is sorted in place before
                            // it is sent.
                            return -Long.valueOf(left.getDate()).compareTo(right.getDate());
                        }
                    });
                    getCommandProvider().fireEvent(GuiEventCode.SCAN_LOG_ALL, logs);
                    break;
                case LOG_GET_COUNT:
                    getCommandProvider().fireEvent(GuiEventCode.SCAN_LOG_COUNT, ((Integer) data));
                    break;
                case LOG_GET_BY_ID:
                    getCommandProvider().fireEvent(EventCode.SCAN_LOGS_GET_BY_RECORD_ID_RESULT, ((ScanLogItem) data));
                    break;
                default:
                    break;
            }
        }
    }
}
