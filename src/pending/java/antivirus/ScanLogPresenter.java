/*
 * Routes scan-log requests, received through its handler annotations, to a LogRepository backed by
 * the scan log table, and publishes each asynchronous result through the settings manager. All
 * requests share one LogCallback, which switches on the operation that finished. Added and fetched
 * records go out as events, the full list is sorted newest first and published as state, and
 * counts are published and also handed once to a waiting ResultHandler.
 */
package antivirus;

import app.antivirus3.AntivirusEventKeys;
import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.AntivirusStateKeys;
import app.database.DaoRegistry;
import app.dispatch2.TypedKey;
import com.quanorix.framework.commands.Command;
import app.model.ResultHandler;
import app.runtime.TaskExecutor;
import app.scan.log.ScanLogTable;
import app.scan8.ScanTask;
import app.task.LogTask;

import com.quanorix.framework.commands.Handler;

import featuremodules.BaseModule;

import log.LogRepository;
import log.LogStore;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScanLogPresenter extends BaseModule implements TypedKey {

    /**
     * One callback instance serves all five request kinds; results are told apart by their
     * LogOperation, not by which handler issued the request.
     */
    public final LogCallback callback = new LogCallback();
    /**
     * Built while the presenter is constructed, so the TaskExecutor dependency and the
     * ScanLogTable entry in DaoRegistry must be resolvable by then; the cast throws
     * ClassCastException if that entry is not a LogStore.
     */
    public final LogRepository logController = new LogRepository(
            getDependency(TaskExecutor.class),
            (LogStore) DaoRegistry.getInstance(ScanLogTable.class)
    );
    /**
     * When non-null, receives the next count result once and is then cleared, so later counts
     * reach only the settings manager.
     */
    public ResultHandler pendingDisposable;

    @Override
    public Class getTargetClass() {
        return ScanLogPresenter.class;
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "SCAN_LOG_NEW_RECORD")
    public void onLogNewRecord(ScanTask scanLogRecord) {
        logController.add(scanLogRecord, callback);
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "SCAN_LOGS_DELETE")
    public void onLogsDelete(List<ScanTask> scanLogRecords) {
        logController.delete(scanLogRecords, callback);
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "SCAN_LOGS_GET_ALL")
    public void onLogsGetAll(Command e) {
        logController.getAll(callback);
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "SCAN_LOGS_GET_BY_RECORD_ID")
    public void onLogsGetByRecordId(Integer id) {
        logController.getById(callback, id);
    }

    @Handler(declaredIn = AntivirusRequestKeys.class, key = "SCAN_LOGS_GET_COUNT")
    public void onLogsGetCount(Command e) {
        logController.getCount(callback);
    }

    public class LogCallback implements LogRepository.Callback {
        @Override
        public void onEvent(LogTask.LogOperation action, Object data) {
            switch (action) {
                case LOG_ADD:
                    getSettingsManager().canHandle(
                            AntivirusEventKeys.scanLogNewRecordEvent,
                            ((ScanTask) data));
                    break;
                case LOG_GET_ALL:
                    List<ScanTask> resultData = (List<ScanTask>) data;
                    // Sorts the repository's list in place, so the list delivered for LOG_GET_ALL
                    // must be modifiable.
                    Collections.sort(resultData, new Comparator<ScanTask>() {
                        @Override
                        public int compare(ScanTask left, ScanTask right) {
                            // Negating the comparison orders records newest first: for creation
                            // times 100 and 200, Long.compare gives -1, which is negated to 1, so
                            // the record at 200 comes before the one at 100.
                            return -Long.compare(left.getCreationTime(), right.getCreationTime());
                        }
                    });
                    getSettingsManager().canHandle(
                            AntivirusStateKeys.scanLogAll,
                            resultData);
                    break;
                case LOG_GET_BY_ID:
                    getSettingsManager().canHandle(
                            AntivirusEventKeys.scanLogsGetByRecordIdResult,
                            ((ScanTask) data));
                    break;
                case LOG_GET_COUNT:
                    getSettingsManager().canHandle(AntivirusStateKeys.scanLogCount, (Integer) data);
                    if (null != pendingDisposable) {
                        pendingDisposable.onResult((Integer) data);
                        pendingDisposable = null;
                    }
                    break;
                case LOG_DELETE:
                    // Deletion is signalled with the key alone; the deleted records are not passed
                    // on.
                    getSettingsManager().hasSubscriber(
                            AntivirusStateKeys.scanLogDeleted);
                    break;
            }
        }
    }
}
